/*
 * Deprecated Baidu banner loader whose load step creates no banner. It records a load failure with
 * code -100 and moves on to the next loader. The other members cover a banner view held in the
 * parameters' banner container. addBannerToContainer adds the view with the container hidden, and
 * doShow makes the container visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 已废弃
 * 百度Banner的加载器
 */
@Deprecated
public class BaiduBannerLoader extends AdLoader {
    public BaiduBannerLoader(Context context, AdSource telmenoAdId, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, telmenoAdId, positionConfigItem, listener, params, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        String lp=StringDecoder.decode(new byte[]{}, new byte[]{});
        // The failure is recorded first, then loadNext moves loading on to the next source, so
        // this loader never gets as far as a banner.
        loadFailStat(-100,lp);
        loadNext();

        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884931L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private AdView bannerView;
    private final AtomicBoolean shown = new AtomicBoolean(false);
    private void addBannerToContainer() {
        long startTime = System.currentTimeMillis();
        // The container is hidden before the view is added, so nothing appears until doShow sets
        // it back to VISIBLE.
        params.getBannerContainer().setVisibility(View.GONE);
        // The banner fills the container in both width and height.
        params.getBannerContainer().addView(bannerView,  ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884931L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only the container's visibility changes here; the activity argument is not used.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884931L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884931L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every instance of this loader.
        return false;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();

        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884931L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
