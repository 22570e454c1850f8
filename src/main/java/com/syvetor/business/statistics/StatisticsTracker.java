/*
 * Reports a fixed sequence of lifecycle stages to an analytics sink. Each public report method
 * follows the same path: buildPayload creates a JSON object with an event name, a numeric code and
 * a cached preference flag; the method may add optional fields or elapsed timings;
 * AnalyticsHelper.trackEvent sends it under the shared logTag; then the static stage field records
 * the stage reached. All state is static and shared. Elapsed timings depend on reportStage1 having
 * set startTime and reportStage3 having set lastTime. The stage 4, 5, 6 and 7 groups are gated by
 * AtomicBooleans that nothing here resets, so each group sends at most once.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器打点，时间阶段上报
 */
public class StatisticsTracker {

    /**
     * Stage markers written to stage. Only reportStage7 reads stage, and only to compare it with
     * STAGE_6_0. So 6.0 and 7.0 block stage 7, and every lower marker allows it.
     */
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;


    /**
     * Loaded from AppPrefs on the first buildPayload call and reused after that, so later changes
     * to that preference do not reach the payloads.
     */
    private static Boolean cachedFlag;
    /**
     * Marker of the last stage that actually sent. It stays 0 until some report method runs.
     */
    private static float stage;
    /**
     * Zero until logStartTime runs. Until then addTimings reports now minus 0, which is the raw
     * wall-clock value.
     */
    private static long startTime;
    /**
     * Zero until logResumeTime runs. While it is zero, addTimings leaves out the second interval.
     */
    private static long lastTime;
    //每个生命周期阶段，只负责上传一次数据
    private static final AtomicBoolean onceInit = new AtomicBoolean(false);
    /**
     * onceEvent gates reportStage7. onceStep is shared by reportStage4_1, 4_2 and 4_3, so only the
     * first of the three to run sends. onceToggle is shared the same way by 5_1 and 5_2, and
     * onceInit by both stage 6 methods.
     */
    private static final AtomicBoolean onceEvent = new AtomicBoolean(false);
    private static final AtomicBoolean onceStep = new AtomicBoolean(false);
    private static final AtomicBoolean onceToggle = new AtomicBoolean(false);
    /**
     * Decoded once when the class loads and passed as the first argument of every trackEvent call.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sends code 1 and then starts the clock. The start time is set after sending, and this
     * payload carries no timings anyway.
     */
    public static void reportStage1(){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        AnalyticsHelper.trackEvent(logTag, json);
        stage = STAGE_1_0;
        logStartTime();
    }

    /**
     * Sends code 2 with no extra fields and no timing.
     */
    public static void reportStage2(){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        AnalyticsHelper.trackEvent(logTag, json);
        stage = STAGE_2_0;
    }

