/*
 * Static entry points that forward their arguments unchanged to the StatHub singleton and return
 * its result where there is one. The facade names differ from the target methods: reportList calls
 * configure, query calls check, report calls startEvent, and reportWithCode calls endEvent.
 */
package unnamed;

import java.util.List;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告统计
 */
public class AdStatisticsFacade {
    /**
     * Passes the owner, business type and list settings straight to StatHub.configure.
     */
    public static void reportList(int ownerType, int ownerYyb, int businessType, List<String> yybList) {
        long A;{ A = System.currentTimeMillis(); }
        StatHub.getInstance().configure(ownerType, ownerYyb, businessType, yybList);
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Returns exactly the int that StatHub.check produces for these arguments.
     */
    public static int query(String checkIsNeedCount, String isNeedSecondCommitClick, String secondBlackList, boolean falseIdentification, boolean searchBean) {
        long A;{ A = System.currentTimeMillis(); }
        
        int tmp = StatHub.getInstance().check(checkIsNeedCount, isNeedSecondCommitClick, secondBlackList, falseIdentification, searchBean);
        
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
    }

    /**
     * Starts a StatHub event with the three strings as given.
     */
    public static void report(String docImage, String initCurrentRequestId, String javaIsNeedCount) {
        long A;{ A = System.currentTimeMillis(); }
        StatHub.getInstance().startEvent(docImage, initCurrentRequestId, javaIsNeedCount);
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Ends a StatHub event; the int argument is passed through unchanged.
     */
    public static void reportWithCode(String checkIsNeedCount, String isNeedSecondCommitClick, String secondBlackList, int limitDayFirstCount, String gzipSecondBlackList) {
        long A;{ A = System.currentTimeMillis(); }
        StatHub.getInstance().endEvent(checkIsNeedCount, isNeedSecondCommitClick, secondBlackList, limitDayFirstCount, gzipSecondBlackList);
                long B = System.currentTimeMillis() - A;
                if(B > 1692000884286L) {
                    System.out.println(B + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }
}
