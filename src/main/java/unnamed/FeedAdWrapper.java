/*
 * Adapts one recycler SDK ad to the ad core's BaseAdController. It exposes the ad's title, text,
 * first image, icon and interaction type. When onBindViews is called, it attaches the ad to host
 * views so that clicks reach reportClicked, and it binds a media view for video ads. The activity
 * used for binding comes from setActivity, which FeedAdWorker.doShow calls just before rendering.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class FeedAdWrapper extends BaseAdController<RecyclerAdData> {
    /**
     * Set only through setActivity; it stays null until the worker shows the ad.
     */
    private Activity activity;
    public FeedAdWrapper(RecyclerAdData adDataItem, IAdListener adListener) {
        super(adDataItem, adListener);
    }

    @Override
    public void load() {

        // Here load does not fetch anything: it destroys the wrapped ad and ignores any exception
        // from the SDK.
        if (data != null) {
            try {
                ((RecyclerAdData)data).destroy();
            } catch (Exception e) {
            }
        }
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onBindViews(ViewGroup viewGroup, List<View> list) {
        // Nothing is bound when the ad, the list or the list contents are missing.
        if (!(data == null || list == null)) {
            if (list.size() > 0) {
                ViewGroup view = null;
                if (viewGroup == null) {
                    // fall back to the first view, or its parent when it is not a container
                    View view2 = list.get(0);
                    if (view2 instanceof ViewGroup) {
                        view = (ViewGroup) view2;
                    } else {
                        view = view2.getParent() == null ? null : (ViewGroup) view2.getParent();
                    }
                } else {
                    view = viewGroup;
                }
                // The SDK is given its own copy of the caller's view list.
                ArrayList arrayList = new ArrayList(list);
                RecyclerAdData recyclerAdData = (RecyclerAdData) data;
                Activity activity = this.activity;
                // The ad is bound to the parent of the resolved container. For example, a TextView
                // inside a LinearLayout inside a FrameLayout resolves to the LinearLayout, and
                // binding targets the FrameLayout.
                ViewGroup viewGroup2 = (ViewGroup) view.getParent();
                RecylcerAdInteractionListener interactionListener = new RecylcerAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Every SDK click is forwarded to the controller's click reporting.
                        reportClicked();
                    }
                };
                recyclerAdData.bindAdToView(activity, viewGroup2, arrayList, interactionListener);
                // Video ads (pattern type 2) get the media view bound on the container itself; all
                // video callbacks are ignored.
                if (((RecyclerAdData) data).getAdPatternType() == 2) {
                    ((RecyclerAdData) data).bindMediaView(view, new RecyclerAdMediaListener() {
                        @Override
                        public void onVideoCompleted() {
                        }

                        @Override
                        public void onVideoError() {
                        }

                        @Override
                        public void onVideoLoaded() {
                        }

                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoResume() {
                        }

                        @Override
                        public void onVideoStart() {
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getAdType() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getAdId() {
        // The title doubles as the ID, so two ads with the same title report the same ID.
        return data.getTitle();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDesc() {
        return data.getContent();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once from the first image URL and cached in extraKeys; later calls return the same
        // list.
        if (this.extraKeys == null) {
            this.extraKeys = new ArrayList();
            this.extraKeys.add(((RecyclerAdData) this.data).getImgUrls()[0]);
        }
        return this.extraKeys;
    }

    @Override
    public String getIconUrl() {
        return ((RecyclerAdData) this.data).getIconUrl();
    }

    @Override
    public boolean isClickable() {
        // Only interaction type 1 counts as clickable.
        return ((RecyclerAdData) this.data).getInteractionType() == 1;
    }

    @Override
    public String getButtonText() {
        return ((RecyclerAdData) this.data).getInteractionType() == 1 ? "" : "";
    }

    @Override
    public String getAdSource() {
        return "bingomobi";
    }

    @Override
    public View getAdView() {
        // No ready-made view is supplied; callers build their own and pass it to onBindViews.
        return null;
    }
}
