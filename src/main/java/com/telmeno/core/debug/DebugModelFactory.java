/*
 * Builds the device-information section of the debug panel: a DebugModel whose rows each pair a
 * value with a display title. createDebugModel gathers values from AdCoreConfig, DeviceInfo,
 * ConnectivityUtils, the user service and DeviceActivateManager. It wraps each value in a
 * DebugModelItem through DebugModelItemCopyFac, then appends the rows in a fixed order. Plain
 * values go through createDebugModelItem, which captures the string once at build time. The
 * geo-info and activation rows use their own ISettingCopy, so their values are read only when
 * defaultValue is called. DebugPanelLauncher calls createDebugModel from its permission-granted
 * callback.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo;
import unnamed.ConnectivityUtils;

/**
 * Package-private with two static methods and no state, so callers in com.telmeno.core.debug use
 * it directly without creating an instance.
 */
class DebugModelFactory {
    /**
     * Returns a titled DebugModel with sixteen rows. Every device or config value is fetched anew
     * on each call, so reopening the panel re-reads them. Nothing is cached between calls.
     */
    static DebugModel createDebugModel(Activity activity) {
        long startTime = System.currentTimeMillis();
        //IP
        DebugModelItem ipModelItem = createDebugModelItem(AdCoreConfig.getIp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // uuid
        boolean isAndroid10Uuid = DeviceInfo.getUniqueId(AdCoreConfig.getContext()).equals(DeviceInfo.getAndroidId(AdCoreConfig.getContext()));
        // The row title depends on whether DeviceInfo's unique id equals the Android ID, so the
        // row shows whether the two match. getUniqueId must not return null here, because equals
        // is called on its result. It is then called a second time, on the next line, for the
        // displayed value.
        String uuidTitleExt = isAndroid10Uuid ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem uuidModelItem = createDebugModelItem(DeviceInfo.getUniqueId(AdCoreConfig.getContext()), uuidTitleExt);
        //位置信息
        DebugModelItem geoInfoModelItem = (new DebugModelItemCopyFac())
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // The user login result is fetched each time defaultValue runs, not when
                        // the row is built, so the row reflects the state at display time. The
                        // call assumes ServiceManager returns a non-null IUserService.
                        WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
                        // With no user login result, a fixed placeholder string is returned
                        // instead of dereferencing null.
                        if (wxUserInfo == null) {
                            String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1692000884486L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return value;
                        } else {
                            String value = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1692000884486L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return value;
                        }
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884486L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });
        //OAID
        DebugModelItem oaidModelItem = createDebugModelItem(AdCoreConfig.getDeviceIdentifiers().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the CDID from the same device-identifiers object as the OAID row above;
        // getDeviceIdentifiers is called once per row.
        DebugModelItem adTranslateItem = createDebugModelItem(AdCoreConfig.getDeviceIdentifiers().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No device value is passed, so this row carries only its title.
        DebugModelItem oaidCutItem = createDebugModelItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 渠道
        DebugModelItem channelModelItem = createDebugModelItem(AdCoreConfig.getChannel((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //安装来源
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getDeviceActivateBean();
        // The activation bean is read once, above, and captured by the three anonymous
        // ISettingCopy instances that follow. Each of their defaultValue methods checks it for
        // null on its own, and reads the bean's fields at call time rather than at build time.
        DebugModelItem installChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String value;
                // Without an activation result the row shows a placeholder rather than throwing.
                if (deviceActivateBean == null) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // String.valueOf renders the field as text, so a boolean true shows as "true".
                    value = String.valueOf(deviceActivateBean.isNatureChannel);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884486L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884486L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        //激活渠道
        DebugModelItem activityChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String value;
                if (deviceActivateBean == null) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // The field is returned as it is, so whatever the bean holds, including null,
                    // is what the row receives.
                    value = deviceActivateBean.activityChannel;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884486L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884486L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        //获奖创意
        DebugModelItem winningIdea = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String value;
                if (deviceActivateBean == null) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    value = deviceActivateBean.winningIdea;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884486L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884486L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        //debugMode
        DebugModelItem debugMode = createDebugModelItem(String.valueOf(AdCoreConfig.isDebugMode()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //系统版本
        DebugModelItem systemVersion = createDebugModelItem(AdCoreConfig.formatVersion(AdCoreConfig.getVersion()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //是否联网
        DebugModelItem isNetConnected = createDebugModelItem(ConnectivityUtils.hasWirelessInterface() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //debug测试
        DebugModelItem isDevSettingsEnabled = createDebugModelItem(DeviceInfo.isDevSettingsEnabled(AdCoreConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //USB调试
        DebugModelItem isUsbDebugEnabled = createDebugModelItem(DeviceInfo.isUsbDebugEnabled(AdCoreConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //定位
        double[] latitude = DeviceInfo.getLastLocation(AdCoreConfig.getContext());
        // Starts empty and is always overwritten by one of the two branches below.
        String latitudeTitle = "";
        if (latitude != null) {
            // getLastLocation's array is read at index 0 and then index 1, joined by a separator
            // string. For example, {31.23, 121.47} gives "31.23", the separator, then "121.47".
            // The array must hold at least two elements when it is not null.
            latitudeTitle = latitude[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + latitude[1];
        } else {
            // With no known location, a placeholder string is shown instead of coordinates.
            latitudeTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem latitudeModelItem = createDebugModelItem(latitudeTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Append order decides row order in the panel and differs from build order: the IP row
        // comes after the three OAID-related rows, and the uuid row comes first.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(uuidModelItem)
                .appendItem(geoInfoModelItem)
                .appendItem(oaidModelItem)
                .appendItem(adTranslateItem)
                .appendItem(oaidCutItem)
                .appendItem(ipModelItem)
                .appendItem(channelModelItem)
                .appendItem(installChannel)
                .appendItem(activityChannel)
                .appendItem(winningIdea)
                .appendItem(debugMode)
                .appendItem(systemVersion)
                .appendItem(isNetConnected)
                .appendItem(isDevSettingsEnabled)
                .appendItem(isUsbDebugEnabled)
                .appendItem(latitudeModelItem);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884487L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }

    /**
     * Wraps a fixed value and title into a DebugModelItem. Both parameters are captured by the
     * anonymous ISettingCopy, so defaultValue and showTitle return the same strings on every call.
     * A new DebugModelItemCopyFac is created for each item.
     */
    private static DebugModelItem createDebugModelItem(String defaultVale, String showTitle) {
        long startTime = System.currentTimeMillis();
        DebugModelItem item = (new DebugModelItemCopyFac())
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        String value = defaultVale;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884487L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return value;
                    }

                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String title = showTitle;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692000884487L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return title;
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884487L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
