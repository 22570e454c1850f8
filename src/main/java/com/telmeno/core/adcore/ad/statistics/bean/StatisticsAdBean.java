/*
 * Holds the statistics of one loaded ad as private fields behind plain accessors, and
 * AdStatisticsCache hands these beans out by ad log id. The fields from adPosId to install, plus
 * the four limit fields, can be written through setters. Every other field has only a getter, so
 * within this class it keeps its initial value. Most initial values are Java defaults (0, false or
 * null), but four price and wait fields start at -1 so an unset value stays apart from a real 0.
 * The three show and click flags and a few prices are wrapper types, where null means nothing was
 * recorded.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/** What the statistics record of one loaded ad: where it came from, its price, and what the SDK told of the advertiser. */
public class StatisticsAdBean {
    private String adPosId;
    private String sourceId;
    private String placementId;
    private int adPositionType;
    /**
     * adEcpm is a primitive double, so an ad whose price was never set reads 0.0 rather than null.
     */
    private double adEcpm;
    private String placementRequestId;
    private String csjRequestId;
    private String adReflectionAbnormalClassName;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String aderIds;
    /**
     * isShowWithView, isSameResource and isCilckSame are Boolean wrappers: null until their setter
     * runs. Each setter takes a primitive boolean, so once set they are never null again.
     */
    private Boolean isShowWithView;
    private Boolean isSameResource;
    private Boolean isCilckSame;
    /**
     * install, unlike the flags above, is a primitive boolean, so an unrecorded value and a
     * recorded false both read false.
     */
    private boolean install;
    private String positionId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPositionTypeName;
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    /**
     * targetAdWorkerHashCode is an int, so 0 here can mean either that no worker was recorded or a
     * hash code that happens to be 0.
     */
    private int targetAdWorkerHashCode;
    private String mediation;
    private String mediationId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private int configResultCode;
    private String configResultMessage;
    /**
     * The request times and takes are primitive longs and read 0 until assigned.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    /**
     * stratifyBestWaiting starts at -1 rather than 0, so a bean with no recorded wait stays apart
     * from one that waited no time.
     */
    private long stratifyBestWaiting = -1L;
    private String adFromId;
    private String advertiser;
    /**
     * promotionPrdEcpm is a Double that may be null, whereas adEcpmReveal below is a primitive
     * that reads 0.0 when unset. A reader that unboxes promotionPrdEcpm must check for null first.
     */
    private Double promotionPrdEcpm;
    private double adEcpmReveal;
    private int adType;
    private String adStyleName;
    private int adStyle;
    private int adMode;
    /**
     * priority is a String here, while AdSourceBean keeps an int priority, so the two can't be
     * compared without converting.
     */
    private String priority;
    private int weight;
    private String sessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private boolean singleAdOpenShare;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int fillType;
    private String fillAdpos;
    private boolean openShare;
    private boolean predict;
    private String predictEcpm;
    private String predictId;
    /**
     * bidRange and wtfRange are Strings with int levels beside them (bidLevel, wtfLevel); an unset
     * level reads 0 and an unset range reads null.
     */
    private String bidRange;
    private double bidPrice;
    private int bidLevel;
    private String wtfRange;
    private int wtfLevel;
    private String bidSourceId;
    private String autoStrategyVersion;
    private int autoConfigWtfCount;
    private int autoStrategyType;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private boolean useLocalStg;
    private String cachePlacementId;
    private String cacheSourceId;
    /**
     * cachePlacementEcpm starts at -1.0, as do currentPlacementEcpm and adPoolCachePlacementEcpm,
     * so a price never filled in reads -1.0 instead of a possible real 0.0.
     */
    private double cachePlacementEcpm = -1.0;
    private int cachePlacementPriority;
    /**
     * The current fields mirror the cache fields above: id, source id, price and priority.
     */
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1.0;
    private int currentPlacementPriority;
    private long cacheTake;
    private int limitType;
    private String limitStg;
    /**
     * limitAdId and limitPlatform hold whatever list their setter is given, null included.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * mSessionId is read through getMSessionId, with a capital M, and is separate from sessionId,
     * reqSessionId and sourceSessionId.
     */
    private String mSessionId;
    private int preloadType;
    /**
     * hasAutoConfig and cachePrice are wrappers, so null stands for no value; a caller that
     * unboxes them must test for null first.
     */
    private Boolean hasAutoConfig;
    private Double cachePrice;
    private boolean sourceRequestUpload;
    private String cachePoolStrWhenAdShow;
    private int impressionType;
    private int impressionOrder;
    private String adpoolAdposId;
    private double adPoolCachePlacementEcpm = -1.0;
    private int todayImpTimes;
    private int totalImpTimes;
    /**
     * The six event takes, from impression to close, are primitive longs and read 0 when never
     * assigned.
     */
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long adCloseTake;
    /**
     * eventDataJsonObject is the only JSON field here and has no setter in this class.
     */
    private JSONObject eventDataJsonObject;

    public String getAdPosId() {
        return adPosId;
    }

    /**
     * The setters store values as given, with no check for null or empty ids.
     */
    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    /**
     * Stores the type code as given; no check ties it to a known ad source type.
     */
    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * Any double is accepted, including negatives and NaN; nothing here bounds the price.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    /**
     * Returns the Boolean as stored, so it is null before setIsShowWithView runs; assigning it to
     * a boolean then throws NullPointerException.
     */
    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    /**
     * The primitive argument is boxed when stored, so after this call the getter does not return
     * null.
     */
    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    /**
     * Null until setIsCilckSame runs; unbox only after a null check.
     */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    /**
     * Reads -1 until assigned, so callers should treat a negative value as no recorded wait.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * Returns null when no promotion price was set.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public String getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public boolean isSingleAdOpenShare() {
        return singleAdOpenShare;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getFillType() {
        return fillType;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isPredict() {
        return predict;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public String getBidRange() {
        return bidRange;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    /**
     * Reads -1.0 until assigned, not 0.0; a caller summing or comparing prices must skip that
     * value.
     */
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in this
     * bean.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * Same as setLimitAdId: the given list, or null, is kept as it is.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    /**
     * Returns null, not false, when nothing was recorded.
     */
    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    /**
     * Returns null when no cache price was set; unboxing it into a double then throws
     * NullPointerException.
     */
    public Double getCachePrice() {
        return cachePrice;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    /**
     * Reads -1.0 until assigned, like the cache and current placement prices.
     */
    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    /**
     * Returns the stored JSONObject itself, so edits by a caller change this bean's event data.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAderIds() {
        return aderIds;
    }

    /**
     * Null until setIsSameResource runs, like the other two flag getters.
     */
    public Boolean getIsSameResource() {
        return isSameResource;
    }
}
