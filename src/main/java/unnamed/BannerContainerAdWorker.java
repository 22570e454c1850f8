/*
 * Renders the ad into a caller-supplied banner container when one is available, and otherwise
 * falls back to the parent's render. When `params` supplies a container, `wrapperRender` builds a
 * `BannerAdTemplate` for it. The newest template is kept in a field: each container render
 * detaches the previous template first, and `destroy` detaches and clears it after the parent
 * cleanup. The worker always reports its source type as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerAdTemplate;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class BannerContainerAdWorker extends TouTiaoFeedAdapter {

    /**
     * Template from the most recent container-based render. It is null before the first such
     * render and again after `destroy`.
     */
    private BannerAdTemplate bannerView;

    public BannerContainerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String uiid) {
        super(context, adSource, adPositionItem, adListener, params, uiid);
    }
    
    @Override
    protected AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        // Fixed value: every call returns SPLASH.
        AdSourceType type = AdSourceType.SPLASH;
         long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long a = System.currentTimeMillis();
        ViewGroup container = null;
        // A null `params` and a `params` with no banner container both take the parent's render
        // path, so the container route needs both to be present.
        if (params == null) {
            container = null;
        } else {
            container = params.getBannerContainer();
        }
        if (container == null) {
            NativeAdRender res = super.wrapperRender(render);
            long b = System.currentTimeMillis() - a;
            if(b > 1692000886014L){
                System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        // 渲染到传入的banner容器中，并释放旧的视图
        BannerAdTemplate bannerView = new BannerAdTemplate(application, container);
        // The old template is detached only after the new one exists. That way, each container
        // render leaves only the newest template attached from this worker. The incoming `render`
        // argument is not used on this path; the template is built from `application` and
        // `container` alone.
        if (this.bannerView != null) {
            this.bannerView.removeFromContainer();
        }
        this.bannerView = bannerView;
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();
        // Parent cleanup runs first. Nulling the field afterwards means a repeated `destroy` skips
        // the detach step here.
        super.destroy();
        if (bannerView != null) {
            bannerView.removeFromContainer();
            bannerView = null;
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1692000886014L){
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
