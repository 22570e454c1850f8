/*
 * Limits repeat ad requests per day: state events record ad IDs in a set, and request checks block
 * an already recorded ID with a configured percent chance. The set is cleared lazily when a call
 * sees a new day of month. Gating applies only after configure supplies a non-empty whitelist.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 广告展示频次控制：记录当天已展示过的广告 ID，日期变化时清空。
 */
public class AdDisplayGate implements AdGate {

    /**
     * Decoded constant that posType must equal for a state event to record the ad.
     */
    private final String expectedToken;
    /**
     * Status value that, together with expectedToken, adds an ad ID; any other state event removes
     * it.
     */
    private final int targetType;

    private Set<String> shownToday;
    /**
     * Day of month seen by the last check; -1 means no check has run yet.
     */
    private int lastDay;

    /**
     * Compared with a random draw of 0..99, so 30 blocks about 30% of repeat requests, 0 never
     * blocks and 100 or more always blocks.
     */
    private int probability; // 概率，百分比
    private List<String> whitelist;
    private boolean enabled;

    public AdDisplayGate() {
        expectedToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        targetType = 20001;
        lastDay = -1;
        shownToday = new HashSet<>();
        enabled = false;

    }

    /**
     * 配置概率与白名单，白名单非空时启用。
     */
    public void configure(int probability, List<String> whitelist) {
        this.probability = probability;
        this.whitelist = whitelist;
        // An empty or null list leaves the gate disabled whatever the probability.
        enabled = whitelist != null && whitelist.size() > 0;
        String listText = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        StatHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + probability + StringDecoder.decode(new byte[]{}, new byte[]{}) + listText + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) :  StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求前检查：今日已展示过的广告按概率阻断，其余继续请求。
     */
    @Override
    public int checkAdRequest(String adId, String adPlace, String position,
                              boolean isPoll, boolean hasDialog) {
        if (!enabled) {
            return 0; // 未配置白名单：不做频控
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adPlace)) {
            return 0; // adPlace 不匹配：不做频控
        }
        if (isPoll || hasDialog) {
            return 0; // 轮询中或弹窗阶段：不做频控
        }
        if (TextUtils.isEmpty(position) || whitelist == null || !whitelist.contains(position)) {
            return 0; // 非白名单广告位：不做频控
        }
        // Resetting before the lookup keeps IDs recorded on an earlier day from blocking today's
        // first request.
        resetDailyCounter();
        if (!shownToday.contains(wrapKey(adId))) {
            return 0; // 今日尚未展示过：继续请求
        }
        Random rand = new Random();
        int ran = rand.nextInt(0x64);
        // Example: with probability 30, a draw of 12 blocks the request and a draw of 45 lets it
        // through.
        if (ran < probability) {
            StatHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            return 5; // 按概率命中：阻断请求
        }
        StatHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        return 0; // 命中频控但随机放过：继续请求
    }

    /**
     * 不做处理。
     */
    @Override
    public void onAdEvent(String appId, String posName, String posId) {
        return;
    }

    @Override
    public void onAdStateChanged(String advertiser, String adId, String scene,
            int status, String posType) {
        if (!enabled) {
            return; // 未配置白名单：不做频控
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scene)) {
            return; // scene 不匹配：不做频控
        }
        // Reset runs first so that an ID recorded on a new day is not wiped by the next check's
        // day comparison.
        resetDailyCounter();
        if (targetType == status && expectedToken.equals(posType)) {
            if (shownToday.add(wrapKey(adId))) {
                StatHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + "   " + advertiser);
            }
        } else {
            // Any other status or posType removes the ID, so an ad stays recorded only until its
            // next non-matching state event in the matched scene.
            if (shownToday.remove(wrapKey(adId))) {
                StatHub.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + "   " + advertiser + status + "  " + posType);
            }
        }
    }

    /**
     * 跨天清零：若当前日期与上次记录不同，则清空今日已展示集合。
     */
    private void resetDailyCounter() {
        // Only the day number is compared, so a reset happens whenever a call sees a different day
        // of month from the previous call.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = day;
        } else if (lastDay != day) {
            shownToday.clear();
            lastDay = day;
        }
    }

    /**
     * 返回用作记录键的广告 ID，当前原样返回。
     */
    private String wrapKey(String adId) {
        return adId;
    }
}
