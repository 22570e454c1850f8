/*
 * Decides whether a gift may be claimed from state kept in the user's PrefsManager: the last pick
 * day and pick count, the last click time, and a JSON list of TodayAdInfoBean rules. isEligible
 * picks the rule whose oaidSuffix equals the last character of the device OAID. It takes the day
 * number as the days between now and the stored click time, plus one, and optionally records a
 * pick. It then passes the rule's two numbers and the pick state to checkStatusCombination. A
 * missing value, bad JSON, empty OAID, unmatched suffix or date error all give false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.TodayAdInfoBean;

public class VipGiftChecker {
    /**
     * 检测是否有资格领取
     * @return true，可以领取，false，不可领取。
     */
    public static boolean isEligible(boolean bool) {
        // Missing prefs come back as -1 or an empty string, which the check below treats as
        // absent.
        PrefsManager prefsManager = PrefsManager.getUserPrefs(AppHelper.getApplication());
        int iLastClickGetDay = prefsManager.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int iGiftBagPickCount = prefsManager.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String strLastClickGetTime = prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String strTodayAdInfo = prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + iLastClickGetDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + iGiftBagPickCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + strLastClickGetTime);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strTodayAdInfo);
        // All four values must be stored; without any one of them the result is false.
        if (!TextUtils.isEmpty(strLastClickGetTime) && iLastClickGetDay != -1 && iGiftBagPickCount != -1 && !TextUtils.isEmpty(strTodayAdInfo)) {
            try {
                // Malformed JSON throws, and the exception is caught below, giving false.
                List<TodayAdInfoBean> todayAdInfoBeanList = JSON.parseArray(strTodayAdInfo, TodayAdInfoBean.class);
                if (todayAdInfoBeanList == null) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                String oaid = AdCoreConfig.getDeviceIdentifiers().getOaid();
                if (TextUtils.isEmpty(oaid)) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // Only the last OAID character picks the rule: an OAID ending in 7 matches the
                // first bean whose oaidSuffix is "7", and later matches are ignored.
                String oaidLastString = oaid.substring(oaid.length() - 1);
                Integer startScale = null;
                Integer endScale = null;
                for (TodayAdInfoBean todayAdInfoBean : todayAdInfoBeanList) {
                    if (oaidLastString.equals(todayAdInfoBean.oaidSuffix)) {
                        startScale = todayAdInfoBean.dayNumScale;
                        endScale = todayAdInfoBean.dayCountNum;
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + todayAdInfoBean.oaidSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + startScale + StringDecoder.decode(new byte[]{}, new byte[]{}) + endScale);
                        break;
                    }
                }
                // Also false when the matched bean lacks either number; unboxing null for the call
                // below would otherwise throw.
                if (startScale == null || endScale == null) {
                    return false;
                }
                String time = DateUtils.formatDate(new Date());
                int differentDays = DateUtils.getDaysBetween(time, strLastClickGetTime);
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + StringDecoder.decode(new byte[]{}, new byte[]{}) + strLastClickGetTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + differentDays);
                // A result of -1 from DateUtils.getDaysBetween is rejected here, and any exception
                // it throws ends in the catch.
                if (differentDays == -1) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // When bool is true a pick is recorded first, so the check sees it; when false the
                // stored state is only read.
                if (bool) {
                    // Days are counted from 1: zero days between gives day 1, and two days between
                    // gives day 3.
                    int iCurrentDay = differentDays + 1;
                    // Another pick on the same day raises the count, for example from 1 to 2; a
                    // new day restarts it at 1 and stores that day.
                    if (iLastClickGetDay == iCurrentDay) {
                        iGiftBagPickCount += 1;
                    } else {
                        iLastClickGetDay = iCurrentDay;
                        iGiftBagPickCount = 1;
                        prefsManager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), iLastClickGetDay);
                    }
                    prefsManager.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), iGiftBagPickCount);
                    // Both values are written before the check, so the next call starts from them.
                    prefsManager.commit2();
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + iGiftBagPickCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + iLastClickGetDay);
                }
                boolean isEligible = checkStatusCombination(startScale, endScale, iLastClickGetDay, iGiftBagPickCount);
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isEligible);
                return isEligible;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    /**
     * 检测组合情况
     */
    public static boolean checkStatusCombination(int dayNumScale, int dayCountNum, int iLastClickGetDay, int iGiftBagPickCount) {
        // Nine cases cover dayNumScale and dayCountNum in 0..2. dayNumScale 0 needs day above 1, 1
        // needs day equal to 1, and 2 ignores the day. dayCountNum 0 needs count above 1, 1 needs
        // count equal to 1, and 2 ignores the count. Example: rule 0 and 1 with day 3 and count 1
        // passes, but a second pick that day makes count 2 and fails.
        if (dayNumScale == 0 && dayCountNum == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iLastClickGetDay <= 1 || iGiftBagPickCount <= 1) {
                return false;
            }
            return true;
        }
        if (dayNumScale == 0 && dayCountNum == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iLastClickGetDay <= 1 || iGiftBagPickCount != 1) {
                return false;
            }
            return true;
        }
        if (dayNumScale == 0 && dayCountNum == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iLastClickGetDay > 1) {
                return true;
            }
            return false;
        }
        if (dayNumScale == 1 && dayCountNum == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iLastClickGetDay != 1 || iGiftBagPickCount <= 1) {
                return false;
            }
            return true;
        }
        if (dayNumScale == 1 && dayCountNum == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iLastClickGetDay != 1 || iGiftBagPickCount != 1) {
                return false;
            }
            return true;
        }
        if (dayNumScale == 1 && dayCountNum == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iLastClickGetDay != 1) {
                return false;
            }
            return true;
        }
        // With dayNumScale 2 the day is ignored and only the count is tested.
        if (dayNumScale == 2 && dayCountNum == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iGiftBagPickCount > 1) {
                return true;
            }
            return false;
        }
        if (dayNumScale == 2 && dayCountNum == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (iGiftBagPickCount != 1) {
                return false;
            }
            return true;
        }
        // When both are 2, every call that reaches here is eligible.
        if (dayNumScale == 2 && dayCountNum == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Any pair outside 0..2, such as 3 and 0, is never eligible.
        return false;
    }
}
