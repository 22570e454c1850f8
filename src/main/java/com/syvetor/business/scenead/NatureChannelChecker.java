/*
 * Decides whether the install counts as a nature channel, preferring a static flag over the value
 * in the prejudge bean. The flag is shared by all instances: constructing one resets it to null,
 * setNatureFlag sets it, and prepareNatureFlag either waits for it or loads it from user prefs.
 * judge reports true through the callback when the flag is true and otherwise reports
 * prejudgeNatureBean.isNatureChannel.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeCallbackHolder;

/**
 * 自然量渠道判断
 */
public class NatureChannelChecker implements PrejudgeCallbackHolder {
    /**
     * Boxed so that null means not yet known, which is distinct from false.
     */
    public static Boolean natureFlag = null;
    public NatureChannelChecker(){
        natureFlag = null;
        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void judge(PrejudgeNatureBean prejudgeNatureBean, ResultCallback resultCallback) {
        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ (natureFlag == null));
        // May block the calling thread for up to 20 × 50 ms = 1 s when no pref key is stored.
        NatureChannelChecker.this.prepareNatureFlag();
        if (natureFlag != null && natureFlag){
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultCallback.onResult(true);
            return;
        }
        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ prejudgeNatureBean.isNatureChannel);
        resultCallback.onResult(prejudgeNatureBean.isNatureChannel);
    }
    public void prepareNatureFlag(){
        if (!AppPrefs.getInstance().hasPrefKey()){
            //最多等待 20 次，每次 50ms，直到 natureFlag 被设置
            int count = 0;
            // Polls until another thread calls setNatureFlag or 20 sleeps pass; an interrupt skips
            // count++, so it does not shorten the wait.
            while (count<20 && natureFlag == null){
                try {
                    LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    Thread.sleep(50);
                    count++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ natureFlag);
        }else {
            if (natureFlag == null){
                // Read from user prefs with false as the default, then kept in the static field so
                // later calls skip the read.
                natureFlag = PrefsManager.getUserPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+ natureFlag);
        }
    }
    public static void setNatureFlag(boolean flag){
        LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+flag);
        natureFlag = flag;
    }
}
