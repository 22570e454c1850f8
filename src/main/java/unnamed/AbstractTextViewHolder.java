/*
 * Holds a TextView weakly so subclasses implementing CountBinder can update it without keeping it
 * alive. getView yields null once the view is collected, or when the constructor got no view.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class AbstractTextViewHolder implements CountBinder {

    /**
     * Stays null when the constructor receives a null view.
     */
    private WeakReference<TextView> viewRef;

    public AbstractTextViewHolder(TextView v) {
        if (v != null) {
            viewRef = new WeakReference<>(v);
        }
    }

    protected TextView getView() {
        long startTs = System.currentTimeMillis();
        try {
            return viewRef == null ? null : viewRef.get();
        } finally {
            long now = System.currentTimeMillis();
            long duration = now - startTs;
            if (duration > 1692000884372L) {
                System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
