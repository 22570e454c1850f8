/*
 * Builds a debug panel with one on/off switch per ad source name reported by AdSourceManager,
 * leaving out one name. Each switch stores its state as a boolean in a single MMKV store, keyed by
 * the ad source name, through the nested SwitchStore. The factory-built item calls back into the
 * anonymous ISettingSwitch to read the current value, show the title, persist a toggle and check
 * clickability. showAdSourcePanel drives the whole flow: collect names, build one item per name,
 * add the model to DebugTools, then show it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.MmkvHolder;

public class AdSourceSwitchDebug {

    /**
     * The activity argument is not stored; the panel is built with the application context from
     * Utils.getApp().
     */
    public AdSourceSwitchDebug(Activity activity) {
    }

    /**
     * Keeps every source flag in one MMKV store named by prefsName, with the ad source name as the
     * key, so two sources never share a flag.
     */
    private static final class SwitchStore {

        private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static boolean readSwitch(String adName) {
            long startTime = System.currentTimeMillis();


            // The default of true means a source with no stored entry reads as enabled, so on
            // first use every switch starts on.
            boolean result = MmkvHolder.getMmkv(prefsName).getBoolean(adName, true);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884482L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private static void writeSwitch(String adName, boolean value) {
            long startTime = System.currentTimeMillis();


            // Only the stored flag changes here; the next readSwitch for the same name returns the
            // new value.
            MmkvHolder.getMmkv(prefsName)
                    .putBoolean(adName, value);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884482L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each anonymous callback captures adName, so every item reads and writes only its own key in
     * SwitchStore.
     */
    private DebugModelItem createSourceSwitchItem(String adName) {
        long startTime = System.currentTimeMillis();


        DebugModelItem debugModelItem = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        long startTime = System.currentTimeMillis();


                        // The switch's initial state comes from the store each time this is
                        // called, not from a cached copy.
                        boolean result = SwitchStore.readSwitch(adName);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884481L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();


                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884481L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // The title is the raw source name, exactly as AdSourceManager returned
                        // it.
                        return adName;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        long startTime = System.currentTimeMillis();


                        // Toggling writes straight through to the store; nothing else is updated
                        // in this class.
                        SwitchStore.writeSwitch(adName, value);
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
                        // Every source switch can be toggled; none is locked.
                        return true;
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelItem;
    }

    void showAdSourcePanel() {
        long startTime = System.currentTimeMillis();


        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Items appear in the order getAdSourceNames returns them.
        for (String adName : AdSourceManager.getInstance().getAdSourceNames()) {
            // The comparison ignores case, so any name equal to the decoded string in any letter
            // case is left out of the panel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adName)) {
                continue;
            }
            debugModel.appendItem(createSourceSwitchItem(adName));
        }

        // The model must be added before show() so the panel opens with all items already in
        // place.
        DebugTools.with(Utils.getApp()).addModel(debugModel).show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884482L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
