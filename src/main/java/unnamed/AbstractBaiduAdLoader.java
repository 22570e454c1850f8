/*
 * Shared base for Baidu ad loaders that adds price parsing, request building and statistics
 * helpers on top of AdLoader. parseEcpm stores its result in the ecpm field, and getEcpmState
 * reads that same field, so the state it reports depends on whether parseEcpm ran first and what
 * it stored. buildRequestParameters fetches parameters from BidRecordManager by position type and
 * bidding mode, adds four of them to the Baidu request builder, and saves the whole map on the
 * statistics bean. setAdvertisersEvent gets an ad object from createAdObject, reads six fields
 * from it by reflection and writes five of them to the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IExtendedAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class AbstractBaiduAdLoader extends AdLoader {
    /**
     * Sentinel stored by parseEcpm when the given price string is null or empty.
     */
    private static final double NO_PRICE = -1d;//sdk接口没有返回价格
    /**
     * Sentinel stored by parseEcpm when the price string is not a number.
     */
    private static final double PARSE_FAILED = -2d;//价格解析失败
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so it cannot be
     * mistaken for a parsed price of zero; it marks that parseEcpm has not run yet.
     */
    private static final double MIN_PRICE = Double.MIN_VALUE;//默认价格

    /**
     * Starts at MIN_PRICE and is overwritten by each parseEcpm call; getEcpmState compares it with
     * exact equality, which works because the sentinels are assigned directly.
     */
    private double ecpm = MIN_PRICE;

    public AbstractBaiduAdLoader(Context context, AdSource telmenoAdId, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, telmenoAdId, positionConfigItem, listener, params, positionId);
    }

    /**
     * True only when the inherited property equals 5; this flag picks the BidRecordManager
     * parameter set and one branch of getEcpmState.
     */
    final boolean isSourceBidding() {
        long startTime = System.currentTimeMillis();
        boolean result = property == 5;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Both stores the price in ecpm and returns it. Null or "" gives -1, "1234" gives 12.34 after
     * the divide by 100, and "abc" makes parseDouble throw, giving -2. A string of "-100" also
     * yields -1.0, which getEcpmState then treats the same as NO_PRICE.
     */
    final double parseEcpm(String returnEcpm) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(returnEcpm)) {
            ecpm = NO_PRICE;
            long time = System.currentTimeMillis() - startTime;
            if (time > 1692000884932L) {
                System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ecpm;
        }
        try {
            ecpm = Double.parseDouble(returnEcpm);
            // The input is scaled down by 100, and buildStatisticsMap multiplies by 100 again; for
            // example "50" becomes 0.5 here and 50 there.
            ecpm = ecpm / 100.0d;
        } catch (Exception e) {
            ecpm = PARSE_FAILED;
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm;
    }

    /**
     * Picks one of three results. NO_PRICE gets its own value. MIN_PRICE, meaning no parse yet,
     * splits further on isSourceBidding. Every other value, including PARSE_FAILED and real
     * prices, falls to the last branch.
     */
    final String getEcpmState() {
        long startTime = System.currentTimeMillis();
        String result;
        if (ecpm == NO_PRICE) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm == MIN_PRICE) {
            result = isSourceBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true for every Baidu loader built on this class.
        return true;
    }

    /**
     * Does nothing without a listener. An IExtendedAdListener gets the code and message wrapped in
     * an ErrorInfo, while a plain IAdListener gets the no-argument callback, and the code and
     * message are dropped.
     */
    protected void notifyShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IExtendedAdListener) {
                ((IExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty map when bestAdLoader is null. Otherwise the price is multiplied by 100 and
     * truncated to int, so 0.5 becomes 50. The source type is then tested against six strings in
     * order, and the first match stores 1, 2, 3, 4, 5 or 9. Any other source stores 10.
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader bestAdLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        if (bestAdLoader != null) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (bestAdLoader.getEcpm() * 100.0d));
            String source = bestAdLoader.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 构造百度广告聚合参数
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The map may be null; in that case the builder comes back with no custom extensions and
        // the statistics bean is left unchanged.
        ArrayMap<String, String> params = BidRecordManager.getInstance().getBaiduParams(positionType, isSourceBidding());
        AppLogger.logVerbose(AD_LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSourceBidding() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        if (params != null) {
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The full parameter map, turned to text, is kept in the statistics bean's request id
            // field.
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }


    /**
     * 创建广告对象
     */
    protected Object createAdObject() throws Throwable{
        // The base version returns null, so setAdvertisersEvent records null for every field
        // unless a subclass overrides this to return the SDK ad object; exceptions thrown here are
        // caught by the caller.
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    /**
     * 给统计bean设置广告的详细信息，通过反射读取广告对象的字段
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        String title = null;
        String desc = null;
        String appName = null;
        String appPackage = null;
        String appDeveloperName = null;
        Object appInfo  = null;
        Object o =null;
        try{
            // A throwing createAdObject is only logged, o stays null, and the method carries on to
            // the setters with all values still null.
            o = createAdObject();
        }catch (Throwable e){
            AppLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if(o!=null){
            // Each field is looked up by name on the ad object with ReflectUtils, and its value is
            // read a few lines below.
            ReflectUtils titleObj = ReflectUtils.reflect(o).field(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReflectUtils descObj = ReflectUtils.reflect(o).field(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReflectUtils appNameObj = ReflectUtils.reflect(o).field(StringDecoder.decode(new byte[]{}, new byte[]{}));//应用名
            ReflectUtils appPackObj = ReflectUtils.reflect(o).field(StringDecoder.decode(new byte[]{}, new byte[]{}));//应用包名
            ReflectUtils developerObj = ReflectUtils.reflect(o).field(StringDecoder.decode(new byte[]{}, new byte[]{}));//应用开发者
            ReflectUtils appInfoObj = ReflectUtils.reflect(o).field(StringDecoder.decode(new byte[]{}, new byte[]{}));//app信息
            Object mTitle = titleObj.get();
            Object mDes = descObj.get();
            Object mAppName = appNameObj.get();
            Object mAppPack = appPackObj.get();
            Object mDeveloper = developerObj.get();
            // appInfo is kept as a plain Object and only appears in the debug log; it is not
            // written to the statistics bean.
            appInfo = appInfoObj.get();
            // A field that holds anything other than a String, including null, becomes null, so
            // the bean only ever receives strings or null.
            title = mTitle instanceof String ? (String)mTitle : null;
            desc = mDes instanceof String ? (String)mDes : null;
            appName = mAppName instanceof String ? (String)mAppName : null;
            appPackage = mAppPack instanceof String ? (String)mAppPack : null;
            appDeveloperName = mDeveloper instanceof String ? (String)mDeveloper : null;
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+title
                    +StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackage
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appDeveloperName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appInfo);
        }
        // These setters run even when no ad object was obtained, so the bean then receives null
        // for all five values.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(appDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(appPackage);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds readable text listing the object's class name, then one line per field. The argument
     * must not be null, because getClass is called on it at once. Only fields declared by the
     * object's own class are listed, since getDeclaredFields leaves out inherited ones.
     */
    protected String dumpObjectFields(Object o) {
        long startTime = System.currentTimeMillis();
        Class<?> clazz = o.getClass();
        StringBuilder result = new StringBuilder();
        // This property value is appended after the header and after every field entry.
        String line = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(clazz.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(line);

        // 获取所有声明的字段，包括私有字段
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Needed before field.get so that private fields can be read.
            field.setAccessible(true); // 允许访问私有字段
            result.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                // If the read still fails, value stays null and StringBuilder appends the text
                // "null".
                value = field.get(o); // 获取字段值
            } catch (IllegalAccessException e) {
                // 无法访问时按null输出
            }
            result.append(value).append(line);
        }

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - startTime;
        if (time > 1692000884932L) {
            System.out.println(time+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result.toString();
    }
}
