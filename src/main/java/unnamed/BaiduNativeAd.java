/*
 * Adapts a loaded Baidu NativeResponse, held in the parent's data field, to the ad core's
 * BaseAdController. The getters pass through the response's title, description, icon, images,
 * brand and logo, and getAdView builds a video view for video ads. onRegisterView and onBindViews
 * register the given views with the SDK, whose callbacks turn a click into reportClicked and an
 * exposure into recordImpression plus reportShown. extraKeys and nativeView are built on first use
 * and then reused.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdController<NativeResponse> {
    /**
     * The context passed in by the loader, used only to create the video view in getAdView.
     */
    private final Context context;
    /**
     * Built on the first getAdView call for a video ad and returned again on every later call.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse data, IAdListener listenerRef) {
        super(data,  listenerRef);
        this.context = context;
    }


    /**
     * Looks up, by reflection, a method of a given name that BaseAdController declares with
     * ViewGroup and List parameters. This method binds the views itself only when that lookup
     * fails.
     */
    @Override
    protected void onRegisterView(ViewGroup viewGroup, View btn) {
        long startTime=System.currentTimeMillis();
        boolean method_exists = false;
        try {
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), ViewGroup.class, List.class);
            method_exists = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!method_exists) {
            AppLogger.logWarn(null,StringDecoder.decode(new byte[0], new byte[0]));
            // The single button becomes a one-item click list, for example [btn], which
            // onBindViews then registers.
            List<View> clicks = new ArrayList<>();
            clicks.add(btn);
            onBindViews(viewGroup,clicks);
        }
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    @Override
    protected void onBindViews(ViewGroup viewGroup, List<View> clicks) {long startTime=System.currentTimeMillis();
        // Nothing is registered when there is no response or when no click view is given.
        if (data == null || clicks == null || clicks.size() <= 0) {
            long elapsed=(System.currentTimeMillis() - startTime);
            if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            return;
        }
        ViewGroup registeredView = viewGroup;
        // With no container, the first click view is used if it is itself a ViewGroup, otherwise
        // its parent; a detached non-group view leaves registeredView null.
        if (viewGroup == null) {
            View firstClick = clicks.get(0);
            if (firstClick instanceof ViewGroup) {
                registeredView = (ViewGroup) firstClick;
            } else if (firstClick.getParent() != null) {
                registeredView = (ViewGroup) firstClick.getParent();
            }
        }
        // Captured for onADExposed, which passes this same view to recordImpression.
        final View exposedView = registeredView;
        // The same click list fills both view-list parameters of registerViewForInteraction.
        data.registerViewForInteraction(registeredView, clicks, clicks, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {long startTime=System.currentTimeMillis();
                AppLogger.logWarn(null,StringDecoder.decode(new byte[0], new byte[0]));
                // A click is logged and then reported through the parent.
                reportClicked();
                long elapsed=(System.currentTimeMillis() - startTime);
                if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onADExposed() {long startTime=System.currentTimeMillis();
                AppLogger.logWarn(null,StringDecoder.decode(new byte[0], new byte[0]));
                // The impression is recorded on the SDK response first and then reported to the
                // core's listeners.
                data.recordImpression(exposedView);
                reportShown();
                long elapsed=(System.currentTimeMillis() - startTime);
                if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onADExposureFailed(int i) {long startTime=System.currentTimeMillis();
                long elapsed=(System.currentTimeMillis() - startTime);
                if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onADStatusChanged() {
                long startTime=System.currentTimeMillis();
                AppLogger.logWarn(null,StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed=(System.currentTimeMillis() - startTime);
                if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            }

            @Override
            public void onAdUnionClick() {long startTime=System.currentTimeMillis();
                AppLogger.logWarn(null,StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed=(System.currentTimeMillis() - startTime);
                if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            }
        });
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * The response arrives already loaded through the constructor, so load has nothing to do.
     */
    @Override
    public void load() {
        long startTime=System.currentTimeMillis();

        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Returns the Baidu logo mipmap resource id as the ad type value.
     */
    @Override
    public int getAdType() {
        long startTime=System.currentTimeMillis();
        int ret = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    /**
     * Returns the Baidu logo URL as the scene name, after logging it.
     */
    @Override
    public String getSceneName() {
        long startTime=System.currentTimeMillis();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[0], new byte[0])+data.getBaiduLogoUrl());
        String ret = data.getBaiduLogoUrl();
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public String getTitle() {
        long startTime=System.currentTimeMillis();
        String ret = data.getTitle();
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public String getDesc() {
        long startTime=System.currentTimeMillis();
        String ret = data.getDesc();
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public String getIconUrl() {
        long startTime=System.currentTimeMillis();
        String ret = data.getIconUrl();
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    /**
     * Built once and then cached in extraKeys. A non-empty single image URL takes priority;
     * otherwise all multi-picture URLs are used. For example, no single image and three
     * multi-picture URLs give a three-item list. With neither, the cached list stays empty and is
     * not rebuilt on later calls.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime=System.currentTimeMillis();
        if(extraKeys == null){
            extraKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                extraKeys.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                extraKeys.addAll(data.getMultiPicUrls());
            }
        }
        List<String> ret = extraKeys;
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public String getButtonText() {
        long startTime=System.currentTimeMillis();
        // Picks the download text for clickable ads and the detail text otherwise, read through
        // the global AdCoreConfig context rather than the stored one.
        int btn = isClickable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String ret = AdCoreConfig.getContext().getResources().getString(btn);
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public boolean isClickable() {
        long startTime=System.currentTimeMillis();
        // Only action type 2 counts as clickable; every other value does not.
        boolean ret = data.getAdActionType() == 2;
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public String getAdSource() {
        long startTime=System.currentTimeMillis();
        String ret = data.getBrandName();
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public String getAdId() {long startTime=System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[0], new byte[0]);
        long elapsed=(System.currentTimeMillis() - startTime);
        if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
        return ret;
    }

    @Override
    public View getAdView() {
        long startTime=System.currentTimeMillis();
        // Only a response with a non-empty video URL and a positive duration gets a view; any
        // other ad returns null here.
        if(!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0)
        {
            // The view is set up and rendered once; later calls return the same rendered view
            // without calling render again.
            if(nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem((data));
                nativeView.render();
            }
            XNativeView retView = nativeView;
            long elapsed=(System.currentTimeMillis() - startTime);
            if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            return retView;
        }else{
            AppLogger.logInfo(null,StringDecoder.decode(new byte[0], new byte[0]));
            long elapsed=(System.currentTimeMillis() - startTime);
            if(elapsed > 1692000884918L) System.out.println(elapsed+ StringDecoder.decode(new byte[0], new byte[0]));
            return null;
        }
    }
}
