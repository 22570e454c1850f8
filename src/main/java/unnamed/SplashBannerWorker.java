/*
 * Loads a native ad as its parent does, but renders it into a banner template when the worker
 * params supply a banner container. When there is no container it uses the parent's render. It
 * reports SPLASH as its source type.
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

/**
 * 开屏转横幅
 *
 */
public class SplashBannerWorker extends GdtNativeAdLoader {

    /**
     * Latest template created by wrapperRender, kept so it can be removed on the next render or on
     * destroy.
     */
    private BannerAdTemplate bannerView;

    public SplashBannerWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener,
                              AdWorkerParams adWorkParams, String name) {
        super(context, adSource, adPositionItem, adListener, adWorkParams,name);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender adView) {
        ViewGroup bannerContainer = null;
        // Null params count the same as a missing container and fall back to the parent's render.
        if (params != null) {
            bannerContainer = params.getBannerContainer();
        }
        if (bannerContainer == null) {
            return super.wrapperRender(adView);
        } else {
            BannerAdTemplate bannerView = new BannerAdTemplate(application, bannerContainer);
            // The previous template is detached before being replaced, so one container never
            // holds two banners.
            if (this.bannerView != null) {
                this.bannerView.removeFromContainer();
            }
            this.bannerView = bannerView;
            return bannerView;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field after removal keeps a later destroy or render from removing it twice.
        if (this.bannerView != null) {
            this.bannerView.removeFromContainer();
            this.bannerView = null;
        }
    }
}
