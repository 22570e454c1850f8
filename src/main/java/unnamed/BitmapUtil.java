/*
 * Draws bitmaps and drawables into canvas rectangles by tiling, centering, stretching or
 * center-cropping. It also builds new bitmaps from existing ones: badge overlays, composites,
 * rounded-corner masks, scaled and cropped copies, and rotations. It decodes image files at a
 * reduced sample size with EXIF rotation applied, and resolves content, document and file URIs to
 * filesystem paths through the content resolver. Every member is static, and the class keeps no
 * state beyond constants. drawDrawableWithMode dispatches to the drawing helpers by mode,
 * decodeBitmapWithRotation chains readExifRotation, decodeSampledBitmap and rotateBitmap, and
 * getPathFromUri hands KitKat-and-later URIs to getDocumentPath, which picks a branch with the
 * authority checks and reads rows through getDataColumn.
 */
package unnamed;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Tag for the Log.i messages in scaleBitmap; its text is produced by StringDecoder when the
     * class loads.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Mode values read by drawDrawableWithMode for BitmapDrawables; any other int makes that
     * method draw nothing for a bitmap.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /**
     * Fills the rectangle with repeated copies of the bitmap at its natural size, but only when
     * the bitmap fits inside the rectangle in both dimensions.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        // A bitmap wider or taller than the area would show as one cropped tile, so the whole
        // bitmap is stretched to the area instead.
        if (bitmap.getWidth() > right - left || bitmap.getHeight() > bottom - top) {
            drawStretched(canvas, bitmap, left, top, right, bottom, paint);
        } else {
            Rect rect = new Rect(0, 0, right - left, bottom - top);
            // REPEAT on both axes makes the shader copy the bitmap endlessly, so drawing one
            // rectangle produces the whole tiled grid.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The paint belongs to the caller, so its shader is saved here and put back after
            // drawing, leaving the paint as it was passed in.
            Shader oldShader = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            // Shader tiles start at the canvas origin; translating first makes the first tile
            // begin exactly at (left, top) instead of at the canvas corner.
            canvas.translate(left, top);
            canvas.drawRect(rect, paint);
            paint.setShader(oldShader);
            canvas.restore();
        }
        long endTime = System.currentTimeMillis() - start;
        if (endTime > 1692000884446L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the bitmap centered in the rectangle, unscaled if it fits and otherwise shrunk
     * uniformly until its longer side relative to the area just fits, so nothing is cut off.
     */
    public static void drawCenterInside(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        float f;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        canvas.save();
        // A bitmap that fits in both dimensions is only centered, never enlarged; for example a
        // 50x40 bitmap in a 100x100 area lands at (left + 25, top + 30).
        if (w <= width && h <= height) {
            canvas.translate(left + (width - w) / 2, top + (height - h) / 2);
        } else if (width * h > height * w) {
            f = height / (float) h;
            canvas.translate(left + (width - (int) (w * f)) / 2, top + (height - (int) (h * f)) / 2);
            canvas.scale(f, f);
        } else {
            f = width / (float) w;
            canvas.translate(left + (width - (int) (w * f)) / 2, top + (height - (int) (h * f)) / 2);
            canvas.scale(f, f);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884446L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales the bitmap separately on each axis so it exactly covers the rectangle; the aspect
     * ratio is not kept, so a 100x50 bitmap in a 200x200 area is doubled horizontally and
     * quadrupled vertically.
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        float fh = (right - left) / (float) bitmap.getWidth();
        float fv = (bottom - top) / (float) bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(fh, fv);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884446L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the matrix to scale the bitmap to the area left after the offsets, enlarged by 1%, and
     * then shift it by (lpad, rpad). Because preScale applies before the translate, with bw 100,
     * bh 50, lpad 10, rpad 20, vw 210 and vh 120 both factors are 200 * 1.01 / 100 = 100 * 1.01 /
     * 50 = 2.02. Note that rpad is used as the vertical offset.
     */
    public static void setFillMatrix(Matrix matrix, int bw, int bh, int lpad, int rpad, int vw, int vh) {
        long start = System.currentTimeMillis();
        matrix.setTranslate(lpad, rpad);
        matrix.preScale((float) ((((vw - lpad)) * 1.01) / bw), (float) ((((vh - rpad)) * 1.01) / bh));
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884446L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws a drawable into the rectangle. BitmapDrawables follow the chosen mode,
     * NinePatchDrawables are stretched by their own patch rules, and any other drawable type is
     * skipped without drawing.
     */
    public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A missing or recycled bitmap cannot be drawn, so the call quietly does nothing in
            // that case rather than failing.
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_CENTER:
                        drawCenterInside(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretched(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Nine-patches ignore the mode and scale themselves to whatever bounds they are given.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1692000884446L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales the bitmap uniformly until it covers the whole rectangle, centers it, and clips away
     * the overflow; a null bitmap draws nothing.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();
        if (bitmap == null) {
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int width = right - left;
        int height = bottom - top;
        canvas.save();
        // The clip sits inside save/restore, so the parts of the scaled bitmap that spill past the
        // rectangle are hidden without limiting later drawing on the caller's canvas.
        canvas.clipRect(left, top, right, bottom);
        float f;
        // True when the area is relatively narrower than the bitmap, so height sets the scale and
        // the width overflows. For a 200x100 bitmap in a 100x100 area, 10000 < 20000 gives f = 1.0
        // and an x offset of left - 50, so 50 pixels are clipped on each side.
        if (width * h < height * w) {
            f = height / (float) h;
            canvas.translate(left + (width - (int) (w * f)) / 2, top + (height - (int) (h * f)) / 2);
            canvas.scale(f, f);
        } else {
            f = width / (float) w;
            canvas.translate(left + (width - (int) (w * f)) / 2, top + (height - (int) (h * f)) / 2);
            canvas.scale(f, f);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * background 是背景的drawable
     * badge 是前景的drawable
     */
    public static Drawable overlayBadge(Context ctx, Drawable background, Drawable badge) {
        long start = System.currentTimeMillis();

        // The background's intrinsic size becomes the output bitmap size, so both drawables must
        // report positive intrinsic sizes for createBitmap to succeed.
        int ah = background.getIntrinsicHeight();
        int aw = background.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(aw, ah, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bh = badge.getIntrinsicHeight();
        int bw = badge.getIntrinsicWidth();

        background.setBounds(0, 0, aw, ah);
        background.draw(canvas);

        canvas.save();
        // Places the badge's top-left corner so its right edge sits DensityUtil.dpToPx(5.0F) in
        // from the right and the same amount down from the top. With aw 100, bw 30 and a margin of
        // 10, the badge is drawn at (60, 10); any part past the bitmap edge is cut off.
        canvas.translate(aw - bw - DensityUtil.dpToPx(5.0F), DensityUtil.dpToPx(5.0F));
        badge.setBounds(0, 0, bw, bh);
        badge.draw(canvas);
        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(bitmap);
        // Matching the display density keeps the new drawable's reported intrinsic size tied to
        // the pixel size of the bitmap on this screen.
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 把两个drawable合成一个Drawable
     */
    public static Drawable combineDrawables(Context ctx, Drawable background, Drawable foreground) {
        // Paints the background at its intrinsic size and then the foreground on top at the
        // top-left corner, returning the flattened result as a new BitmapDrawable.
        long start = System.currentTimeMillis();

        int ah = background.getIntrinsicHeight();
        int aw = background.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(aw, ah, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int bh = foreground.getIntrinsicHeight();
        int bw = foreground.getIntrinsicWidth();

        background.setBounds(0, 0, aw, ah);
        background.draw(canvas);

        // The foreground keeps its own intrinsic size and is not centered or scaled; anything
        // beyond the background's size falls outside the bitmap and is lost.
        foreground.setBounds(0, 0, bw, bh);
        foreground.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(ctx.getResources().getDisplayMetrics());
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 传入的bitmap不会被改变，新生成的bitmap
     */
    public static Bitmap roundCorners(Bitmap bitmap, float pixels) {
        long start = System.currentTimeMillis();
        // A null input gives null. Otherwise the result is a new ARGB_8888 bitmap of the same
        // size, with corners of radius pixels made transparent.
        if (bitmap == null) {
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Bitmap output = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only the opaque alpha of this color matters: it marks where the mask is, and its RGB is
        // replaced by the bitmap pixels in the SRC_IN step.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so that areas outside the rounded rectangle
        // stay see-through after masking.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The mask must be drawn before the bitmap; SRC_IN keeps source pixels only where the
        // destination already has alpha, so reversing the order would show nothing.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//两图的交集
        // The same rect is used for source and destination, so pixels copy one to one with no
        // scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Returns a new requestWidth x requestHeight bitmap holding the centered part of the source
     * that matches the requested aspect ratio, scaled to fill it, with rounded corners of radius
     * pixels. A null bitmap is returned as is.
     */
    public static Bitmap cropRoundedCorners(Bitmap bitmap, float pixels, int requestWidth, int requestHeight) {
        long start = System.currentTimeMillis();
        if (bitmap == null) {
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect bitmapRect = new Rect(0, 0, width, height);

        if (!(width == requestWidth && height == requestHeight)) {
            // Picks the smallest uniform scale at which the source covers the request in both
            // dimensions. It starts from the height ratio and switches to the width ratio when
            // that would leave the width short.
            float target = requestHeight / (float) height;
            if (width * target < requestWidth) {
                target = requestWidth / (float) width;
            }

            if (width * target - requestWidth > 0 || height * target - requestHeight > 0) {
                int dw0 = 0, dh0 = 0;

                // Works out, in source pixels, how much of each dimension falls outside the
                // requested view and trims half from each side. For a 400x200 source and a 100x100
                // request, target is 0.5, dlt = 400 - 200 = 200, and the source rect becomes (100,
                // 0, 300, 200).
                float dlt = width - requestWidth / target;
                if (dlt > 0)
                    dw0 = (int) dlt / 2;
                float dlt1 = height - requestHeight / target;
                if (dlt1 > 0)
                    dh0 = (int) dlt1 / 2;
                bitmapRect.set(dw0, dh0, width - dw0, height - dh0);
            }
        }

        // The output always has exactly the requested size, even when the source already matched
        // it and bitmapRect still covers the whole source.
        Bitmap output = Bitmap.createBitmap(requestWidth, requestHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing the trimmed source rect into the full output rect performs the scaling, and
        // SRC_IN keeps only the pixels inside the rounded mask.
        canvas.drawBitmap(bitmap, bitmapRect, rect, paint);
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Scales the source uniformly to cover the requested size, then crops the centered
     * requestWidth x requestHeight region. It returns the same instance when src is null or
     * already has the requested size.
     */
    public static Bitmap scaleAndCrop(Bitmap src, int requestWidth, int requestHeight) {
        long start = System.currentTimeMillis();
        if (src == null) {
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        if (width == requestWidth && height == requestHeight) {
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }
        Matrix m = new Matrix();
        // Same cover rule as cropRoundedCorners. After it, the scaled width and height are each at
        // least the request, up to float rounding.
        float scale = requestHeight / (float) height;
        if (width * scale < requestWidth) {
            scale = requestWidth / (float) width;
        }
        m.postScale(scale, scale);

        // If the scaled image overflows in either dimension, it is first made at full scaled size
        // and then cropped. Otherwise the scaled image already matches the request and is returned
        // directly.
        if (width * scale - requestWidth > 0 || height * scale - requestHeight > 0) {
            Bitmap rst = Bitmap.createBitmap(src, 0, 0, width, height, m, true);

            int dw0 = 0, dh0 = 0;

            // Offsets are half the overflow in scaled pixels. A 400x200 source with a 100x100
            // request scales to 200x100, giving dw0 = 50 and dh0 = 0.
            float dlt = width * scale - requestWidth;
            if (dlt > 0)
                dw0 = (int) dlt / 2;
            float dlt1 = height * scale - requestHeight;
            if (dlt1 > 0)
                dh0 = (int) dlt1 / 2;

            // The crop creates a second bitmap from the scaled one. The scaled bitmap is not
            // recycled here.
            rst = Bitmap.createBitmap(rst, dw0, dh0, (int) requestWidth,
                    (int) requestHeight);
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rst;
        } else {
            Bitmap rst = Bitmap.createBitmap(src, 0, 0, width, height, m, true);
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rst;
        }

    }

    /**
     * Decodes the file at a power-of-two downsampling that keeps both dimensions at or above the
     * requested size. It returns null on an IOException, and may also return null when
     * BitmapFactory cannot decode the stream.
     */
    public static Bitmap decodeSampledBitmap(String imgPath, int reqWidth, int reqHeight) {
        long start = System.currentTimeMillis();
        Bitmap bitmap = null;
        try {
            File file = new File(imgPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image dimensions into options, without allocating
            // pixel memory, so the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            int sampleSize = 1;
            // Doubles the sample size while halving again would still meet both requested sizes.
            // For a 4000x3000 image and a 1000x1000 request, size 2 passes (2000 and 1500) but
            // size 4 gives 750 in height, so decoding uses 2 and yields about 2000x1500.
            while (options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }

            // A fresh Options object is used so inJustDecodeBounds is false again; reusing the
            // first one would make this pass return no bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (FileInputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * Decodes the file downsampled for the requested size and rotates it upright using the EXIF
     * orientation, returning the unrotated decode when no rotation is needed. Any exception,
     * including one from rotating a null decode, gives null.
     */
    public static Bitmap decodeBitmapWithRotation(String imgPath, int reqWidth, int reqHeight) {
        long start = System.currentTimeMillis();
        Bitmap createBitmap = null;
        try {
            // The orientation is read from the file path separately from the pixel decode, since
            // the decoded bitmap does not carry the EXIF tags.
            int rotateAngle = readExifRotation(imgPath);
            Bitmap bitmap = decodeSampledBitmap(imgPath, reqWidth, reqHeight);
            if (rotateAngle == 0) {
                long r = System.currentTimeMillis() - start;
                if (r > 1692000884446L) {
                    System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            }
            createBitmap = rotateBitmap(rotateAngle, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createBitmap;
    }

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) from the image's EXIF
     * orientation attribute, whose tag name is decoded at call time.
     */
    public static int readExifRotation(String imgPath) {
        long start = System.currentTimeMillis();
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped. Normal, missing and mirrored orientations
            // all leave degree at 0, so flips are never undone.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The resulting degree is logged at error level on every call, whether or not reading
        // succeeded.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return degree;
    }

    /**
     * 旋转照片
     *
     * @return Bitmap
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        long start = System.currentTimeMillis();
        //根据旋转角度，生成旋转矩阵 
        Matrix matrix = new Matrix();
        // Rotation is about the origin, and Bitmap.createBitmap with a matrix places the
        // transformed image so it starts at (0, 0). For 90 or 270 degrees, width and height swap,
        // so 400x300 becomes 300x400. The input bitmap is left untouched.
        matrix.postRotate(angle);
        //将原始图片按照旋转矩阵进行旋转，并得到新的图片 
        Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotaBitmap;
    }

    /**
     * Resolves a URI to a file path. On KitKat and later the whole job goes to getDocumentPath. On
     * older releases it queries the content resolver directly, returning null when the URI matches
     * a decoded prefix.
     */
    public static String getPathFromUri(final Context context, final Uri uriTemp) {
        long start = System.currentTimeMillis();
        String filePath;
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat) {
            filePath = getDocumentPath(context, uriTemp);
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        } else {
            if (uriTemp != null) {
                String u = uriTemp.toString();
                // The first ten characters of the URI string are dropped before the prefix
                // comparison, so only the rest of the URI is checked.
                u = u.substring(10, u.length());
                if (u.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long r = System.currentTimeMillis() - start;
                    if (r > 1692000884446L) {
                        System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return null;
                }
            }
            String[] projection = new String[]{};
            Cursor cursor = context.getContentResolver().query(uriTemp, projection,
                    null, null, null);
            if (cursor != null) {
                // Reads the first row of the result, using the column named by the projection's
                // first entry.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(projection[0]);
                filePath = cursor.getString(index);
                cursor.close();
            } else {
                filePath = null;
            }
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        }
    }

    /**
     * Turns document, content and file URIs into filesystem paths, picking a branch from the
     * document-URI check, the authority checks and the scheme. It returns null for any case no
     * branch handles.
     */
    public static String getDocumentPath(final Context context, final Uri uriTemp) {
        long start = System.currentTimeMillis();
        String filePath;
        // DocumentProvider
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && DocumentsContract.isDocumentUri(context, uriTemp)) {
            if (isStorageAuthority(uriTemp)) {
                final String docId = DocumentsContract.getDocumentId(uriTemp);
                // Document ids here are split on a decoded separator into a type part and a
                // relative path part; split[1] must exist, or an ArrayIndexOutOfBoundsException is
                // thrown.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                // Only a type equal to the decoded value, ignoring case, is resolved against the
                // external storage directory. Any other type leaves this if and reaches the final
                // return null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long r = System.currentTimeMillis() - start;
                    if (r > 1692000884446L) {
                        System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return filePath;
                }
            } else if (isIdDocumentAuthority(uriTemp)) {
                final String id = DocumentsContract.getDocumentId(uriTemp);
                final Uri uri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                filePath = getDataColumn(context, uri, null, null);
                long r = System.currentTimeMillis() - start;
                if (r > 1692000884446L) {
                    System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return filePath;
            } else if (isMediaAuthority(uriTemp)) {
                final String docId = DocumentsContract.getDocumentId(uriTemp);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                Uri contentUri = null;
                // Picks the images, video or audio media table by exact type match. An unknown
                // type leaves contentUri null, and the method then returns null without querying.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The second half of the document id becomes the single selection argument that
                // picks the row in the chosen media table.
                final String[] selectionArgs = new String[]{split[1]};
                filePath = contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
                long r = System.currentTimeMillis() - start;
                if (r > 1692000884446L) {
                    System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return filePath;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uriTemp.getScheme())) {
            if (isPathSegmentAuthority(uriTemp)) {
                // For this authority, the last path segment is taken to be the file path itself,
                // with no query.
                filePath = uriTemp.getLastPathSegment();
                long r = System.currentTimeMillis() - start;
                if (r > 1692000884446L) {
                    System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return filePath;
            }

            filePath = getDataColumn(context, uriTemp, null, null);
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uriTemp.getScheme())) {
            // For this scheme, the URI's path is returned directly as the filesystem path.
            filePath = uriTemp.getPath();
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        }
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Queries the URI and returns the string in a decoded column name from the first row, or null
     * when the query yields no cursor or no rows.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = new String[]{};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow raises IllegalArgumentException if the provider's result
                // lacks that column; this method does not catch it.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // Running in finally closes the cursor on every exit, including the early return of
            // the value and any exception.
            if (cursor != null)
                cursor.close();
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the provider of documents on external storage.
     */
    public static boolean isStorageAuthority(Uri uri) {
        long start = System.currentTimeMillis();
        // The constant is on the left of equals, so a URI with no authority simply gives false
        // instead of throwing.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the provider whose document ids are numeric row ids.
     */
    public static boolean isIdDocumentAuthority(Uri uri) {
        long start = System.currentTimeMillis();
        // Same comparison pattern against a different decoded authority; a null authority gives
        // false.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the provider of media documents.
     */
    public static boolean isMediaAuthority(Uri uri) {
        long start = System.currentTimeMillis();
        // Same comparison pattern against the media authority string; a null authority gives
        // false.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is one whose last path segment is the file path.
     */
    public static boolean isPathSegmentAuthority(Uri uri) {
        long start = System.currentTimeMillis();
        // Same comparison pattern for the authority whose last path segment is used as the path; a
        // null authority gives false.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes. Any exception during compression is printed
     * and yields null.
     */
    public static byte[] toPngBytes(Bitmap bmp) {
        long start = System.currentTimeMillis();
        ByteArrayOutputStream baos = null;
        byte[] iconBytes = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            iconBytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return iconBytes;
    }

    /**
     * Returns a filtered copy scaled to exactly nwidth x nheight, without keeping the aspect
     * ratio. A null input or a failed scale, including running out of memory, logs a message and
     * returns null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int nwidth, int nheight) {
        long start = System.currentTimeMillis();
        if (src == null) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // When the size already matches, the same instance is returned rather than a copy, so the
        // caller must not recycle it as if it were separate from src.
        if (nwidth == src.getWidth() && nheight == src.getHeight()) {
            long r = System.currentTimeMillis() - start;
            if (r > 1692000884446L) {
                System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }

        Bitmap des = null;
        try {

            des = Bitmap.createScaledBitmap(src, nwidth, nheight, true);
        } catch (OutOfMemoryError e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return des;
    }

    /**
     * Scales both dimensions by one factor and delegates to scaleBitmap. src must be non-null,
     * because its size is read here before scaleBitmap's null check runs.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap src, float factor) {
        long start = System.currentTimeMillis();
        // The casts truncate toward zero: a 101x51 bitmap with factor 0.5 gives 50x25.
        int nwidth = (int) (src.getWidth() * factor);
        int nHeight = (int) (src.getHeight() * factor);

        Bitmap des = BitmapUtil.scaleBitmap(src, nwidth, nHeight);
        long r = System.currentTimeMillis() - start;
        if (r > 1692000884446L) {
            System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return des;
    }
}
