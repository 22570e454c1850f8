/*
 * Adapts a KsNativeAd to the shared BaseAdController interface. The getters read the title,
 * description, icon, images, button text and source straight from the wrapped ad held in data, and
 * view binding hands the click views to the ad's registerViewForInteraction. Clicks and
 * impressions from the ad's interaction listener are passed on through reportClicked and
 * reportShown, so onBindViews must run before either can be reported. onRegisterView is the
 * single-view path; it forwards to onBindViews only when the base class lacks a list-based
 * registration method.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad given here is read through data by every getter below.
 */
public class KsNativeAdWrapper extends BaseAdController<KsNativeAd> {
    public KsNativeAdWrapper(KsNativeAd ad, IAdListener adListener) {
        super(ad,adListener);
    }

    @Override
    protected void onRegisterView(ViewGroup rootView, View clickView) {
        long start = System.currentTimeMillis();
        // Starts true and is cleared only when reflection finds no matching method.
        boolean hasOtherRegister = true;
        try{
            // getDeclaredMethod checks only methods declared by BaseAdController itself, not
            // inherited ones, and the parameters must be exactly (ViewGroup, List).
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}),ViewGroup.class, List.class);
        }catch (NoSuchMethodException e){
            hasOtherRegister = false;
            e.printStackTrace();
        }
        // When the method exists, nothing is bound here.
        if(!hasOtherRegister){
            AppLogger.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            //基类没有按列表注册的方法，则直接用旧方法注册
            List<View> clickViews = new ArrayList<>();
            // The single click view becomes a one-element list, so this path reuses onBindViews.
            clickViews.add(clickView);
            onBindViews(rootView,clickViews);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883901L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void onBindViews(ViewGroup rootView, List<View> clickViews) {
        long start = System.currentTimeMillis();
        // Nothing is registered without an ad or at least one click view. A null or empty list is
        // ignored silently, and the call then sets up no click or show callbacks.
        if(data != null && clickViews != null && clickViews.size() > 0)
        {
            ViewGroup container = rootView;
            // Fallback when rootView is null: a first click view that is a ViewGroup is used
            // itself, otherwise its parent, otherwise null. For example, a lone Button inside a
            // FrameLayout yields that FrameLayout.
            if(container == null){
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup){
                    //第一个view是container
                    container = (ViewGroup) firstView;
                }else if(firstView.getParent() != null){
                    //第一个view有父容器，父容器作为容器
                    container = (ViewGroup) firstView.getParent();
                }else{
                    //第一个view不是容器且没有父容器，被迫传null
                    container = null;
                }
            }
            // The anonymous listener captures this wrapper, so the ad's callbacks feed its report
            // methods for as long as the ad keeps the listener.
            data.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    // Forwards the click to the base controller's reporting; the view and ad
                    // arguments are not used.
                    KsNativeAdWrapper.this.reportClicked();
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1692000883901L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long start = System.currentTimeMillis();
                    // Within this class, impressions are reported only from this callback.
                    KsNativeAdWrapper.this.reportShown();
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1692000883901L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1692000883901L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
                    // Returns false and never invokes the given OnClickListener.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // Download tip dialog events are received but produce no reporting.
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1692000883901L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1692000883901L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void load() {
        // Does no fetching: the ad already arrived through the constructor.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public int getAdType() {
        long start = System.currentTimeMillis();
        // Returns a drawable resource id for the ad tag image, not a numeric type code.
        int result = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getAdId() {
        long start = System.currentTimeMillis();
        // Fixed value from the decoder, the same for every instance and independent of the wrapped
        // ad.
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        // The title is the ad's app name.
        String result = data.getAppName();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getDesc() {
        long start = System.currentTimeMillis();
        String result = data.getAdDescription();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Built once and cached in extraKeys. Later calls return the same list object, so later
        // changes to the ad's image list are not seen, and edits a caller makes to the list
        // persist.
        if(extraKeys == null){
            extraKeys = new ArrayList<>();
            List<KsImage> ksImages = data.getImageList();
            // A null image list leaves an empty cached list rather than null. Null URLs from
            // individual images are added as they are.
            if(ksImages != null){
                for (KsImage ksImage : ksImages){
                    extraKeys.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> result = extraKeys;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String result = data.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public boolean isClickable() {
        long start = System.currentTimeMillis();
        // Only an interaction type of exactly 1 counts as clickable; every other value gives
        // false.
        boolean result = data.getInteractionType() == 1;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        String result = data.getActionDescription();
        // TextUtils.isEmpty is true for both null and empty strings, so either one falls back to
        // the fixed decoded text.
        if(TextUtils.isEmpty(result)){
            result = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        String result = data.getAdSource();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // Each call builds a new play config with sound turned off.
        KSAdVideoPlayConfigImpl impl = new KSAdVideoPlayConfigImpl();
        impl.setVideoSoundEnable(false);
        // Uses the global context from AdCoreConfig rather than a view's context.
        View result = data.getVideoView(AdCoreConfig.getContext(), impl);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public KsNativeAd dispatchClosed(){
        long start = System.currentTimeMillis();
        // Only returns the wrapped ad; it performs no close handling or reporting.
        KsNativeAd result = this.data;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1692000883902L) System.out.println(elapsed +StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
}