    /**
     * Sends code 50. The empty value is skipped by addOptionalFields, so only the key field is
     * added.
     */
    public static void reportStage2_1(){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(json, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsHelper.trackEvent(logTag, json);
        stage = STAGE_2_1;
    }

    /**
     * Sends code 51. state picks which of two decoded strings becomes the value field, and also
     * picks stage 2.11 (true) or 2.12 (false).
     */
    public static void reportStage2_1Choice(boolean state){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        addOptionalFields(json, StringDecoder.decode(new byte[]{}, new byte[]{}),(state)?StringDecoder.decode(new byte[]{-23, -9, -128, -127, -120, -24}, new byte[]{}):StringDecoder.decode(new byte[]{121, 56, 13, 84, 36, 46}, new byte[]{}));
        AnalyticsHelper.trackEvent(logTag, json);
        if (state) stage = STAGE_2_11;
        else stage = STAGE_2_12;
    }

    /**
     * Same shape as reportStage2_1 (code 50, key only), but records stage 2.2.
     */
    public static void reportStage2_2(){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(json, StringDecoder.decode(new byte[]{}, new byte[]{}),"");
        AnalyticsHelper.trackEvent(logTag, json);
        stage = STAGE_2_2;
    }
    /**
     * Same shape as reportStage2_1Choice, with its own value strings and stages 2.21 or 2.22.
     */
    public static void reportStage2_2Choice(boolean state){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        addOptionalFields(json, StringDecoder.decode(new byte[]{}, new byte[]{}),(state)?StringDecoder.decode(new byte[]{-95, 22, -56, 96, -64, 9}, new byte[]{}):StringDecoder.decode(new byte[]{-63, 100, -75, 8, -100, 114}, new byte[]{}));
        AnalyticsHelper.trackEvent(logTag, json);
        if (state) stage = STAGE_2_21;
        else stage = STAGE_2_22;
    }
    /**
     * Code 50 with a key only, recording stage 2.3.
     */
    public static void reportStage2_3(){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(json, StringDecoder.decode(new byte[]{}, new byte[]{}),"");
        AnalyticsHelper.trackEvent(logTag, json);
        stage = STAGE_2_3;
    }

    /**
     * Code 51 choice, recording stage 2.31 on true and 2.32 on false.
     */
    public static void reportStage2_3Choice(boolean state){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        addOptionalFields(json, StringDecoder.decode(new byte[]{}, new byte[]{}),(state)?StringDecoder.decode(new byte[]{104, -101, 1, -19, 9, -124}, new byte[]{}):StringDecoder.decode(new byte[]{-4, -6, -120, -106, -95, -20}, new byte[]{}));
        AnalyticsHelper.trackEvent(logTag, json);
        if (state) stage = STAGE_2_31;
        else stage = STAGE_2_32;
    }

    /**
     * Sends code 3 and then sets lastTime, so the second interval in stages 4 to 7 is measured
     * from this point.
     */
    public static void reportStage3(){
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        AnalyticsHelper.trackEvent(logTag, json);
        stage = STAGE_3_0;
        logResumeTime();
    }

    /**
     * compareAndSet lets exactly one caller send, even under concurrent calls. The others return
     * without effect, and only the sender updates stage.
     */
    public static void reportStage4_1(){
        //会不断的增加的情况下只打印第一次
        if(onceStep.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(json);
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_4_1;
        }
    }
    public static void reportStage4_2(){
        if(onceStep.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(json);
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_4_2;
        }
    }
    public static void reportStage4_3(){
        if(onceStep.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(json);
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_4_3;
        }

    }
    /**
     * openOrClose is stored as a JSON boolean under an extra key. onceToggle is shared with
     * reportStage5_2, so whichever runs first wins.
     */
    public static void reportStage5_1(boolean openOrClose){
        //只记录一次
        if(onceToggle.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(json);
            // If this put fails, the exception is printed and the event is still sent without the
            // field.
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openOrClose);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_5_1;
        }
    }

    public static void reportStage5_2(boolean openOrClose){

        //只记录一次
        if(onceToggle.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(json);
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openOrClose);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_5_2;
        }
    }

    public static void reportStage6(){
        // Shares onceInit with reportStage6WithoutTimings, so only the first of the two sends.
        if(onceInit.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(json);
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_6_0;
        }
    }

    /**
     * Same as reportStage6 but without elapsed timings. Both still move stage to 6.0, which then
     * blocks reportStage7.
     */
    public static void reportStage6WithoutTimings(){
        if(onceInit.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_6_0;
        }
    }

    public static void reportStage7(String content){
        // This check runs before onceEvent, so a blocked call does not use up the one-time flag.
        // For example, stage 4.1 passes because 4.1 < 6.0, while 6.0 or 7.0 return early.
        if(stage>=STAGE_6_0)return;
        //会不断的增加的情况下只打印第一次
        if(onceEvent.compareAndSet(false, true)){
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(json);
            try {
                // content is stored as given. If the put throws, the event is still sent without
                // it.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(logTag, json);
            stage = STAGE_7_0;
        }
    }




    //为所有事件打上基本的标识
    private static JSONObject buildPayload(String event, int count){
        // Returns a new object on every call, never null. If a put fails, the object is returned
        // with only the earlier fields filled.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Skips a null target. key and value are each added only when non-empty, under fixed decoded
     * field names, so the key argument is stored as a value.
     */
    private static void addOptionalFields(JSONObject data, String key, String value){
        if(data==null)return;
        try {
            if(!TextUtils.isEmpty(key))data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            if(!TextUtils.isEmpty(value))data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void addTimings(JSONObject data){
        if(data==null)return;
        try {
            long now = System.currentTimeMillis();
            // The interval since startTime is always added. For example, with startTime 1000,
            // lastTime 4000 and now 9000, this field gets 8000 and the next gets 5000.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now-startTime);
            if(lastTime>0)data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now-lastTime);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static boolean resolveFlag(){
        // Only the first call reads AppPrefs; every later call returns the cached value.
        if(cachedFlag == null){
            cachedFlag = AppPrefs.getInstance().isStateChanged();
        }
        return cachedFlag;
    }

    public static void logStartTime(){
        // Logs one clock reading and stores a second one, so the two can differ by a millisecond.
        // The method is public, so the start can be reset without sending stage 1.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startTime = System.currentTimeMillis();
    }

    public static void logResumeTime(){
        // Same as logStartTime but for lastTime, which is used as the second baseline in
        // addTimings.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        lastTime = System.currentTimeMillis();
    }






}
