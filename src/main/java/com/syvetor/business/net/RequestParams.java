/*
 * Builds the URLs and JSON bodies used for API requests. Host choice goes through resolveHost and
 * its variants, which take the host from ServerConfig when asked to and otherwise fall back to
 * constants. The buildQuery family then appends the path, a stage value, a 0/1 flag, a literal 0
 * and the current time in milliseconds. buildParamsFull collects device, app, account and
 * advertising identifiers into a JSONObject and signs it with an MD5 over a timestamp and,
 * optionally, the device ID; the wrap methods nest such objects under fixed keys. Several methods
 * read DebugFlags.isDebug() to choose between stored overrides and defaults.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.Md5Util;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.PropertiesStore;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.RequestDeviceInfo;
import unnamed.ChannelReader;
import unnamed.ApiConstants;
import unnamed.ScreenInfo;
import unnamed.ServiceRouter;
import unnamed.DebugFlags;

/**
 * 请求参数构建和API URL生成工具类
 * <p>
 * 该类负责构建API请求的参数和URL，包括主机地址解析、参数构建、签名生成等功能。
 * </p>
 */
public class RequestParams {

    /**
     * 构建API查询URL
     *
     * @param hostStage 写入URL的阶段值
     * @param path 接口路径
     * @param switchHost 是否使用配置的主机，同时决定URL中的标志位
     * @return 完整的API URL
     */
    public static String buildQuery(int hostStage, String path, boolean switchHost) {
        // Host comes from resolveHost, so with switchHost false the URL always starts with
        // ApiConstants.fileCacheDirName.
        String host = resolveHost(switchHost);
        return buildQueryParts(hostStage, path, host, switchHost);
    }

    /**
     * 构建API URL（使用备用主机）
     *
     * @param hostStage 写入URL的阶段值
     * @param path 接口路径
     * @param switchHost 是否使用配置的主机，同时决定URL中的标志位
     * @return 完整的API URL
     */
    public static String buildQueryWithHost(int hostStage, String path, boolean switchHost) {
        // Same URL layout as buildQuery; only the host source differs, using the substring mapping
        // in resolveHostAlt.
        String host = resolveHostAlt(switchHost);
        return buildQueryParts(hostStage, path, host, switchHost);
    }

    /**
     * 构建API URL（使用内置的固定主机）
     *
     * @param hostStage 写入URL的阶段值
     * @param path 接口路径
     * @param switchHost 决定URL中的标志位
     * @return 完整的API URL
     */
    public static String buildQueryWithBase(int hostStage, String path, boolean switchHost) {
        // defaultHost ignores its argument, so here switchHost only sets the 0/1 flag written into
        // the URL.
        String host = defaultHost(switchHost);
        return buildQueryParts(hostStage, path, host, switchHost);
    }

