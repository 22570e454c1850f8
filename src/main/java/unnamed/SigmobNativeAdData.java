/*
 * Wraps one WindNativeAdData as a native ad controller for the base class, exposing its text
 * fields and building a media container for display. render must run first: it creates the
 * MediaViewLayout and, from the ad's pattern type, either adds an ImageView to bind or marks the
 * ad as video. onBindViews then hands the container and click views to the SDK and binds the image
 * or media slot that render chose. It also turns exposure, click and error events into
 * reportShown, reportClicked and the listener's show-failed callbacks. render and onBindViews
 * share state through mediaView, imageViews and hasVideo.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAdData extends BaseAdController<WindNativeAdData> {
    /**
     * Created by render and null until it runs, so before that getAdView returns null and a video
     * bind would fail.
     */
    private MediaViewLayout mediaView;

    /**
     * Holds the single ImageView built for image patterns; it stays null for other patterns, which
     * makes onBindViews skip bindImageViews.
     */
    private List<ImageView> imageViews;
    /**
     * True only when render saw pattern 1, and it selects the media-container bind in onBindViews;
     * a later render with a pattern other than 1, 2 or 3 leaves the previous value in place.
     */
    private boolean hasVideo;

    public SigmobNativeAdData(WindNativeAdData ad, IAdListener listener) {
        super(ad, listener);
    }

    /**
     * Expects render to have run: with hasVideo true it calls mediaView.getMediaContainer(), so
     * mediaView must be non-null. The same clickViews list is passed for both view-list arguments
     * of bindViewForInteraction, and the listener registered here is the only source of the shown
     * and clicked reports.
     */
    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long currentTimeMillis = System.currentTimeMillis();
        data.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                // The SDK's exposure event is the point where the impression is reported to the
                // base class.
                reportShown();
                long l = System.currentTimeMillis() - currentTimeMillis;
                // Prints the elapsed time only past a threshold that is never reached in practice
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                reportClicked();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Detail show and dismiss, like all the video callbacks below, only run the timing
            // check and report nothing.
            @Override
            public void onAdDetailShow() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdDetailDismiss() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdError(WindAdError windAdError) {
                long currentTimeMillis = System.currentTimeMillis();
                // With no listener the error is dropped; an IExtendedAdListener gets the SDK error
                // code and message wrapped in ErrorInfo, while any other listener only gets the
                // no-argument failure callback.
                if (listener != null) {
                    if (listener instanceof IExtendedAdListener) {
                        ((IExtendedAdListener)listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        listener.onAdShowFailed();
                    }
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1692000885187L) {
                    System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Image binding runs only for patterns 2 and 3, where render filled imageViews with its
        // one ImageView.
        if (imageViews != null) {
            data.bindImageViews(imageViews, 0);
        }
        // Video ads bind the SDK player into the empty container render left for it; none of the
        // player's events are forwarded to the listener.
        if (hasVideo) {
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692000885188L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692000885188L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692000885188L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692000885188L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692000885188L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1692000885188L) {
                        System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a MediaViewLayout that fills the parent's width, wraps its content height and is
     * centered, then prepares the media slot for the ad's pattern type. For pattern 2 or 3 it adds
     * one ImageView to the container and stores it for binding; for pattern 1 it only sets
     * hasVideo, leaving the container empty for the player. Any other pattern adds nothing, so
     * onBindViews then binds only the container and click views.
     */
    void render(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        mediaView = new MediaViewLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(layoutParams);

        int mDmPatternType = data.getAdPatternType();
        // Patterns 3 and 2 show an image, pattern 1 plays a video
        if (mDmPatternType == 3 || mDmPatternType == 2) {
            // The image view matches the container's width and wraps its height, the same sizing
            // the outer layout uses.
            ImageView iv = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(iv);
            mediaView.getMediaContainer().addView(iv, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            hasVideo = false;
            AppLogger.logDebug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (mDmPatternType == 1) {
            hasVideo = true;
            AppLogger.logDebug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the wrapped ad data through destroy when it is non-null; any Exception thrown there
     * is caught and ignored.
     */
    @Override
    public void load() {
        long currentTimeMillis = System.currentTimeMillis();
        if (data != null) {
            try {
                data.destroy();
            } catch (Exception e) {

            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a drawable resource id from this module's resources as the type value.
     */
    @Override
    public int getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        int adTag = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Uses the ad's title as the id, the same string getTitle returns.
     */
    @Override
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = data.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = data.getTitle();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getDesc() {
        long currentTimeMillis = System.currentTimeMillis();
        String iconUrl = data.getDesc();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Always returns null, so callers must handle a missing image list.
     */
    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String ctaText = data.getIconUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaText;
    }

    /**
     * Always false, whatever the ad data holds.
     */
    @Override
    public boolean isClickable() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The button text is the SDK's call-to-action text.
     */
    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = data.getCTAText();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String source = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Returns the layout built by render, or null if render has not run; the image or video sits
     * inside its media container.
     */
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        MediaViewLayout view = this.mediaView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1692000885188L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
