/*
 * Remembers the highest version number whose upload succeeded, cached in memory and in the default
 * MMKV store. requestUpdate uploads only when the requested number exceeds the stored one. It
 * stores the number only in the success listener, so a failed upload keeps the old value and a
 * later call tries again.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionStore {
	
	val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
	
	const val STATUS_UNKNOWN = -1
	const val STATUS_PENDING = -2
	const val STATUS_RETRY = -3
	const val STATUS_FAILED_FINAL = -4
	
	// -5 means the value has not been loaded yet
	private var cachedVersion = -5
	
	/**
	 * -5 is both the unloaded marker and the MMKV default, so with nothing stored each call
	 * rereads MMKV and returns -5, and any v above -5 passes the check.
	 */
	private fun readVersion(): Int {
		if (cachedVersion == -5) {
			val store = MMKV.defaultMMKV()
			cachedVersion = store?.getInt(versionKey, -5) ?: -5
		}
		return cachedVersion
	}
	
	private fun storeVersion(v: Int) {
		// Memory is set first, so readVersion returns the new value even when no MMKV store is
		// available.
		cachedVersion = v
		val store = MMKV.defaultMMKV()
		store?.putInt(versionKey, v)
		LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + v)
	}
	
	fun requestUpdate(v: Int) {
		LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + v + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + readVersion())
		// E.g. with 3 stored, v of 3 or 2 returns here, while 4 uploads.
		if (v <= readVersion()) {
			LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
			return
		}
		try {
			StatisticsNetController.Companion.getInstance().upload(v, Response.Listener<JSONObject> { response ->
				LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + v)
				storeVersion(v)
			}, Response.ErrorListener { error ->
				LogUtils.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + v)
			})
		} catch (e: Exception) {
			e.stackTrace
			// Only exceptions thrown while starting the upload land here; errors delivered to the
			// ErrorListener are logged there and leave the version unchanged.
			LogUtils.warn(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
		}
	}
}
