// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves: one express ad, a plain view showing its slot id.
// render() reports success on the main looper; the view reports its exposure once it is attached to a window.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout implements AdData {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView text = new TextView(context);
        text.setText(posId);
        addView(text);
    }

    public AdData getBoundData() {
        return this;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            post(() -> listener.onADExposure(this));
        }
    }

    public void destroy() {
    }
}
