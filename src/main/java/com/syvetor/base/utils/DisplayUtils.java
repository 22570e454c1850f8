/*
 * Holds process-wide static display state, along with helpers for converting sizes and processing
 * bitmaps. init or initMetrics fills density, screen size, dpi, touch slop and the width/height
 * scale factors from the context's DisplayMetrics. initScreenSize then reads the full display size
 * through reflection and derives navigation bar sizes and orientation from it. The dp/px
 * conversions, scaleWidth/scaleHeight and the getters all read these shared static fields, so they
 * return defaults (density 1, scales 1, sizes 0) until initMetrics has run with a usable context.
 * The bitmap helpers center-crop and mask images with Porter-Duff modes, render drawables, and
 * convert JPEG data to and from Base64.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {
    public static float density = 1;

    /**
     * Multiplies by the ratio to/from and truncates toward zero; e.g. value 100, from 480, to 720
     * gives 100 * 1.5 = 150.
     */
    public static int scaleValue(float value, float from, float to) {
        return (int) (value * (to / from));
    }

    /**
     * Cubic ease-out: the weight is 1 - (1 - fraction)^3, so the value moves fast at first and
     * slows near the end. For from 0, to 100, fraction 0.5: remaining 0.5, cube 0.125, result
     * 87.5. Fraction 0 yields from and 1 yields to; fractions outside 0..1 are not clamped.
     */
    public static float easeOutInterpolate(float from, float to, float fraction) {
        float remaining = 1.0f - fraction;
        return from + ((to - from) * (1.0f - (remaining * remaining) * remaining));
    }

    /**
     * Default used until initMetrics replaces it with ViewConfiguration's scaled touch slop.
     */
    public static int touchSlop = 15;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    /**
     * Set by initScreenSize to one of the two constants above; stays 0 before that.
     */
    public static int orientation;

    /**
     * Read by scaleToDesignWidth/Height and isDesignLandscape; both sizes stay -1 until this is
     * called.
     */
    public static void setDesignSize(int designWidth, int designHeight) {
        DisplayUtils.designWidth = designWidth;
        DisplayUtils.designHeight = designHeight;
    }

    /**
     * These values are only stored here and handed back by the getters; both stay -1 until set.
     */
    public static void setFixedSize(int fixedWidth, int fixedHeight) {
        DisplayUtils.fixedHeight = fixedHeight;
        DisplayUtils.fixedWidth = fixedWidth;
    }

    public static int getFixedWidth() {
        return fixedWidth;
    }

    public static int getFixedHeight() {
        return fixedHeight;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest; density 1.5 and dp 11
     * give 16.5 + 0.5 = 17.
     */
    public static int dpToPx(float dp) {
        return (int) (density * dp + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return density * dp;
    }

    /**
     * Same rounding in the other direction: px 25 at density 2 gives 12.5 + 0.5, so 13.
     */
    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * Drops the fraction instead of rounding: px 25 at density 2 gives 12.
     */
    public static int pxToDpTruncated(float px) {
        return (int) (px / density);
    }

    public static int dpToPxTruncated(float dp) {
        return (int) (density * dp);
    }

    /**
     * value is a fraction of the design width, e.g. design width 1280 and 0.25 give 320.
     */
    public static int scaleToDesignWidth(float value) {
        return (int) (designWidth * value);
    }

    public static int scaleToDesignHeight(float value) {
        return (int) (designHeight * value);
    }

    public static boolean isDesignLandscape() {
        return designWidth > designHeight;
    }

    /**
     * widthScale compares the screen width to the 800/480 reference set in initMetrics; a factor
     * of 0 or 1 leaves value unchanged. A 1600-wide landscape screen gives factor 2, so 100
     * becomes 200.
     */
    public static int scaleWidth(int value) {
        if (widthScale != 0 && widthScale != 1) {
            return (int) (value * widthScale);
        }
        return value;
    }

    public static int scaleHeight(int value) {
        if (heightScale != 0 && heightScale != 1) {
            return (int) (value * heightScale);
        }
        return value;
    }

    /**
     * From DisplayMetrics.widthPixels/heightPixels; the real size read in initScreenSize may be
     * larger, and the difference becomes the nav bar size.
     */
    public static int screenWidth = 0;

    public static int screenHeight = 0;

    public static float scaledDensity;

    public static int densityDpi = 0;

    private static int designWidth = -1;

    private static int designHeight = -1;

    private static int fixedWidth = -1;
    private static int fixedHeight = -1;

    /**
     * 1 means no scaling until initMetrics computes the ratios.
     */
    private static float widthScale = 1;
    private static float heightScale = 1;

    public static int spareInt1;

    public static int spareInt2;

    private static Class displayClass;

    private static Method spareMethod1;

    private static Method spareMethod2;

    /**
     * Full display size filled by the reflected call; falls back to the screen size when that call
     * fails.
     */
    private static int realWidth = 0;

    private static int realHeight = 0;

    /**
     * Real size minus screen size. On failure only navBarHeight is reset to 0; navBarWidth keeps
     * its earlier value.
     */
    private static int navBarWidth = 0;

    private static int navBarHeight = 0;

    /**
     * Set only once initMetrics has a non-null context and resources, so init keeps retrying after
     * early returns.
     */
    private static boolean initialized = false;

    /**
     * Initializes the display metrics once.
     *
     * @param context
     */
    public static void init(Context context) {
        // Skips repeat work; calling initMetrics directly rereads every value regardless of this
        // flag.
        if (initialized) {
            return;
        }
        initMetrics(context);
    }

    /**
     * Reads the display metrics of the context.
     *
     * @param context
     */
    public static void initMetrics(Context context) {
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        // Set before reading metrics, so a null context or resources above leaves the flag false.
        initialized = true;

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        densityDpi = displayMetrics.densityDpi;

        // reference size: 800x480 in landscape, 480x800 in portrait
        boolean isLandscape = screenWidth > screenHeight;
        // Reference size depends on the screen's current shape: a 1920x1080 landscape screen gives
        // widthScale 2.4 and heightScale 2.25.
        int defaultWidth = isLandscape ? 800 : 480;
        int defaultHeight = isLandscape ? 480 : 800;
        widthScale = (float) screenWidth / defaultWidth;
        heightScale = (float) screenHeight / defaultHeight;

        // Catches Error, not Exception; if it is thrown, touchSlop keeps its earlier value.
        try {
            ViewConfiguration conf = ViewConfiguration.get(context);
            if (conf != null) {
                touchSlop = conf.getScaledTouchSlop();
            }
        } catch (Error e) {
        }

        // Must run after screenWidth/screenHeight are set, because the nav bar sizes subtract
        // them.
        initScreenSize(context);
    }

    private static void initScreenSize(Context context) {
        if (context != null) {
            // The service name comes from StringDecoder, and the result is cast to WindowManager.
            WindowManager windowManager
                    = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            try {
                // Caches the class so Class.forName runs only until one lookup succeeds.
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                // A method that takes a Point is looked up by reflection and invoked on the
                // display to fill realPoint; any exception from the lookup or the call goes to the
                // catch.
                Point realPoint = new Point();
                displayClass.getMethod(StringDecoder.decode(new byte[]{},
                new byte[]{}), Point.class).invoke(display, realPoint);
                realWidth = realPoint.x;
                realHeight = realPoint.y;
                // E.g. real 1080x2340 and screen 1080x2214 give navBarWidth 0 and navBarHeight
                // 126.
                navBarWidth = realPoint.x - screenWidth;
                navBarHeight = realPoint.y - screenHeight;
            } catch (Exception e) {
                navBarHeight = 0;
                realWidth = screenWidth;
                realHeight = screenHeight;
            }
        }
        // Runs even when context is null, using whatever the fields already hold.
        orientation = getOrientation();
    }

    public static int getOrientation() {
        // Landscape exactly when the real width exceeds the reported screen width; equal widths
        // give portrait.
        return realWidth > screenWidth ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    /**
     * 获取屏幕宽
     *
     * @return the screenWidth
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 获取屏幕高
     *
     * @return the screenHeight
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 获取设计宽
     *
     * @return
     */
    public static int getDesignWidth() {
        return designWidth;
    }

    /**
     * 获取设计高
     *
     * @return
     */
    public static int getDesignHeight() {
        return designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    /**
     * 返回屏幕的实际高度
     *
     * @return
     */
    public static int getRealHeight() {
        return realHeight;
    }

    public static int getNavBarWidth() {
        return navBarWidth;
    }

    public static int getNavBarHeight() {
        return navBarHeight;
    }

    /**
     * Uses a BitmapDrawable's own bitmap or renders any other drawable, then delegates to
     * applyMask; any exception yields null.
     */
    public static BitmapDrawable applyMaskDrawable(Context context, Drawable bitmapMap, Drawable bitmapMask) {
        try {
            Bitmap map = null;
            if (bitmapMap != null) {
                map = bitmapMap instanceof BitmapDrawable ?
                        ((BitmapDrawable) bitmapMap).getBitmap() : drawableToBitmap(bitmapMap);
            }
            Bitmap mask = null;
            if (bitmapMask != null) {
                mask = bitmapMask instanceof BitmapDrawable ?
                        ((BitmapDrawable) bitmapMask).getBitmap() : drawableToBitmap(bitmapMask);
            }

            return applyMask(context, map, mask);
        } catch (Exception e) {
        }
        return null;
    }

    public static BitmapDrawable applyMaskDrawable(Context context, Bitmap orignalBitmap, Drawable bitmapMask) {
        try {
            Bitmap mask = null;
            if (bitmapMask != null) {
                mask = bitmapMask instanceof BitmapDrawable ?
                        ((BitmapDrawable) bitmapMask).getBitmap() : drawableToBitmap(bitmapMask);
            }

            return applyMask(context, orignalBitmap, mask);
        } catch (Exception e) {
        }
        return null;
    }

    public static BitmapDrawable applyMask(Context context,
                                           Bitmap orignalBitmap, Bitmap bitmapMask) {
        // The output takes the mask's size, so without a mask there is nothing to produce.
        if (bitmapMask == null) {
            return null;
        }
        try {
            int width = bitmapMask.getWidth();
            int height = bitmapMask.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            if (orignalBitmap != null) {
                int bitmapWidth = orignalBitmap.getWidth();
                int bitmapHeight = orignalBitmap.getHeight();
                if (bitmapWidth == 0 || bitmapHeight == 0) {
                    return null;
                }
                float ratio;
                int cropWidth = 0;
                int cropHeight = 0;
                Matrix matrixCalcCopy = new Matrix();
                // Center-crops the longer side to a square scaled to fit the mask: a 400x300
                // source gives cropWidth 50, a 300x300 region, and with a 150x150 mask ratio 0.5,
                // so a 150x150 copy.
                if (bitmapWidth > bitmapHeight) {
                    cropWidth = (bitmapWidth - bitmapHeight) / 2;
                    ratio = (float) height / bitmapHeight;
                } else {
                    cropHeight = (bitmapHeight - bitmapWidth) / 2;
                    ratio = (float) width / bitmapWidth;
                }
                matrixCalcCopy.postScale(ratio, ratio);
                Bitmap orginalBitmapCopy = Bitmap
                        .createBitmap(orignalBitmap, cropWidth, cropHeight,
                                bitmapWidth - cropWidth * 2,
                                bitmapHeight - cropHeight * 2, matrixCalcCopy, true);


                int dstWidth = orginalBitmapCopy.getWidth();
                int dstHeight = orginalBitmapCopy.getHeight();
                // top takes the whole height difference while left takes half, so spare vertical
                // space sits above the image and horizontal space is split; negative differences
                // clamp to 0.
                int odds = height - dstHeight;
                int top = Math.max(0, odds);
                odds = (width - dstWidth);
                int left = Math.max(0, odds / 2);
                if (orginalBitmapCopy != null && !orginalBitmapCopy.isRecycled()) {
                    canvas.drawBitmap(orginalBitmapCopy, left, top, null);
                }
            }

            Paint paint = new Paint();
            // DST_IN keeps the drawn pixels only where the mask has alpha; with no original bitmap
            // the canvas is empty, so the result is fully transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!bitmapMask.isRecycled()) {
                canvas.drawBitmap(bitmapMask, 0, 0, paint);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
        }

        return null;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth(); //取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565 to use half the memory; others need ARGB_8888 to keep
        // alpha.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565; //创建对应的bitmap
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            // bitmap is still null here, so callers get null on out-of-memory.
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap, or draw uses the drawable's previous bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 裁剪为圆形图片
     *
     * @param bitmap 原始图片
     * @return 圆形图片
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // The square side is the shorter dimension. Tall images keep the top square; wide ones
        // keep the centered square, e.g. 300x200 gives clip 50, source 50..250, output 200x200,
        // radius 100.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);

        // Clears to transparent, then draws a filled circle; SRC_IN then keeps bitmap pixels only
        // where the circle's alpha is, so only its alpha matters, not its color.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 carries no alpha. toByteArray still works after close, since
                // closing a ByteArrayOutputStream has no effect.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT inserts line breaks; base64ToBitmap decodes with the same flag.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null if the bytes are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Each level passes its number straight through as the stroke width in pixels.
     */
    public static void applyStrokeLevel1(TextView text) {
        applyStroke(text, 1);
    }

    public static void applyStrokeLevel2(TextView text) {
        applyStroke(text, 2);
    }

    public static void applyStrokeLevel3(TextView text) {
        applyStroke(text, 3);
    }

    public static void applyStrokeLevel4(TextView text) {
        applyStroke(text, 4);
    }

    public static void applyStroke(TextView text, int strokeWidth) {
        // Negative widths clamp to 0. FILL_AND_STROKE outlines each glyph in the paint color,
        // thickening the text; the width is in pixels, not dp.
        strokeWidth = strokeWidth < 0 ? 0 : strokeWidth;
        text.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        text.getPaint().setStrokeWidth(strokeWidth);
    }
}
