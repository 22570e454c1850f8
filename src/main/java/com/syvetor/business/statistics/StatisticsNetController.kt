/*
 * Posts one launch-statistics version number to the app server as a JSON request on the main
 * Volley queue. It goes through one instance, made on first use with the Application context.
 */
package com.syvetor.business.statistics

import android.content.Context
import com.android.volley.Response
import com.syvetor.business.net.BaseNetController
import com.syvetor.business.net.RequestParams
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.AppHelper
import org.json.JSONObject
import unnamed.DebugFlags

/** Sends the launch statistics' version value (VersionStore) to the app server. */
class StatisticsNetController private constructor(context: Context) : BaseNetController(context) {

    override fun getApiPath(): String = ""

    fun upload(version: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val url = RequestParams.buildQueryFromHost("", apiPath, DebugFlags.isDebug())
        val params = RequestParams.buildParams(context, false)
        params.put("version", version)
        // Volley calls back the listener or errorListener with the result.
        val request = ServerJsonRequest(url, RequestParams.wrapJsonResult(params, DebugFlags.isDebug()), listener, errorListener)
        request.setUseAlternateUrl(true)
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: StatisticsNetController? = null

        /**
         * Double-checked locking: the volatile field makes the first unlocked read safe, and the
         * second check under the lock keeps two threads from each building one.
         */
        fun getInstance(): StatisticsNetController =
            instance ?: synchronized(this) {
                instance ?: StatisticsNetController(AppHelper.getApplication()).also { instance = it }
            }
    }
}
