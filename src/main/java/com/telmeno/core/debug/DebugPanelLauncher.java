/*
 * Opens the in-app debug tools after asking for one runtime permission through utilcode's
 * PermissionUtils. requestPermission registers three things: a rationale handler that always asks
 * again, a callback, and a theme that makes the permission request screen full screen. The
 * callback builds and shows the DebugTools panel only when the permission is granted, and shows a
 * toast when it is denied. The panel combines the device-info model from DebugModelFactory, the
 * model from DebugMenuBuilder, and four entries that each open a separate debug screen for the
 * launcher's activity.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {
    /**
     * Host activity for the models and for every panel opened from the menu; fixed at
     * construction.
     */
    private final Activity activity;
    /**
     * Null until the permission is granted. It is assigned in onGranted and replaced with a new
     * instance on each later grant.
     */
    private DebugTools debugTools;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns as soon as request() is issued; the panel appears later, from the callback, and only
     * on grant.
     */
    public void requestPermission() {
        long startTime = System.currentTimeMillis();
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> {
                    continueAfterRationale(activity, shouldRequest);
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        long startTime = System.currentTimeMillis();
                        // Both models are rebuilt on every grant, so the device values they show
                        // are re-read each time the panel opens.
                        DebugModel ipModel = DebugModelFactory.createDebugModel(activity);
                        DebugModel tcCloudModel = DebugMenuBuilder.buildDebugModel(activity);
                        // Models are added in this order: log switch entry, device info, the
                        // DebugMenuBuilder model, then three ad-related entries. Each entry's
                        // lambda calls one of the private helpers below.
                        debugTools = DebugTools.with(AdCoreConfig.getContext())
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            showLogSwitchDebug();
                        })) //------日志开关-------
                                .addModel(ipModel)  //------当前ip-------
                                .addModel(tcCloudModel)
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            showDebugPanel();
                        })) //------广告调试，兼容老的调试面板的方式------
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            showDebugCheckPanel();
                        })) //------广告能力自检，兼容老的调试面板的方式------
                                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            showAdSourcePanel();
                        }));
                        debugTools.show();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884485L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Each helper builds a new panel object per call, bound to the launcher's
                    // activity field rather than to the permission screen.
                    private void showLogSwitchDebug() {
                        long startTime = System.currentTimeMillis();
                        new LogSwitchDebug(activity).showPanel();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884485L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugPanel() {
                        long startTime = System.currentTimeMillis();
                        new DebugPanel(activity).show2();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884485L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showDebugCheckPanel() {
                        long startTime = System.currentTimeMillis();
                        new DebugCheckPanel(activity).show();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884485L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void showAdSourcePanel() {
                        long startTime = System.currentTimeMillis();
                        new AdSourceSwitchDebug(activity).showAdSourcePanel();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884485L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        long startTime = System.currentTimeMillis();
                        ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884485L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).theme(ScreenUtils::setFullScreen).request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing true to again lets PermissionUtils go on with the system request, so the rationale
     * step never stops the flow or shows its own prompt.
     */
    private static void continueAfterRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        long startTime = System.currentTimeMillis();
        shouldRequest.again(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884485L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
