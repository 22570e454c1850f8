/*
 * Adapts a TTNativeAd held in the base controller's data field to the generic ad-controller API.
 * View binding flows from onRegisterView to onBindViews, which hands the views to the SDK together
 * with a download listener and an interaction listener. That interaction listener forwards clicks
 * to reportClicked and impressions to reportShown. The getters read fields straight off the native
 * ad, and several return a field other than the one their name suggests, such as getAdId returning
 * the title. getImageUrls caches its result in the inherited extraKeys list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends BaseAdController<TTNativeAd> {

    /**
     * Passed to every AdDownloadListener created in onBindViews.
     */
    private AdLoader adLoader;

    public CsjNativeAd(TTNativeAd o, IAdListener listener, AdLoader AdLoader) {
        super(o, listener);
        adLoader = AdLoader;
    }

    /**
     * Binds only when the reflective lookup fails with NoSuchMethodException; when the method is
     * found, hasListBinding becomes true and this call registers nothing.
     */
    @Override
    public void onRegisterView(ViewGroup viewGroup, View view) {
        long startTime = System.currentTimeMillis();
        boolean hasListBinding = false;
        try {
            // checks whether the base class declares a (ViewGroup, List) method
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasListBinding = true;
        } catch (NoSuchMethodException e) {
            // The failure is only printed; hasListBinding stays false, so the fallback below runs.
            e.printStackTrace();
        }
        if (!hasListBinding) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single view in a one-element list so it can go through the list-based
            // onBindViews.
            List<View> viewList = new ArrayList<>();
            viewList.add(view);
            onBindViews(viewGroup, viewList);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when data is null or viewList is null or empty; otherwise registers every view
     * in viewList with the SDK.
     */
    @Override
    protected void onBindViews(ViewGroup viewGroup, List<View> viewList) {
        long startTime = System.currentTimeMillis();

        if (data != null && viewList != null && viewList.size()>0) {
            // With no container given, the first view serves as the container if it is a
            // ViewGroup, otherwise its parent is cast to ViewGroup; a view with no parent leaves
            // the container null.
            if(viewGroup == null) {
                View buttonAsClickAble = viewList.get(0);
                if (buttonAsClickAble instanceof ViewGroup) {
                    viewGroup = (ViewGroup) buttonAsClickAble;
                } else if (buttonAsClickAble.getParent() != null) {
                    viewGroup = (ViewGroup) buttonAsClickAble.getParent();
                } else {
                    viewGroup = null;
                }
            }

            // Both lists are separate copies of the same views, so each view is registered as both
            // clickable and creative.
            List<View> clickableViews = new ArrayList<>(viewList);
            List<View> creativeViews = new ArrayList<>(viewList);

            // A new listener is attached on each bind, before registerViewForInteraction.
            data.setDownloadListener(new AdDownloadListener(adLoader));

            data.registerViewForInteraction(viewGroup, clickableViews, creativeViews,
                    new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                            long startTime = System.currentTimeMillis();
                            // Plain clicks and creative clicks both go to reportClicked, so the
                            // two are not told apart downstream.
                            reportClicked();
                            long cost = System.currentTimeMillis() - startTime;
                            if (cost > 1692000886002L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            long startTime = System.currentTimeMillis();
                            reportClicked();
                            long cost = System.currentTimeMillis() - startTime;
                            if (cost > 1692000886002L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            long startTime = System.currentTimeMillis();
                            // Impressions reported by the SDK are forwarded to reportShown.
                            reportShown();
                            long cost = System.currentTimeMillis() - startTime;
                            if (cost > 1692000886002L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls destroy on the native ad rather than loading anything; any exception from destroy is
     * swallowed, so the call always returns normally.
     */
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        try {
            data.destroy();
        } catch (Exception e) {

        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Returns a drawable resource id, not a type code.
     */
    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        int data = R.drawable.sceneadsdk_module_csj_ad_tag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Returns the ad's title.
     */
    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns the ad's description.
     */
    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String description = data.getDescription();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Returns the icon's image URL, or null when the ad has no icon.
     */
    @Override
    public String getDesc() {
        long startTime = System.currentTimeMillis();
        TTImage ttImage = data.getIcon();
        if(ttImage != null){
            String imageUrl = ttImage.getImageUrl();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1692000886003L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds the URL list on the first call only; later calls return the same cached list even if
     * the ad's images change.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if(extraKeys == null) {
            extraKeys = new ArrayList<>();
            List<TTImage> images = ((TTNativeAd)data).getImageList();
            // A null image list leaves an empty list cached, so an ad with no images yields an
            // empty result, not null. For example, two images produce two URLs in list order.
            if(images != null) {
                for (TTImage image : images) {
                    extraKeys.add(image.getImageUrl());
                }
            }
        }
        List<String> data = extraKeys;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Returns the ad's button text.
     */
    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String buttonText = data.getButtonText();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the decoded
        // default.
        if(TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    /**
     * True only when the SDK interaction type equals 4; any other value gives false.
     */
    @Override
    public boolean isClickable() {
        long startTime = System.currentTimeMillis();
        boolean clickable = data.getInteractionType() == 4;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickable;
    }

    /**
     * Returns the ad's source field.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String source = data.getSource();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Returns the same decoded constant for every ad.
     */
    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View adView = data.getAdView();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Defaults to an empty string; the label is read from a JSONObject stored in the SDK's
     * media-extra map.
     */
    @Override
    public String getAdTag() {
        long startTime = System.currentTimeMillis();
        String adLabel = "";
        Map<String, Object> mediaExtraInfo = ((TTNativeAd)data).getMediaExtraInfo();
        try {
            // A missing map entry makes jsonObject null, and a non-JSONObject value fails the
            // cast; either exception is caught, and "" is returned.
            if (mediaExtraInfo != null) {
                JSONObject jsonObject = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optString returns "" when the key is absent, so no exception is raised for a
                // missing label field.
                adLabel = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {

        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000886003L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLabel;
    }
}
