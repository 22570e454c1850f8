/*
 * Decorates an IAdStyle by passing it to the AdContainerWrapper superclass and also keeping it in
 * the style field. getTextView and setStyle forward directly to that style, so wrapper and
 * delegate share one state.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IAdStyle;

public class TextViewStyleWrapper extends AdContainerWrapper implements IAdStyle {
    /**
     * Same object handed to the superclass constructor; it is the only target of the forwarded
     * calls.
     */
    protected final IAdStyle style;
    public TextViewStyleWrapper(IAdStyle style) {
        super(style);
        this.style = style;
    }

    @Override
    public TextView getTextView() {
        long startTime = System.currentTimeMillis();
        TextView textView = style.getTextView();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886035L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void setStyle(int styleCode) {
        long startTime = System.currentTimeMillis();
        // The style code passes through unchanged; any validation is left to the wrapped style.
        style.setStyle(styleCode);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886035L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