    /**
     * 构建查询URL的各个部分
     * <p>
     * 将主机地址、路径、阶段值、标志位和时间戳组合成完整的API URL。
     * </p>
     *
     * @param hostStage 写入URL的阶段值
     * @param path 接口路径
     * @param host 主机地址
     * @param switchHost 标志位（为false时写入1，否则写入0）
     * @return 完整的API URL
     */
    public static String buildQueryParts(int hostStage, String path, String host, boolean switchHost) {
        StringBuilder sb = new StringBuilder();
        // Segments go in a fixed order: host, path, two StringDecoder segments, hostStage, a
        // segment, the flag, a segment, a literal "0", a segment, then the time in milliseconds.
        // The flag is inverted: switchHost true writes 0 and false writes 1. For example,
        // hostStage 3 with switchHost false gives host, path, the segments, 3, 1, 0 and the
        // current millis in that order.
        sb.append(host)
          .append(path)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(hostStage)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(!switchHost ? 1 : 0)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append("0")
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 使用解析出的主机地址构建查询URL
     *
     * @param path 接口路径
     * @param tail 紧跟在主机地址之后的部分
     * @param flag 是否使用配置的主机，同时决定URL中的标志位
     * @return 完整的API URL
     */
    public static String buildQueryFromHost(String path, String tail, boolean flag) {
        // The same flag drives both host choice and the URL flag: true prefers the configured host
        // and writes 0.
        String host = resolveHost(flag);
        return buildQueryFromParts(host, path, tail, flag);
    }

    /**
     * 从已有的主机地址构建完整的API URL
     *
     * @param host 主机地址
     * @param path 接口路径
     * @param tail 紧跟在主机地址之后的部分
     * @param flag 标志位（为false时写入1，否则写入0）
     * @return 完整的API URL
     */
    public static String buildQueryFromParts(String host, String path, String tail, boolean flag) {
        StringBuilder sb = new StringBuilder();
        // Unlike buildQueryParts, tail sits between host and path and no hostStage is written; the
        // flag is inverted the same way (false writes 1).
        sb.append(host)
          .append(tail)
          .append(path)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(!flag ? 1 : 0)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append("0")
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 解析主机地址
     * <p>
     * 如果切换主机且配置的主机地址不为空，则使用配置的主机地址；否则使用默认主机地址。
     * </p>
     *
     * @param switchHost 是否切换主机
     * @return 主机地址
     */
    public static String resolveHost(boolean switchHost) {
        // The configured host is consulted only when switchHost is true. An empty configured host
        // falls through to the constant, so clearing ServerConfig returns requests to the default
        // host.
        if (switchHost) {
            String host = ServerConfig.getInstance().getHost();
            if (!host.isEmpty()) {
                return host;
            }
        }
        return ApiConstants.fileCacheDirName;
    }

    /**
     * 解析备用主机地址
     * <p>
     * 根据配置的主机地址返回对应的备用主机地址。
     * </p>
     *
     * @param switchHost 是否切换主机
     * @return 备用主机地址
     */
    public static String resolveHostAlt(boolean switchHost) {
        if (switchHost) {
            String host = ServerConfig.getInstance().getHost();
            if (!host.isEmpty()) {
                // The three substring checks run in order and the first match wins. A configured
                // host that matches none of them, an empty host, or switchHost false all end at
                // defaultHostAlt. The configured host itself is never returned, only one of the
                // mapped values.
                if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (host.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return ApiConstants.defaultHostAlt;
    }

    /**
     * 解析主机地址（或使用默认主机）
     * <p>
     * 配置的主机地址可能先被替换为另一个地址；如果结果为空，则使用默认主机地址。
     * </p>
     *
     * @param switchHost 是否切换主机
     * @return 主机地址
     */
    public static String resolveHostOrDefault(boolean switchHost) {
        if (switchHost) {
            String host = ServerConfig.getInstance().getHost();
            // A configured host equal to one specific value is swapped for another value before
            // the emptiness check, so the swapped value is what gets returned when it is
            // non-empty.
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(host)) {
                host = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!host.isEmpty()) {
                return host;
            }
        }
        return ApiConstants.fileCacheDirName;
    }

    /**
     * 获取内置的固定主机地址
     *
     * @param switchHost 是否切换主机（此参数当前未使用）
     * @return 固定主机地址
     */
    public static String defaultHost(boolean switchHost) {
        return (StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 解析主机URL和路径
     * <p>
     * 将主机地址和给定的路径组合成完整的URL。
     * </p>
     *
     * @param path 接口路径
     * @param switchHost 是否切换主机
     * @return 完整的URL
     */
    public static String resolveHostWithPath(String path, boolean switchHost) {
        String host = resolveHost(switchHost);
        // This is plain concatenation with no separator inserted, so path must supply its own
        // leading slash if the host has no trailing one.
        return host + path;
    }

    /**
     * 获取账户ID
     * <p>
     * 通过路由获取账户服务，并获取账户ID。
     * </p>
     *
     * @return 账户ID，如果无法获取则返回null
     */
    public static String getAccountId() {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        // Returns null when the router has no account service. Putting this null into an org.json
        // JSONObject removes that key instead of storing a null.
        return accountService != null ? accountService.getAccountId() : null;
    }

    public static String resolveAccountExtra(Context context) {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        return (null);
    }

    public static String resolveAccountExtraAlt(Context context) {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        return (null);
    }

    /**
     * 构建基础请求参数
     * <p>
     * 构建不包含明文设备ID的请求参数。
     * </p>
     *
     * @param context 应用上下文
     * @return 包含基础参数的JSONObject
     */
    public static JSONObject buildBaseParams(Context context) {
        // Passing false only drops the plaintext ID. buildParams keeps encrypt true, so the
        // encrypted device ID and the device-ID-based signature are still included.
        return buildParams(context, false);
    }

    /**
     * 构建请求参数
     *
     * @param context 应用上下文
     * @param flag true表示包含明文设备ID，false表示不包含
     * @return 包含请求参数的JSONObject
     */
    public static JSONObject buildParams(Context context, boolean flag) {
        return buildParamsFull(context, flag, true);
    }

    /**
     * 构建完整的请求参数
     * <p>
     * 构建包含设备信息、应用信息、账户信息、OAID、CDID、时间戳和签名的请求参数。
     * </p>
     *
     * @param context 应用上下文
     * @param flag true表示包含明文设备ID（仅在encrypt为true时生效）
     * @param encrypt true表示包含加密的设备ID并将设备ID计入签名
     * @return 包含完整请求参数的JSONObject，context为null时为空对象
     */
    public static JSONObject buildParamsFull(Context context, boolean flag, boolean encrypt) {
        JSONObject requestObj = new JSONObject();
        // A null context yields an empty object rather than an exception, so the caller gets a
        // body with no signature.
        if (context == null) {
            return requestObj;
        }
        try {
            // The first field is ApiConstants.pageSize in release builds and the stored count in
            // debug builds (see resolveConfigValue).
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveConfigValue());

            // 添加明文设备ID（如果需要）
            if (flag && encrypt) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
            }

            // 添加加密的设备ID，加密失败时使用明文
            if (encrypt) {
                // If AESUtils.encrypt throws, the same key receives the plaintext ID. The field is
                // therefore present whenever encrypt is true, whether or not encryption succeeded.
                try {
                    requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(resolveDeviceId(context)));
                } catch (Exception ex) {
                    requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveDeviceId(context));
                }
            }

            // 添加设备和应用基本信息
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppInfoUtils.getVersionCode(context, context.getPackageName()));
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppInfoUtils.getVersionName(context, context.getPackageName()));
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ChannelReader.getChannel(context));
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    getAccountId());
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.SDK_INT);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.RELEASE);
            // Four fixed -1 values are sent on every call.
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiConstants.cacheDirName);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestDeviceInfo.getScreenSize(context));
            if (resolveAccountExtraAlt(context) != null) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveAccountExtraAlt(context));
            }
            if (resolveAccountExtra(context) != null) {
                requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveAccountExtra(context));
            }
            // getAccountId is put a second time; as with the earlier call, a null ID leaves this
            // key out.
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountId());
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestDeviceInfo.getNetworkType(context));
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestDeviceInfo.getCustomInfo(context));
            MdidInfo oaidInfo = AdCoreConfig.getDeviceIdentifiers();
            // OAID and CDID are added only when AdCoreConfig returns identifiers and each value is
            // non-null, so either key may be absent.
            if (oaidInfo != null) {
                if (oaidInfo.getOaid() != null) {
                    requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaidInfo.getOaid());
                }
                if (oaidInfo.getCdid() != null) {
                    requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaidInfo.getCdid());
                }
            }
            // 添加屏幕尺寸信息
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ScreenInfo.getInstance().getScreenSize(AppHelper.getApplication().getResources()));

            // 添加时间戳
            long timestamp = System.currentTimeMillis();
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

            // 生成签名
            StringBuilder signString = new StringBuilder();
            // Signature input: a segment, ApiConstants.cacheDirName (also sent as a field above),
            // a segment, the device ID only when encrypt is true, a segment, the timestamp, then
            // two more segments. The MD5 hex result is lowercased. With encrypt false the device
            // ID is left out of both the body and the signature.
            signString.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(ApiConstants.cacheDirName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (encrypt) {
                // The device ID is resolved again rather than reused. In debug builds this rereads
                // PropertiesStore, so the stored value must not change between these calls.
                signString.append(resolveDeviceId(context));
            }
            String signature = Md5Util.md5OfString(signString.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(timestamp)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .toString())
                    .toLowerCase();
            requestObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        } catch (JSONException ex) {
            // On a JSONException the object is still returned, but it holds only the keys put
            // before the failure and may have no signature.
            ex.printStackTrace();
        }
        return requestObj;
    }

    /**
     * 解析设备ID
     * <p>
     * 调试开关打开且本地存有自定义设备ID时使用它，否则使用Android ID。
     * </p>
     *
     * @param context 应用上下文
     * @return 设备ID
     */
    public static String resolveDeviceId(Context context) {
        // The override applies only in debug builds and only when non-empty; otherwise the Android
        // ID from DeviceUtils is used.
        if (DebugFlags.isDebug()) {
            String customDeviceId = PropertiesStore.getInstance()
                    .getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(customDeviceId)) {
                return customDeviceId;
            }
        }
        return DeviceUtils.getAndroidId(context);
    }

    /**
     * 包装JSON结果
     * <p>
     * 将数据放入一个新的JSONObject中，出错时返回原数据。
     * </p>
     *
     * @param jsonData JSON数据
     * @param jsonData1 为true时状态值写入0，否则写入1
     * @return 包装后的JSONObject
     */
    public static JSONObject wrapJsonResult(JSONObject jsonData, boolean jsonData1) {
        JSONObject result = new JSONObject();
        try {
            // Wrapper layout: a fixed 0, then a status (flag true gives 0, false gives 1), then
            // the original object under its own key.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (jsonData1) ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
            // jsonData is replaced only after all three puts succeed, so a failure returns the
            // unwrapped input rather than a half-filled wrapper.
            jsonData = result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonData;
    }

    /**
     * Makes the same three puts with the same fallback as wrapJsonResult, but builds and nests
     * OrderedJsonObject instances.
     */
    public static OrderedJsonObject wrapOrderedResult(OrderedJsonObject jsonData, boolean jsonData1) {
        OrderedJsonObject result = new OrderedJsonObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (jsonData1) ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
            jsonData = result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonData;
    }

    /**
     * 构建包装后的请求参数
     *
     * @param context 应用上下文
     * @return 包装后的JSONObject
     */
    public static JSONObject buildWrappedParams(Context context) {
        // Sets encrypt to true, so the nested params carry the encrypted device ID and a signature
        // that includes it.
        return buildWrappedParamsFull(context, true);
    }

    /**
     * 构建完整的包装请求参数
     *
     * @param context 应用上下文
     * @param flag true表示包含加密的设备ID，false表示不包含
     * @return 包装后的JSONObject
     */
    public static JSONObject buildWrappedParamsFull(Context context, boolean flag) {
        JSONObject wrapperObj = new JSONObject();
        try {
            // flag is passed as encrypt while the plaintext flag is fixed at false. This path
            // therefore sends the unencrypted ID only as the fallback when encryption fails.
            JSONObject paramsObj = buildParamsFull(context, false, flag);
            wrapperObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), paramsObj);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return wrapperObj;
    }

    /**
     * 构建带时间戳的API URL
     *
     * @param hostStage 写入URL的阶段值
     * @param path 接口路径
     * @return 带时间戳的完整API URL
     */
    public static String buildTimedSign(int hostStage, String path) {
        // In debug builds the configured host is preferred; in release builds resolveHost(false)
        // always yields ApiConstants.fileCacheDirName.
        String host = resolveHost(DebugFlags.isDebug());
        StringBuilder sb = new StringBuilder();
        // Layout: host, path, two segments, hostStage, two segments, then millis. There is no 0/1
        // flag or literal 0, unlike buildQueryParts.
        sb.append(host)
          .append(path)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(hostStage)
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * 为URL添加时间戳
     * <p>
     * 向URL添加当前时间戳参数。
     * 如果URL已包含时间戳参数，则直接返回原URL。
     * </p>
     *
     * @param url 原始URL
     * @return 添加了时间戳的URL
     */
    public static String appendTimestamp(String url) {
        // The contains check means a URL that already carries the marker is left as is, so
        // repeated calls add only one timestamp. A null URL is returned unchanged.
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * 检查当前使用的主机是否是主机A
     *
     * @return true表示当前是主机A，false表示其他主机
     */
    public static boolean checkHostA() {
        // checkHostA, checkHostB and checkHostC make the same host choice as getDefaultStatus and
        // compare by exact string equality, so a configured host with any extra character does not
        // match.
        String currentHost = resolveHost(DebugFlags.isDebug());
        return currentHost.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查当前使用的主机是否是主机B
     *
     * @return true表示当前是主机B，false表示其他主机
     */
    public static boolean checkHostB() {
        String currentHost = resolveHost(DebugFlags.isDebug());
        return currentHost.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查当前使用的主机是否是主机C
     *
     * @return true表示当前是主机C，false表示其他主机
     */
    public static boolean checkHostC() {
        String currentHost = resolveHost(DebugFlags.isDebug());
        return currentHost.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 解析配置值
     * <p>
     * 调试开关打开时使用本地存储的值，否则使用默认值。
     * </p>
     *
     * @return 配置值
     */
    public static int resolveConfigValue() {
        // Release builds never read AppPrefs; only debug builds can override the value.
        if (!DebugFlags.isDebug()) {
            return ApiConstants.pageSize;
        }
        return AppPrefs.getInstance().getStoredCount();
    }

    /**
     * 获取当前使用的主机地址（页面和接口URL的开头部分）
     *
     * @param context 应用上下文（当前未使用）
     * @return 主机地址
     */
    public static String getDefaultStatus(Context context) {
        // Makes the same host choice as buildTimedSign and the checkHost methods, so all of them
        // agree on the current host.
        return resolveHost(DebugFlags.isDebug());
    }
}
