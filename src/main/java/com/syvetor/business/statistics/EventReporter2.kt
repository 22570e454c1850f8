/*
 * Sends one analytics event through AnalyticsHelper. Its payload is a JSONObject holding a decoded
 * info string and the fixed level 26. report builds the payload and hands it over in a single
 * call.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter2 {

    private val statsEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    
    fun report() {
        val info = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        AnalyticsHelper.trackEvent(
            statsEventName,
            buildPayload(info, 26))
    }

    /**
     * A JSONException from put is printed and swallowed, so the caller still gets the object with
     * whatever fields were added before the failure.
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
