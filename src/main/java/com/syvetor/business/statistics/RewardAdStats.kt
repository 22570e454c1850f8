/*
 * Counts shows and clicks of reward-video ads and keeps the totals in an MMKV instance. It reports
 * them as analytics events, either at once or 45 seconds later. Each event carries the click and
 * show counts, the ad's eCPM, a parsed position and the request id, and the delayed event also
 * carries a page type. The counters sit in the companion object, so all instances share them. A
 * zero counter means the value has not been loaded, and it is then filled from MMKV. The stored
 * click count is tied to a saved date, so a new day starts it again from 0.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainAndBackgroundHandlers

class RewardAdStats {

    companion object {
        /**
         * Zero doubles as the "not loaded" state, so a genuine zero count is simply read from MMKV
         * again on the next use.
         */
        private var showCount = 0
        private var clickCount = 0
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val adEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val deviceKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        /**
         * Created on first access; SYNCHRONIZED mode means concurrent first calls all receive the
         * same object.
         */
        val instance: RewardAdStats by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardAdStats()
        }
    }

    fun recordShow(worker: AdWorker?) {
        // Only reward-video ads are counted; a null worker, no loaded ad or another source type
        // returns with nothing changed.
        if (!isRewardVideo(worker)) return
        // Loading first makes the increment continue the stored total, e.g. a stored 4 becomes 5
        // rather than 1.
        if (showCount == 0) {
            loadShowCount()
        }
        showCount++
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (mmkv != null) {
            mmkv.encode(showCountKey, showCount)
        }
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }
    fun recordClick(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // Loading also checks the saved date, so on a new day the count stays 0 and the first
        // click stores 1.
        if (clickCount == 0) {
            loadClickCount()
        }
        clickCount++
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (mmkv != null) {
            mmkv.encode(clickCountKey, clickCount)
        }
        LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    /**
     * The runnable captures worker and source, and the ad info is read only when it runs, so the
     * report reflects what the worker holds 45 seconds later.
     */
    fun scheduleReport(worker: AdWorker?, source: String) {
        if (!isRewardVideo(worker)) return
        var time = TimeUtils.getNowString()
        if (time != null) {
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time)
        }
        // The report is sent 45 seconds later
        MainAndBackgroundHandlers.postOnMainDelayed(Runnable {
            time = TimeUtils.getNowString()
            if (time != null) {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time)
            }
            var ecpm1 = 0.0
            
            var showPos1 = 0
            
            var reqId1 = ""
            
            if (worker != null) {
                try {
                    // Any parse failure leaves the position at 0, e.g. "3" gives 3 but "abc" gives
                    // 0.
                    showPos1 = source!!.toInt()
                } catch (e: Exception) {
                }
                val ad = worker.getLoadedAdInfo()
                if (ad != null) {
                    ecpm1 = ad.getEcpm()
                    reqId1 = ad.getRequestId()
                }
            }
            // Uses level 2 where sendReport uses 1; the counts are read from memory or MMKV at
            // send time, not when the report was scheduled.
            val payload = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm1)
                payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), showPos1)
                payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reqId1)
                // Only the delayed report adds the page type. An exception from any put skips the
                // remaining puts, but the event is still sent.
                payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolvePageType())
            } catch (e: Exception) {
            }
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }, 45 * 1000L)
    }

    /**
     * Gathers the same position, eCPM and request id as scheduleReport, but right away, and sends
     * them without a delay or page type.
     */
    fun reportImmediate(worker: AdWorker?, src: String) {
        if (!isRewardVideo(worker)) return
        var ecpm = 0.0
        var pos = 0
        var reqId = ""
        if (worker != null) {
            try {
                pos = src!!.toInt()
            } catch (e: Exception) {
            }
            val ad = worker.getLoadedAdInfo()
            if (ad != null) {
                ecpm = ad.getEcpm()
                reqId = ad.getRequestId()
            }
        }
        sendReport(ecpm, pos, reqId)
    }

    private fun sendReport(ecpm1: Double, showPos: Int, reqId: String) {
        val payload = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm1)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), showPos)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reqId)
        } catch (e: Exception) {
        }
        AnalyticsHelper.trackEvent(adEventName, payload)
    }

    /**
     * Returns one of three decoded values. A default is used when the app is in the background or
     * has no top activity. One value is returned when the top activity's class name contains a
     * decoded substring, and another otherwise.
     */
    private fun resolvePageType(): String {
        var pageType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!AppUtils.isAppForeground()) return pageType
        val activity = ActivityUtils.getTopActivity() ?: return pageType
        val name = activity.localClassName
        if (name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            pageType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return pageType
        }
        pageType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return pageType
    }

    /**
     * Reads MMKV only while the memory count is 0; with no instance the result stays 0.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                showCount = mmkv.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (mmkv != null) {
                // The stored count is only reused on the same day
                val lastDate = mmkv.decodeString(deviceKey, "")
                // The date check runs only while the count is 0; once nonzero, the memory value is
                // kept until the process ends.
                if (lastDate == DateUtils.currentDateTime()) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    // When no date matches, today's date is stored and the count stays 0 instead
                    // of reusing the old total.
                    mmkv.encode(deviceKey, DateUtils.currentDateTime())
                }
                LogUtils.log(
                    logTag,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastDate
                )
            }
        }
        return clickCount
    }

    /**
     * Compares type codes via getType; a null worker, ad or source type all count as not a reward
     * video.
     */
    private fun isRewardVideo(worker: AdWorker?): Boolean {
        if (worker != null) {
            val ad = worker.getLoadedAdInfo()
            if (ad != null) {
                val src = ad.getAdSourceType()
                if (src != null && src.getType() == AdSourceType.REWARD_VIDEO.getType()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same pattern as the other payload builder: a put failure is printed and the partly filled
     * object is returned.
     */
    private fun buildPayload(info: String, level: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
