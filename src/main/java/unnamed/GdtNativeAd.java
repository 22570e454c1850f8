/*
 * Adapts one loaded native unified ad object to the app's ad controller so it can be shown,
 * clicked and tracked. onRegisterView checks by reflection for a list-binding method on
 * BaseAdController and, when it is absent, passes its single click view to onBindViews.
 * onBindViews finds or creates a NativeAdContainer, binds the ad to it, and routes exposure, click
 * and error events to the base reporting and to StatisticsManager. getAdView lazily creates the
 * MediaView that onBindViews binds for video, so getAdView must run before onBindViews for video
 * to be attached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends BaseAdController<NativeUnifiedADData> {

    private final String slotId;
    private final String channelId;
    private final String sourceId;
    /**
     * Set only by getAdView for pattern type 2 and read by onBindViews; it stays null for other ad
     * types.
     */
    private MediaView mediaView;
    /**
     * Null when the shorter constructor is used; onBindViews then builds a default option and
     * keeps it here for later binds.
     */
    private VideoOption videoOption;
    /**
     * Width and height of the spacer view that receives clicks when no ancestor container exists,
     * converted from 15 dp to pixels once when the class loads.
     */
    private static final int spacerSize = DimensionUtils.dpToPx(15.0F);

    public GdtNativeAd(NativeUnifiedADData data,  String slotId, String channelId, String sourceId, IAdListener listener) {
        // Passes a null VideoOption, so playback uses a default option built in onBindViews.
        this(data, null,  slotId, channelId, sourceId, listener);
    }

    public GdtNativeAd(NativeUnifiedADData data, VideoOption videoOption, String slotId, String channelId, String sourceId, IAdListener listener) {
        super(data, listener);
        this.slotId = slotId;
        this.channelId = channelId;
        this.sourceId = sourceId;
        this.videoOption = videoOption;
    }

    @Override
    protected void onRegisterView(ViewGroup rootView, View clickView) {
        boolean hasBindView = true;
        try {
            // Only tests whether BaseAdController declares a method with the decoded name taking a
            // ViewGroup and a List; the returned Method is discarded.
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasBindView = false;
        }
        // Without the base class method, bind the single click view through the list variant here
        if (!hasBindView) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onBindViews(rootView, clickViews);
        }
    }

    @Override
    protected void onBindViews(ViewGroup rootView, List<View> clickViews) {
        if (rootView == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        Context context = rootView.getContext();
        NativeAdContainer adContainer = findAdContainer(rootView);
        List<View> boundViews;
        // With no container among the ancestors, a full-size container (-1 is MATCH_PARENT) is
        // appended to the root and holds a spacer view, which is the only view passed to
        // bindAdToView.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            rootView.addView(adContainer, -1, -1);
            View clickView = new View(context);
            boundViews = new ArrayList<>();
            boundViews.add(clickView);
            adContainer.addView(clickView, spacerSize, spacerSize);
            View finalClickView = clickView;
            // Only the first caller view is wired; it fires the spacer's click listener and then
            // records the tap on the caller view for analytics.
            clickViews.get(0).setOnClickListener(v -> performClickAndTrack(finalClickView, v));
        } else {
            // An existing ancestor container lets every caller view be bound directly.
            boundViews = clickViews;
        }
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());
        data.bindAdToView(context, adContainer, null, boundViews);
        data.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                reportShown();
            }

            @Override
            public void onADClicked() {
                reportClicked();
            }

            @Override
            public void onADError(AdError adError) {
                String errorMsg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // The message joins the error code, a decoded separator and the SDK text; 1 is the
                // error type passed to reportAdError.
                StatisticsManager.getInstance(AdCoreConfig.getContext()).reportAdError(1, slotId, channelId, sourceId, errorMsg);
            }

            @Override
            public void onADStatusChanged() {

            }
        });
        // Video is bound only if getAdView already created the MediaView, which happens only for
        // pattern type 2.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }
            });
        }

    }

    private static void performClickAndTrack(View finalClickView, View v) {
        finalClickView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Walks up to six ancestors looking for an existing NativeAdContainer
    private NativeAdContainer findAdContainer(ViewGroup rootView) {
        ViewParent parent = rootView.getParent();
        int maxDepth = 5;
        while (maxDepth-- >= 0) {
            if (parent instanceof NativeAdContainer) {
                return (NativeAdContainer) parent;
            }
            if (parent == null) {
                return null;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public void load() {
        // Releases the held ad data; any exception thrown by destroy is ignored.
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getTitle() {
        // Prefers a non-empty app name from getAppMiitInfo, otherwise falls back to the ad title.
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            return data.getAppMiitInfo().getAppName();
        }
        return data.getTitle();
    }

    @Override
    public String getDesc() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Builds the list once and caches it in extraKeys; for example, three URLs from getImgList
        // give a three-item list, while a null or empty list gives a single item from getImgUrl,
        // which may itself be null.
        if (extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<String> imageList = data.getImgList();
            if (imageList != null && !imageList.isEmpty()) {
                extraKeys.addAll(imageList);
            } else {
                extraKeys.add(data.getImgUrl());
            }
        }
        return extraKeys;
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isClickable() {
        // Only app ads report as clickable.
        return data.isAppAd();
    }

    @Override
    public String getAdSource() {
        // Returns the title, the same value getTitle falls back to.
        return data.getTitle();
    }

    @Override
    public String getAdId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // For pattern type 2 one MediaView is created with the context from AdCoreConfig and
        // reused on later calls; every other type returns null.
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(AdCoreConfig.getContext());
            }
            return mediaView;
        }
        return null;
    }
}
