/*
 * Resizes an activity's content view when the soft keyboard opens or closes. A global layout
 * listener on the content's first child compares the window's visible height with the content's
 * measured height. It then shrinks or restores the child's layout height. detach removes the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardResizer {
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last visible height acted on, so repeated layout passes with an unchanged height do nothing;
     * it starts at 0, so the first pass always runs.
     */
    private int lastVisibleHeight;
    private final FrameLayout content;
    private FrameLayout.LayoutParams contentParams;
    private View contentChild;

    public SoftKeyboardResizer(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0); // <-- Here i assume this activity contain only one child element
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long __ht = System.currentTimeMillis();
                adjustLayout();
                long __hu = System.currentTimeMillis() - __ht;
                if(__hu > 1692000884443l)
                    System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast holds because the child's parent is the content FrameLayout; adjustLayout edits
        // this object's height in place.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustLayout() {
        long __ht = System.currentTimeMillis();
        int visibleHeight;
        // Also stops a loop: requestLayout triggers another global layout pass, which finds the
        // same visible height and does nothing.
        if ((visibleHeight = visibleHeight()) != lastVisibleHeight) {
            final int totalHeight = content.getMeasuredHeight();
            final int diff = totalHeight - visibleHeight;
            // A gap larger than a quarter of the content height is taken as an open keyboard.
            // Example: total 2000, visible 1200, diff 800 > 500, so height becomes 1200, plus the
            // status bar height on KitKat and later. Visible 1900 gives diff 100, so height
            // returns to 2000.
            if (diff > totalHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = totalHeight - diff + StatusBarCompat.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = totalHeight - diff;
                }
            } else {
                contentParams.height = totalHeight;
            }
            // Without requestLayout the changed height would not be applied until some other
            // layout pass.
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private int visibleHeight() {
        long __ht = System.currentTimeMillis();
        final Rect drawRect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(drawRect);
        // Height of the window area left visible, which shrinks when the keyboard covers part of
        // the window.
        int __hr = drawRect.bottom - drawRect.top;
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __hr;
    }

    public void detach() {
        long __ht = System.currentTimeMillis();
        if (null != layoutListener && null != contentChild) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884443l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
