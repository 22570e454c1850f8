/*
 * Wraps another native ad renderer so that its view tree sits inside a new NativeAdContainer, and
 * forwards every other render call to the wrapped renderer. The constructor does a one-time
 * re-parenting: it swaps the new container into the old container's place and nests the old
 * container inside it. After that, getContainer hands out the new outer container, while
 * getRootView and the view getters still come from the delegate. Each forwarding method also times
 * the delegate call in milliseconds and prints the time only above a fixed threshold, and the
 * returned value is unaffected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainerWrapper implements NativeAdRender {
    /**
     * Outer container created in the constructor. It always holds the delegate's original
     * container as its child, and getContainer returns it.
     */
    protected final NativeAdContainer container;
    /**
     * Renderer that receives the forwarded view and state calls. Its own getContainer is read only
     * once, in the constructor.
     */
    protected final NativeAdRender delegate;

    public AdContainerWrapper(NativeAdRender delegate){
        this.delegate = delegate;
        // The delegate must already return a non-null container here, because its context and
        // parent are read immediately.
        ViewGroup oldContainer = delegate.getContainer();
        // Built with the old container's context so that the new view shares that context.
        container = new NativeAdContainer(oldContainer.getContext());
        // Only an attached container needs swapping. A detached one is simply nested, and the new
        // container stays detached until the caller attaches it.
        if(oldContainer.getParent() != null){
            //原始容器也有父容器，则将原始容器放到nativecontainer中
            ViewGroup parent = (ViewGroup) oldContainer.getParent();
            // Index and layout params are captured before removal so the wrapper takes exactly the
            // same slot. For example, a container at index 2 leaves the wrapper at index 2, with
            // the siblings in the same order.
            int index = parent.indexOfChild(oldContainer);
            ViewGroup.LayoutParams params = oldContainer.getLayoutParams();
            // Removal must come before nesting, because a View can have only one parent. Adding
            // the old container to the new one while it is still attached would throw
            // IllegalStateException.
            parent.removeView(oldContainer);
            parent.addView(container, index, params);
        }
        // Runs in both cases, so the old container always ends up as a child of the new one.
        container.addView(oldContainer);
    }

    @Override
    public TextView getTitleView() {
        // Same pattern in every method: wall-clock time is taken around the delegate call, and a
        // line is printed only when the elapsed milliseconds exceed the constant. The result is
        // returned unchanged either way.
        long start = System.currentTimeMillis();
        TextView result = delegate.getTitleView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView result = delegate.getIconView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public TextView getDescView() {
        long start = System.currentTimeMillis();
        TextView result = delegate.getDescView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public TextView getActionView() {
        long start = System.currentTimeMillis();
        TextView result = delegate.getActionView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public View getMediaView() {
        long start = System.currentTimeMillis();
        View result = delegate.getMediaView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ImageView getImageView() {
        long start = System.currentTimeMillis();
        ImageView result = delegate.getImageView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public int getStyleId() {
        long start = System.currentTimeMillis();
        int result = delegate.getStyleId();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public void setVisible(boolean visible) {
        long start = System.currentTimeMillis();
        delegate.setVisible(visible);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long start = System.currentTimeMillis();
        // Unchecked cast: the caller's chosen T is not verified here, so choosing a type that
        // NativeAdContainer cannot be assigned to fails with ClassCastException at the caller's
        // assignment.
        T result = (T) container;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        ImageView result = delegate.getLogoView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public Context getContext() {
        long start = System.currentTimeMillis();
        Context result = delegate.getContext();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ViewGroup getRootView() {
        long start = System.currentTimeMillis();
        // Comes from the delegate, so it can differ from the result of getContainer.
        ViewGroup result = delegate.getRootView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public void setEnabled(boolean enable) {
        long start = System.currentTimeMillis();
        delegate.setEnabled(enable);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View result = delegate.getCloseView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public void setClickable(boolean clickable) {
        long start = System.currentTimeMillis();
        delegate.setClickable(clickable);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void setAdController(BaseAdController<?> adController) {
        long start = System.currentTimeMillis();
        // Only the delegate is given the controller; the wrapper keeps no reference to it.
        delegate.setAdController(adController);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000886036L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
