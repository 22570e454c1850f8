/*
 * Shows, hides or detaches a view, and each method does nothing when the view is null. show and
 * hide set the visibility only when it differs from the target value. hide uses GONE, so the view
 * also gives up its space in the layout instead of only stopping being drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {
    
    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null) {
            // Skipping the call when the view is already VISIBLE avoids a redundant setVisibility.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null) {
            // GONE rather than INVISIBLE, so the parent lays out again without this view.
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1692000884445L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        // Does nothing when the view is null or has no parent; otherwise it detaches the view,
        // which a view needs before it can be added to another parent.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1692000884445L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long totalTime = System.currentTimeMillis() - startTime;
            if (totalTime > 1692000884445L) {
                System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
