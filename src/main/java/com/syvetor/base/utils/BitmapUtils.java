/*
 * Draws bitmaps and drawables into a target rectangle on a Canvas by tiling, fitting, stretching
 * or center-cropping. It also builds new bitmaps with overlays, rounded corners or crops, decodes
 * and rotates image files, and turns content or document Uris into file paths. Every drawing
 * method takes the rectangle as left and top (x, y) plus right and bottom edges (width, height),
 * so the usable size is width - x by height - y. decodeBitmapWithRotation chains getExifRotation,
 * decodeSampledBitmap and rotateBitmap. getRealPathFromUri dispatches on Uri authority or scheme
 * and uses getDataColumn for content queries.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Mode values read by drawDrawable; for a BitmapDrawable, any other value draws nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /**
     * 绘制图片平铺（图片大于绘制区域时改为拉伸绘制）
     *
     * @param canvas 画布
     * @param bitmap 要绘制的图片
     * @param x x坐标
     * @param y y坐标
     * @param width 右边界x坐标
     * @param height 下边界y坐标
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int x, int y,
            int width, int height, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The parameters are edges, not sizes: x=10 with width=110 gives a 100-pixel-wide area.
        int drawWidth = width - x;
        int drawHeight = height - y;

        // Tiling only happens when one copy of the bitmap fits entirely; if either dimension
        // overflows, the whole image is stretched instead, e.g. a 200x50 bitmap in a 100x100 area
        // is stretched to 100x100.
        if (bitmapWidth > drawWidth || bitmapHeight > drawHeight) {
            drawStretched(canvas, bitmap, x, y, width, height, paint);
        } else {
            // The rect starts at 0,0 because the canvas is translated to x,y below, which also
            // anchors the shader's repeat origin at the area's top-left corner rather than at the
            // canvas origin.
            Rect rect = new Rect(0, 0, drawWidth, drawHeight);
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's paint is borrowed: its previous shader is saved and put back after
            // drawing, so the only change to the paint is this temporary swap.
            Shader previousShader = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            canvas.translate(x, y);
            canvas.drawRect(rect, paint);
            paint.setShader(previousShader);
            canvas.restore();
        }
    }

    /**
     * 绘制图片（等比缩放并居中，不变形）
     *
     * 绘制步骤：1、图片不大于绘制区域时直接居中绘制 2、否则比较图像宽高比与绘制区域宽高比，按较小的缩放比例缩放后居中绘制
     *
     * @param canvas 画布
     * @param bitmap 图片
     * @param x x坐标
     * @param y y坐标
     * @param width 右边界x坐标
     * @param height 下边界y坐标
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int x, int y,
            int width, int height, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int drawWidth = width - x;
        int drawHeight = height - y;
        float rate = 1.0f;

        canvas.save();

        if (bitmapWidth > drawWidth || bitmapHeight > drawHeight) {
            // Compares aspect ratios by cross-multiplying instead of dividing; when the area is
            // relatively wider than the bitmap, height is the limiting side. Example: a 300x100
            // area with a 200x200 bitmap gives 300*200 > 100*200, so rate = 100/200 = 0.5, the
            // scaled image is 100x100, and the translate shifts it by (300-100)/2 = 100
            // horizontally and 0 vertically.
            if (drawWidth * bitmapHeight > drawHeight * bitmapWidth) {
                rate = (float)drawHeight / (float)bitmapHeight;
                canvas.translate(x + (drawWidth - (int)(rate * bitmapWidth)) / 2,
                        y + (drawHeight - (int)(rate * bitmapHeight)) / 2);
                // Translating before scaling keeps the offsets in area pixels, while the bitmap
                // drawn at 0,0 is shrunk by rate.
                canvas.scale(rate, rate);
            } else {
                rate = (float)drawWidth / (float)bitmapWidth;
                canvas.translate(x + (drawWidth - (int)(rate * bitmapWidth)) / 2,
                        y + (drawHeight - (int)(rate * bitmapHeight)) / 2);
                canvas.scale(rate, rate);
            }
        } else {
            // A bitmap that fits is never enlarged, only centered; e.g. a 50x50 bitmap in a 100x80
            // area lands at x+25, y+15.
            canvas.translate(x + (drawWidth - bitmapWidth) / 2, y + (drawHeight - bitmapHeight) / 2);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 绘制拉升图像（图像会变形）
     *
     * 绘制步骤：1、将图像水平缩放图像宽度到绘制区域宽度 2、将图像垂直缩放图像高度到绘制区域高度
     *
     * @param canvas 画布
     * @param bitmap 图片
     * @param x x坐标
     * @param y y坐标
     * @param width 右边界x坐标
     * @param height 下边界y坐标
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int x, int y,
            int width, int height, Paint paint) {
        // 按照比例拉升
        int drawWidth = width - x;
        int drawHeight = height - y;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The two factors are independent, so the aspect ratio is not kept; a 100x50 bitmap in a
        // 200x200 area gets scaleX 2 and scaleY 4.
        float scaleX = (float)drawWidth / (float)bitmapWidth;
        float scaleY = (float)drawHeight / (float)bitmapHeight;

        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 修正图像缩放矩阵
     *
     * @param matrix 修正后的矩阵
     * @param srcWidth 图片资源的宽度
     * @param srcHeight 图片资源的高度
     * @param x 坐标x
     * @param y 坐标y
     * @param width 右边界x坐标
     * @param height 下边界y坐标
     */
    public static void setScaleMatrix(Matrix matrix, int srcWidth, int srcHeight,
            int x, int y, int width, int height) {
        // setTranslate replaces whatever the matrix held, and preScale applies the scale before
        // that translation, so a source point is scaled first and then shifted to x, y. Example: a
        // 100x50 source with x=10, y=20, width=210, height=120 gives factors 1.01*200/100 = 2.02
        // and 1.01*100/50 = 2.02.
        matrix.setTranslate(x, y);
        matrix.preScale((float)(1.01 * (width - x) / srcWidth), (float)(1.01 * (height - y) / srcHeight));
    }

    /**
     * 绘制Drawable
     *
     * @param canvas 画布
     * @param drawable 要绘制的图例
     * @param mode 模式
     * @param x x坐标
     * @param y y坐标
     * @param width 右边界x坐标
     * @param height 下边界y坐标
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int x, int y,
            int width, int height, Paint paint) {
        // Only a BitmapDrawable honours mode; a NinePatchDrawable always fills its bounds with its
        // own stretch regions, and any other Drawable type is not drawn.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // A missing or recycled bitmap is skipped, because Canvas refuses to draw a recycled
            // bitmap.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            switch (mode) {
                case MODE_TILE:
                    drawTiled(canvas, bitmap, x, y, width, height, paint);
                    break;
                case MODE_CENTER:
                    drawFitCenter(canvas, bitmap, x, y, width, height, paint);
                    break;
                case MODE_STRETCH:
                    drawStretched(canvas, bitmap, x, y, width, height, paint);
                    break;
                default:
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // width and height go in as the right and bottom edges, matching setBounds(left, top,
            // right, bottom); the drawable keeps these bounds after the call.
            drawable.setBounds(x, y, width, height);
            drawable.draw(canvas);
        }
    }

    /**
     * 按照宽高比绘制 [图片最大化填充矩形区域](但已矩形区域短边为基准，完整填充矩形区域)
     *
     * @param canvas 画布
     * @param bitmap 要绘制的图片
     * @param x x坐标
     * @param y y坐标
     * @param width 右边界x坐标
     * @param height 下边界y坐标
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int x, int y,
            int width, int height, Paint paint) {
        // A null bitmap returns before the canvas is touched, so no save is left without a
        // restore.
        if (bitmap == null)
            return;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int drawWidth = width - x;
        int drawHeight = height - y;
        float rate = 1.0f;

        canvas.save();
        // The clip hides the part of the scaled image that spills outside the area; restore
        // removes the clip again.
        canvas.clipRect(x, y, width, height);

        // This is the opposite test to drawFitCenter: the chosen scale makes the image cover the
        // whole area, and small bitmaps are enlarged as well. Example: a 100x100 area with a
        // 200x100 bitmap gives 100*100 < 100*200, so rate = 100/100 = 1, the image stays 200x100
        // and is shifted by (100-200)/2 = -50, cutting 50 pixels from each side.
        if (drawWidth * bitmapHeight < drawHeight * bitmapWidth) {
            rate = (float)(drawHeight) / (float)(bitmapHeight);
            canvas.translate(x + (drawWidth - (int)(rate * bitmapWidth)) / 2,
                    y + (drawHeight - (int)(rate * bitmapHeight)) / 2);
            canvas.scale(rate, rate);
        } else {
            rate = (float)(drawWidth) / (float)(bitmapWidth);
            canvas.translate(x + (drawWidth - (int)(rate * bitmapWidth)) / 2,
                    y + (drawHeight - (int)(rate * bitmapHeight)) / 2);
            canvas.scale(rate, rate);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    // 在Drawable右上角（留5dp边距）叠加角标
    public static Drawable overlayBadge(Context context, Drawable drawable, Drawable badgeDrawable) {

        // The result bitmap takes the base drawable's intrinsic size, so any part of the badge
        // beyond it is cut off.
        int drawableHeight = drawable.getIntrinsicHeight();
        int drawableWidth = drawable.getIntrinsicWidth();

        Bitmap bmp = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        int badgeHeight = badgeDrawable.getIntrinsicHeight();
        int badgeWidth = badgeDrawable.getIntrinsicWidth();

        drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        drawable.draw(canvas);
        canvas.save();
        // Moves the origin so the badge's right edge sits DisplayUtils.dpToPx(5.0F) in from the
        // right and its top the same distance down; restore undoes the move.
        canvas.translate(drawableWidth - badgeWidth - DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
        // Both drawables keep the bounds set here after the method returns.
        badgeDrawable.setBounds(0, 0, badgeWidth, badgeHeight);
        badgeDrawable.draw(canvas);
        canvas.restore();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        // The returned drawable's density is taken from the context's display metrics; the bitmap
        // itself holds the first drawable's intrinsic pixel size.
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    // 将第二个Drawable叠加绘制在第一个Drawable的左上角
    public static Drawable combineDrawables(Context context, Drawable drawable1, Drawable drawable2) {

        int drawableHeight = drawable1.getIntrinsicHeight();
        int drawableWidth = drawable1.getIntrinsicWidth();

        Bitmap bmp = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        int badgeHeight = drawable2.getIntrinsicHeight();
        int badgeWidth = drawable2.getIntrinsicWidth();

        drawable1.setBounds(0, 0, drawableWidth, drawableHeight);
        drawable1.draw(canvas);
        // No translation is applied, so the second drawable sits at the top-left corner over the
        // first, and anything beyond the first drawable's intrinsic size is cut off.
        drawable2.setBounds(0, 0, badgeWidth, badgeHeight);
        drawable2.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;

    }


    /**
     * 图片的圆角化【四个圆角】
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float roundRadius) {
        if (bitmap == null) {
            return null;
        }
        // The result goes into a new ARGB_8888 bitmap of the same size; the input bitmap is only
        // read.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so only the mask drawn next has alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // The rounded rectangle serves as an opaque mask; its colour never shows, because the
        // SRC_IN draw below replaces it.
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);

        // With SRC_IN, source pixels are kept only where the destination already has alpha, so the
        // bitmap shows inside the rounded rectangle and the corners stay transparent. The mask
        // therefore has to be drawn before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }

    /**
     * 按输出尺寸居中裁剪后圆角化【四个圆角】
     */
    public static Bitmap cropRoundCorner(Bitmap bitmap, float roundRadius, int outWidth, int outHeight) {
        if (bitmap == null) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect src = new Rect(0, 0, width, height);
        // Picks a centered source rectangle with the output's aspect ratio, so that drawing it
        // into the full output crops rather than distorts.
        if (width != outWidth || height != outHeight) {
            // Starts from the height ratio and switches to the width ratio if the scaled width
            // would fall short, which yields the larger of the two so the image covers the output.
            // Example: a 400x200 bitmap to 100x100 gives 100/200 = 0.5, and 400*0.5 = 200 is not
            // below 100, so the scale stays 0.5.
            float widthScales = outHeight / (float)height;
            if (((float)width) * widthScales < outWidth) {
                widthScales = outWidth / (float)width;
            }
            float sliceWidth = 0;
            if (((float)width) * widthScales - outWidth > 0 || height * widthScales - outHeight > 0) {
                int deltaX = 0;
                // Source pixels to drop are the source size minus the output size mapped back into
                // source units. Continuing the example: 400 - 100/0.5 = 200, so deltaX = 100; 200
                // - 100/0.5 = 0, so deltaY = 0 and the source rect spans 100..300 by 0..200.
                sliceWidth = width - (outWidth / widthScales);
                if (sliceWidth > 0) {
                    deltaX = (int)sliceWidth / 2;
                }
                int deltaY = 0;
                sliceWidth = height - (outHeight / widthScales);
                if (sliceWidth > 0) {
                    deltaY = (int)sliceWidth / 2;
                }
                // Trims deltaX from the left and right and deltaY from the top and bottom.
                src.set(deltaX, deltaY, width - deltaX, height - deltaY);
            }
        }

        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, result.getWidth(), result.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap scales the src rect into the whole output rect under the same rounded mask as
        // toRoundCorner.
        canvas.drawBitmap(bitmap, src, rect, paint);

        return result;
    }

    /**
     * 图片中心裁剪 最大缩放裁剪图片为outWidth X outHeight
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int outWidth, int outHeight) {
        if (bitmap == null) {
            return bitmap;
        }

        Bitmap resizeBmp;
        Bitmap croppedBitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // When the size already matches, the same bitmap object is returned rather than a new one.
        if (width == outWidth && height == outHeight) {
            return bitmap;
        }
        // Same covering scale as cropRoundCorner: the larger of outHeight/height and
        // outWidth/width.
        float widthScales = outHeight / (float)height;
        if (((float)width) * widthScales < outWidth) {
            widthScales = outWidth / (float)width;
        }
        Matrix resizeMatrix = new Matrix();
        resizeMatrix.postScale(widthScales, widthScales);
        float sliceWidth = 0;
        if (((float)width) * widthScales - outWidth > 0 || height * widthScales - outHeight > 0) {
            // Scales the whole bitmap first, then cuts an outWidth x outHeight window from its
            // center. Example: 400x200 to 100x100 scales by 0.5 to 200x100; horizontally 0.5*400 -
            // 100 = 100 gives deltaX = 50, vertically the overflow is 0, so the window starts at
            // 50,0.
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, resizeMatrix, true);
            int deltaX = 0;
            sliceWidth = widthScales * width - outWidth;
            if (sliceWidth > 0) {
                deltaX = (int)sliceWidth / 2;
            }
            int deltaY = 0;
            sliceWidth = widthScales * height - outHeight;
            if (sliceWidth > 0) {
                deltaY = (int)sliceWidth / 2;
            }
            croppedBitmap = Bitmap.createBitmap(resizeBmp, deltaX, deltaY, outWidth, outHeight);
        } else {
            // Reached when the scaled size equals the output in both dimensions, so only the scale
            // is applied.
            croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, resizeMatrix,true);
        }

        return croppedBitmap;
    }

    /**
     * 根据文件路径、最大宽高 按2的倍数缩小解码Bitmap
     * 
     * @param filePath 图片文件路径
     * @param reqWidth 最大宽度
     * @param reqHeight 最大高度
     * @return 解码后的Bitmap，文件不存在时为null
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

        try {
            File f = new File(filePath);

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels; the
            // stream is then closed and the file reopened for the real decode.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize
            int scale = 1;
            // Doubles the sample size while halving once more would still keep both dimensions at
            // or above the request. Example: 4000x3000 with a 1000x1000 request: at scale 1, 2000
            // and 1500 both pass, so scale becomes 2; at scale 2, 1000 passes but 750 does not, so
            // the loop stops at 2 and the decode gives about 2000x1500.
            while (options.outWidth / scale / 2 >= reqWidth && options.outHeight / scale / 2 >= reqHeight) {
                scale *= 2;
            }
            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options op = new BitmapFactory.Options();
            op.inSampleSize = scale;

            Bitmap bitmap;
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, op);
            }

            return bitmap;
        } catch (IOException fe) {
            // A file that is missing or cannot be read ends up here and the method returns null; a
            // file that cannot be decoded makes decodeStream return null instead.
            fe.printStackTrace();
        }
        return null;
    }

    /**
     * 解决横竖屏 旋转的问题
     */
    public static Bitmap decodeBitmapWithRotation(String imagePath, int reqWidth, int reqHeight) {
        try {
            // The orientation is read from the file first; a non-zero angle turns the decoded
            // bitmap into a rotated copy.
            int preRotate = getExifRotation(imagePath);
            Bitmap fetchedBitmap = decodeSampledBitmap(imagePath, reqWidth, reqHeight);
            if (preRotate != 0) {
                return rotateBitmap(preRotate, fetchedBitmap);
            }
            return fetchedBitmap;
        } catch (Exception e) {
            // Any exception from the three steps is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the orientation attribute through the ExifInterface rotate constants to 90, 180 or 270
     * degrees; every other value, and an IOException while reading, leaves 0.
     */
    public static int getExifRotation(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);

            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    ExifInterface.ORIENTATION_NORMAL);

            // When the attribute is missing, the ORIENTATION_NORMAL default applies, so the
            // default branch gives 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The resulting angle is logged at error level on every call.
        Log.e(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})+degree);

        return degree;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // createBitmap with a matrix sizes the output to the transformed bounds, so 90 or 270
        // degrees swap width and height; the input bitmap is left as it is.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Get the value of a single column for this Uri, typically a file path.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the queried column, or null if there is no row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {

        Cursor cursor = null;
        // The projection holds a single column, and the same decoded name is used to look up its
        // index in the cursor.
        final String column = StringDecoder.decode(new byte[] {}, new byte[] {});
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read; a null cursor or an empty result falls through and
            // returns null.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor both after the early return and when the query
            // or read throws.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static String getPathBeforeKitKat(Context ctx, Uri uri) {

        // From KitKat on, the work goes to getRealPathFromUri; the rest runs only on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getRealPathFromUri(ctx, uri);
        }

        String decodedPath = null ;
        if(uri != null){
            String uriStr = uri.toString();
            // Drops the first 10 characters of the Uri string, then returns null if what is left
            // starts with the decoded prefix.
            String uriStrSpace = uriStr.substring(0 + 10, uriStr.length());
            decodedPath = StringDecoder.decode(new byte[] {}, new byte[] {});
            if ((uriStrSpace).startsWith(decodedPath)) {
                return null;
            }
        }

        String imagePath = null;
        final String[] filePathColumn = {
                StringDecoder.decode(new byte[] {}, new byte[] {})
        };
        // Queries a single column and returns the string in the first row, or null when the cursor
        // is null.
        final Cursor cursor = ctx.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
            cursor.close();
        }
        return imagePath;
    }

    public static String getRealPathFromUri(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // Document Uris are dispatched on their authority through the is...Document helpers;
            // each branch reads the document id and builds either a path or a content Uri from it.
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The first part of the split document id is treated as the type and the second as
                // the rest of the path.
                String[] arrayOfString = docId.split(
                        StringDecoder.decode(new byte[] {}, new byte[] {}) );
                final String type = arrayOfString[0];

                // Only a matching type becomes a path under
                // Environment.getExternalStorageDirectory(); any other type falls through to the
                // final null.
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {}, new byte[] {}) + arrayOfString[1];
                }

                // other volume types are not resolved
            }
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a long and appended to the decoded base Uri; an id
                // that is not numeric throws NumberFormatException.
                final Uri contentUri = ContentUris.withAppendedId(Uri
                        .parse(StringDecoder.decode(new byte[] {}, new byte[] {})),
                        Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(
                        StringDecoder.decode(new byte[] {}, new byte[] {}) );
                final String type = split[0];

                // contentUri stays null when the type matches none of the three MediaStore
                // collections, and then null is returned without any query.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection is paired with the second part of the document id as its only
                // argument.
                final String selection = StringDecoder.decode(new byte[] {}, new byte[] {});
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                return contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {

            // For the authority matched by isLastSegmentUri, the last path segment is returned as
            // the path; other Uris with this scheme are queried through getDataColumn.
            if (isLastSegmentUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
            // For this scheme the Uri's own path is returned, without any query.
            return uri.getPath();
        }

        // Document Uris with an authority not matched above, and Uris of any other scheme, give
        // null.
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose documents map to external storage paths.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Matches the authority exactly and case-sensitively; a Uri with no authority gives null,
        // which equals no string.
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document ids are numeric row ids.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose documents map to MediaStore entries.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose last path segment is used as the path.
     */
    public static boolean isLastSegmentUri(Uri uri) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());
    }
}
