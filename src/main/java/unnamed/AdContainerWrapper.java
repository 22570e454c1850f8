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
    protected final NativeAdContainer container;
    protected final NativeAdRender delegate;

    public AdContainerWrapper(NativeAdRender delegate){
        this.delegate = delegate;
        ViewGroup oldContainer = delegate.getContainer();
        container = new NativeAdContainer(oldContainer.getContext());
        if(oldContainer.getParent() != null){
            //原始容器也有父容器，则将原始容器放到nativecontainer中
            ViewGroup parent = (ViewGroup) oldContainer.getParent();
            parent.removeView(oldContainer);
            parent.addView(container);
        }
        container.addView(oldContainer);
    }

    @Override
    public TextView getTitleView() {
        long j1 = System.currentTimeMillis();
        TextView result = delegate.getTitleView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ImageView getIconView() {
        long j1 = System.currentTimeMillis();
        ImageView result = delegate.getIconView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public TextView getDescView() {
        long j1 = System.currentTimeMillis();
        TextView result = delegate.getDescView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public TextView getActionView() {
        long j1 = System.currentTimeMillis();
        TextView result = delegate.getActionView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public View getMediaView() {
        long j1 = System.currentTimeMillis();
        View result = delegate.getMediaView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ImageView getImageView() {
        long j1 = System.currentTimeMillis();
        ImageView result = delegate.getImageView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public int getStyleId() {
        long j1 = System.currentTimeMillis();
        int result = delegate.getStyleId();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public void setVisible(boolean visible) {
        long j1 = System.currentTimeMillis();
        delegate.setVisible(visible);
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public <T extends ViewGroup> T getContainer() {
        long j1 = System.currentTimeMillis();
        T result = (T) container;
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long j1 = System.currentTimeMillis();
        ImageView result = delegate.getLogoView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public Context getContext() {
        long j1 = System.currentTimeMillis();
        Context result = delegate.getContext();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public ViewGroup getRootView() {
        long j1 = System.currentTimeMillis();
        ViewGroup result = delegate.getRootView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public void setEnabled(boolean enable) {
        long j1 = System.currentTimeMillis();
        delegate.setEnabled(enable);
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public View getCloseView() {
        long j1 = System.currentTimeMillis();
        View result = delegate.getCloseView();
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public void setClickable(boolean clickable) {
        long j1 = System.currentTimeMillis();
        delegate.setClickable(clickable);
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void setAdController(BaseAdController<?> adController) {
        long j1 = System.currentTimeMillis();
        delegate.setAdController(adController);
        long j2 = System.currentTimeMillis() - j1;
        if(j2 > 1692000886036L) System.out.println(j2 +StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
