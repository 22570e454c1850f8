/*
 * Loads one Pangle express banner through the SDK, renders it, and later puts its view into the
 * banner container taken from params. loadAd builds a slot with buildAdSlot5, which getBidId also
 * uses to request a bidding token. loadAd keeps the first returned ad in expressAd and reports it
 * as loaded only after rendering succeeds. A load error, an empty result or a render failure moves
 * on through loadNext. doShow and getAdvertisersInformation both need a loaded ad in expressAd,
 * and onDestroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲banner
 */
public class PangleBannerAd extends BiddingAdLoader {

    /**
     * Height in dp passed with the accepted express size; it starts at 0 and this class never
     * assigns it.
     */
    protected int expressHeight = 0;

    /**
     * First ad from the latest successful load; read by doShow, the dislike callback and
     * readMediaExtraInfo, and set to null by onDestroy.
     */
    private TTNativeExpressAd expressAd;
	/**
	 * Built once per load and kept so doShow can attach the same callbacks again before adding the
	 * view.
	 */
	private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public PangleBannerAd(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams params, String listenerKey) {
        super(ctx, adp, positionConfigItem, iAdListener, params, listenerKey);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Exceptions from the reflection pass straight out; with no loaded ad, expressAd is null
        // and readMediaExtraInfo fails with a NullPointerException.
        JSONObject mediaExtraInfo = readMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    protected String getBidId() {
        long startTime = System.currentTimeMillis();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
		AdSlot adSlot = buildAdSlot5();
		// The token comes from the same slot settings that loadAd builds, so the code id and width
		// match the later load.
		String bidToken = ttAdManager.getBiddingToken(adSlot, true, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot5();
		TTAdNative adNative = createAdNative2();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The failure is recorded with both the SDK error code and the message before the
                // next source is tried.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000886013L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long loadStartTime = System.currentTimeMillis();
                // A null or empty list counts as a failure, but it only calls loadNext and records
                // no failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long loadElapsed = System.currentTimeMillis() - loadStartTime;
                    if (loadElapsed > 1692000886013L) {
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the count of 1 requested in
                // buildAdSlot5.
                expressAd = list.get(0);
				applyRequestIds(expressAd.getMediaExtraInfo());

				expressAd.setDownloadListener(new AdDownloadListener(PangleBannerAd.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {
						long startTime = System.currentTimeMillis();
						if (adListener != null) {
							adListener.onAdClicked();
						}
						AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
					
					@Override
					public void onAdShow(View view, int i) {
						long startTime = System.currentTimeMillis();
						// Clears the base class's click and show-notified flags each time the ad
						// is shown.
						mIsClick = false;
						mIsNotifyShowEvent = false;
						if (adListener != null) {
							adListener.onAdShowed();
						}
						AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
					
					@Override
					public void onRenderFail(View view, String s, int i) {
						long startTime = System.currentTimeMillis();
						// A render failure is handled like a load failure and passes control to
						// the next source.
						loadNext();
						AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
					
					@Override
					public void onRenderSuccess(View view, float v, float v1) {
						long startTime = System.currentTimeMillis();
						// onAdLoaded fires only here, so listeners never hear "loaded" for an ad
						// whose rendering failed.
						if (adListener != null) {
							adListener.onAdLoaded();
						}
						AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
				};
				// The listener is set before render so the render outcome reaches onRenderSuccess
				// or onRenderFail.
				expressAd.setExpressInteractionListener(expressInteractionListener);

                expressAd.render();
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1692000886013L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000886013L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 构造广告位对象 */
    private AdSlot buildAdSlot5() {
    	long startTime = System.currentTimeMillis();
    	// Falls back to 320 dp when there is no container or its inner width is not positive, for
    	// example before layout, when the width is still 0.
    	int expectedWidth = 320;
    	if (params != null && params.getBannerContainer() != null) {
    		ViewGroup containerView = params.getBannerContainer();
    		// Padding is removed first; a 1080 px container with 24 px padding on each side gives
    		// 1032 px, which pxToDp then converts.
    		int paddingLeftRight = containerView.getPaddingStart() + containerView.getPaddingEnd();
    		int width = containerView.getWidth() - paddingLeftRight;
    		if (width > 0) {
    			expectedWidth = DimensionUtils.pxToDp(width);
			}
		}

		AdSlot.Builder builder = new AdSlot.Builder()
				.setCodeId(positionId)//广告位id
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expectedWidth, expressHeight); //期望模板广告view的size,单位dp

		// The image size is set on its own in pixels, apart from the dp express size above.
		builder.setImageAcceptedSize(640, 320);

		// A non-empty adm holds a bid response; withBid makes the load use that bid instead of a
		// plain request.
		if (!TextUtils.isEmpty(adm)) {
			builder.withBid(adm);
		}
		// configureAdSlot runs last before build, so its settings come after the ones made here.
		configureAdSlot(builder);
		AdSlot adSlot = builder.build();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1692000886013L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
   		long startTime = System.currentTimeMillis();
        // A view that already has a parent is not added twice. After dislike removes the view, its
        // parent is null again, so a later call would add it back.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {// parent为空表示尚未添加到容器
			if (params != null && params.getBannerContainer() != null) {
				// Listeners are set again here so callbacks refer to this loader at show time.
				expressAd.setDownloadListener(new AdDownloadListener(this));
				expressAd.setExpressInteractionListener(expressInteractionListener);
				// The dislike dialog needs the showing activity, so it is bound here rather than
				// at load time.
				expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
					@Override
					public void onShow() {
						long startTime = System.currentTimeMillis();
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
					
					@Override
					public void onSelected(int i, String s, boolean b) {
						long startTime = System.currentTimeMillis();
						// expressAd may already be null after onDestroy, so the view is removed
						// only while the ad is still held.
						if (expressAd != null) {
							ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
						}
						if (adListener != null) {
							// Choosing a dislike reason counts as closing the banner for the
							// listener.
							adListener.onAdClosed();
						}
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
					
					@Override
					public void onCancel() {
						long startTime = System.currentTimeMillis();
						long elapsed = System.currentTimeMillis() - startTime;
						if (elapsed > 1692000886013L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
				});
				// The view is added with default layout parameters to the container whose width
				// sized the slot.
				params.getBannerContainer().addView(expressAd.getExpressAdView());
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1692000886013L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
    
    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The base class cleans up first; then the ad is destroyed and set to null, so doShow and
        // the dislike callback skip it.
        super.onDestroy();
    	if (expressAd != null){
			expressAd.destroy();
			expressAd = null;
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1692000886013L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/** 通过反射读取广告内部对象的附加信息 */
	protected JSONObject readMediaExtraInfo() throws Throwable {
		long startTime = System.currentTimeMillis();
		// getDeclaredField searches only the ad's runtime class and not its superclasses, and
		// throws NoSuchFieldException if no such field exists there.
		Field filed=expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The field is not public, so access checks are turned off before reading it.
		filed.setAccessible(true);
		Object innerAd=filed.get(expressAd);
		// The method is looked up on the inner object's own runtime class with no parameters and
		// invoked with none.
		Method method=innerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The cast throws ClassCastException if the method returns something other than a
		// JSONObject; a null result is returned as null.
		JSONObject mediaExtraInfo = (JSONObject) method.invoke(innerAd);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1692000886013L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mediaExtraInfo;
	}
}
