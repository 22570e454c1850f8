/*
 * Builds a debug page with three editable items and one read-only item. Each editable item starts
 * an ad test for the ad code the user enters, and the read-only item reports information about the
 * most recent test ad. The splash and feed items launch test activities. The ad test item creates
 * an AdWorker, stores it in a field and loads it; when loading succeeds the ad is shown on the top
 * activity and the info item is refreshed. The info item reads that shared field lazily, so its
 * text stays empty until an ad test has created a worker. The constructor builds all items, and
 * show2() assembles them and displays the page.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AppLogger;
import unnamed.LoggingAdListener;

/**
 * Debug page with splash, feed and ad loading tests.
 */
class DebugPanel {
    /**
     * This activity is used for the toasts raised by ad callbacks and for starting the feed test;
     * the splash test uses the context supplied by the tool instead.
     */
    private Activity activity;
    private DebugModelItem splashItem;
    private DebugModelItem adTestItem;
    private DebugModelItem feedTestItem;
    /**
     * adInfoItem is kept as the concrete copy type so the ad callbacks can call
     * getUpdateListener().update() and make the page re-read defaultValue().
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem;
    /**
     * Every ad test submission overwrites this field with a new worker, and the ad callbacks and
     * the info item always read the current value rather than the worker of the test that started
     * them.
     */
    private AdWorker adWorker;

    DebugPanel(Activity activity) {
        this.activity = activity;
        splashItem = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1692000884482L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        String value = StringDecoder.decode(new byte[]{}, new byte[]{});

                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1692000884482L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return value;
                    }

                    // The return value reports whether the splash test activity was started: true
                    // on success, false if start() threw, in which case the stack trace is
                    // printed.
                    @Override
                    public boolean onChangeValue(Context context, String adCode) {
                        long startTime = System.currentTimeMillis();
                        try {
                            // The entered text is passed straight through as the ad code, with no
                            // check that it is non-empty.
                            SplashTestActivity.start(context, adCode);
                        } catch (Exception e) {
                            e.printStackTrace();

                            long endTime = System.currentTimeMillis();
                            if ((endTime - startTime) > 1692000884482L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }

                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1692000884482L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                });
        adTestItem = new DebugModelItemEditFac().
                create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {


                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1692000884483L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return title;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        String value = StringDecoder.decode(new byte[]{}, new byte[]{});

                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1692000884483L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return value;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String adCode) {
                        long startTime = System.currentTimeMillis();
                        try {
                            // The worker gets the application context and a SceneAdRequest built
                            // from the entered code. The anonymous listener extends
                            // LoggingAdListener, and every override calls super first so that
                            // behavior still runs.
                            adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(adCode), null, new LoggingAdListener() {

                                @Override
                                public void onAdLoaded() {
                                    long callbackStart = System.currentTimeMillis();
                                    super.onAdLoaded();
                                    // The ad is shown on whatever activity is on top when loading
                                    // completes, found through ActivityUtils, not on the panel's
                                    // stored activity.
                                    adWorker.show(ActivityUtils.getTopActivity());
                                    // Refreshing after show makes the info item call
                                    // adWorker.getAdInfo() again for the newly loaded ad.
                                    adInfoItem.getUpdateListener().update();

                                    long callbackEnd = System.currentTimeMillis();
                                    if ((callbackEnd - callbackStart) > 1692000884482L) {
                                        System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                }

                                @Override
                                public void onAdShowFailed() {
                                    long callbackStart = System.currentTimeMillis();
                                    super.onAdShowFailed();
                                    // A show failure only raises a short toast; unlike a load
                                    // failure, it does not refresh the info item.
                                    Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                                    long callbackEnd = System.currentTimeMillis();
                                    if ((callbackEnd - callbackStart) > 1692000884482L) {
                                        System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                }

                                @Override
                                public void onAdFailed(String reason) {
                                    long callbackStart = System.currentTimeMillis();
                                    super.onAdFailed(reason);
                                    // The failure reason is appended to a decoded prefix in the
                                    // toast, and the info item is refreshed so it reflects the
                                    // worker after the failure.
                                    Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason, Toast.LENGTH_SHORT).show();
                                    adInfoItem.getUpdateListener().update();

                                    long callbackEnd = System.currentTimeMillis();
                                    if ((callbackEnd - callbackStart) > 1692000884482L) {
                                        System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                }

                                @Override
                                public void onStimulateFail(ErrorInfo info) {
                                    long callbackStart = System.currentTimeMillis();
                                    super.onStimulateFail(info);
                                    // The error info is both logged through AppLogger and shown in
                                    // a toast, using its toString() in each case.
                                    AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());
                                    Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString(), Toast.LENGTH_SHORT).show();

                                    long callbackEnd = System.currentTimeMillis();
                                    if ((callbackEnd - callbackStart) > 1692000884482L) {
                                        System.out.println((callbackEnd - callbackStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                }
                            });
                            // load() is called only after the constructor result is stored in
                            // adWorker, so a callback that runs during load() sees this worker
                            // when it calls adWorker.show().
                            adWorker.load();
                        } catch (Exception e) {
                            e.printStackTrace();

                            long endTime = System.currentTimeMillis();
                            if ((endTime - startTime) > 1692000884483L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // Any exception thrown while building or loading the worker is printed
                            // and reported as false. The field may still hold an earlier worker if
                            // the AdWorker constructor threw before assignment.
                            return false;
                        }

                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1692000884483L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                });
        this.feedTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {


            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1692000884483L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String value = StringDecoder.decode(new byte[]{}, new byte[]{});

                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1692000884483L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }

            @Override
            public boolean onChangeValue(Context context, String adCode) {
                long startTime = System.currentTimeMillis();
                try {
                    // The feed test is started from the panel's stored activity, not the context
                    // argument, and returns false only if start() throws.
                    FeedTestDialogActivity.start(activity, adCode);
                } catch (Exception e) {
                    e.printStackTrace();

                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1692000884483L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1692000884483L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        });
        // The cast is needed because the factory's create() returns the general item type, while
        // the callbacks need the copy type's update listener.
        adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // Until the first ad test creates a worker, this returns an empty string instead
                // of calling getAdInfo().
                if (adWorker != null) {
                    String info = adWorker.getAdInfo();

                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1692000884483L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return info;
                } else {

                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1692000884483L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return "";
                }
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});

                long endTime = System.currentTimeMillis();
                // Like the other timing checks, this prints the elapsed milliseconds with a
                // decoded suffix only when they exceed the constant, and leaves the title
                // unchanged.
                if ((endTime - startTime) > 1692000884483L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }
        });
    }

    /**
     * Each call builds a new DebugModel but reuses the same four item instances in the order
     * splash, feed, ad test, info. That reuse is why the callbacks' updates to adInfoItem reach
     * whichever page shows it.
     */
    public void show2() {
        long startTime = System.currentTimeMillis();
        DebugTools.with(Utils.getApp()).addModel(
                DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(splashItem).appendItem(feedTestItem).appendItem(adTestItem).appendItem(adInfoItem)
        ).show();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1692000884483L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
