/*
 * Binds an integer count to a held TextView by formatting it into the text, and hides the view
 * when the count is negative.
 */
package unnamed;

import android.widget.TextView;

public class CountTextView extends AbstractTextViewHolder {

    public CountTextView(TextView v) {
        super(v);
    }

    @Override
    public void setCount(int count) {
        long startTs = System.currentTimeMillis();
        final TextView v = getView();
        if (v != null) {
            v.setText(String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), count));
        }
        // The text is still set for negative counts before hiding, and this check runs even when
        // the view is gone, so hide may receive null.
        if (count < 0) {
            ViewVisibilityUtils.hide(v);
        }
        long now = System.currentTimeMillis();
        long duration = now - startTs;
        if (duration > 1692000884372L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
