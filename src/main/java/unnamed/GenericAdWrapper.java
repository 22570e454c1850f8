/*
 * Abstract base for ad wrappers whose onRegisterView binds no views: the override only measures
 * elapsed time. Subclasses must override it to attach views to their ad.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;

public abstract class GenericAdWrapper<T> extends BaseAdController<T> {
    public GenericAdWrapper(T o, IAdListener listener) {
        super(o, listener);
    }

    @Override
    public void onRegisterView(ViewGroup viewGroup, View clickableView)
    {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884283L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
