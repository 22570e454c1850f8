/*
 * Builds a debug panel of switches, one for each of fifteen fixed log categories, and keeps the
 * set of enabled categories in SharedPreferences through SPUtils. A switch's initial state comes
 * from whether LogConfigManager currently mutes that category. A toggle adds or removes the enum
 * name in a stored string set, commits it, then rebuilds the enabled array with getEnabledConfigs
 * and hands it to LogConfigManager. getEnabledConfigs also seeds a default set of three categories
 * the first time nothing is stored.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogSwitchDebug {


    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});


    private static final String enabledTagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * The activity argument is not stored; the panel uses the application context from
     * Utils.getApp().
     */
    public LogSwitchDebug(Activity activity) {
    }

    void showPanel() {
        long startTime = System.currentTimeMillis();


        // The categories are listed explicitly, so a new LogConfigE constant gets no switch until
        // it is appended here.
        DebugTools.with(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(createLogSwitchItem(LogConfigE.USER_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogSwitchItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogSwitchItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogSwitchItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogSwitchItem(LogConfigE.PUSH))
                        .appendItem(createLogSwitchItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_POOL))

                ).show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each anonymous callback captures logConfigE, so one item controls exactly one category.
     */
    private DebugModelItem createLogSwitchItem(LogConfigE logConfigE) {
        long startTime = System.currentTimeMillis();


        DebugModelItem debugModelItem = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                long startTime = System.currentTimeMillis();


                // The switch shows on when the category is not muted, so it reflects
                // LogConfigManager's live state rather than reading the stored set.
                boolean muted = LogConfigManager.getInstance().isMuted(logConfigE.getValue());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884481L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return !muted;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();


                // The title has two lines: the enum constant name, then its description, for
                // example PUSH on the first line.
                String title = logConfigE.name() + "\n" + logConfigE.getDesc();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884481L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                long startTime = System.currentTimeMillis();


                // A missing set comes back as null, so it is replaced with an empty one before
                // editing.
                Set<String> enabledTags = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (enabledTags == null) {
                    enabledTags = new HashSet<>();
                }
                // The set is copied because SharedPreferences requires that a set returned by
                // getStringSet is not modified in place.
                enabledTags = new HashSet<>(enabledTags);
                // Enum names are the stored form; adding an existing name or removing an absent
                // one leaves the set unchanged.
                if (value) {
                    enabledTags.add(logConfigE.name());
                } else {
                    enabledTags.remove(logConfigE.name());
                }
                // The final true commits synchronously instead of applying in the background.
                SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabledTags, true);
                // The manager receives a complete new array rather than a single change, so every
                // category is refreshed from the stored state.
                LogConfigManager.getInstance().setEnabledConfigs(getEnabledConfigs());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884481L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                long startTime = System.currentTimeMillis();


                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884481L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }

    /**
     * Static, so callers can get the stored enabled categories without building the panel.
     */
    public static LogConfigE[] getEnabledConfigs() {
        long startTime = System.currentTimeMillis();


        Set<String> enabledTags = SPUtils.getInstance(prefsName).getStringSet(enabledTagsKey, null);
        // When nothing is stored yet, USER_TAG, AD_LOAD and AD_SOURCE are seeded and committed, so
        // later calls read the saved set instead of seeding again.
        if (enabledTags == null) {
            enabledTags = new HashSet<>();
            enabledTags.add(LogConfigE.USER_TAG.name());
            enabledTags.add(LogConfigE.AD_LOAD.name());
            enabledTags.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(prefsName).put(enabledTagsKey, enabledTags, true);

        }
        List<LogConfigE> result = new ArrayList<>();
        // The result follows the set's iteration order, not enum declaration order.
        for (String tag : enabledTags) {
            LogConfigE config = null;
            try {
                config = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException e) {
                // stored names that no longer match a config are skipped
            }
            if (config != null) {
                result.add(config);
            }
        }
        // An empty stored set, or one holding only unknown names, gives an empty array rather than
        // null.
        LogConfigE[] ret = result.toArray(new LogConfigE[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
