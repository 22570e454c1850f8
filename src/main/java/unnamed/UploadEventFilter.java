/*
 * Decides whether a statistics event is dropped before upload. It fetches the list of filtered
 * event names from the ad service and reads two integer fields from the event JSON. Three specific
 * event names each have their own condition, and any other event is dropped if it is in the list.
 * When no rule drops the event, the delegate decides, and with no delegate the event is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.support.StatEventFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatEventFilter {

    private final StatEventFilter delegate;

    UploadEventFilter(StatEventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject json) {
        long __startTime = System.currentTimeMillis();
        // The list is fetched again on every call, so changes from the service take effect at
        // once.
        List<String> filterEvents = ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt gives 0 when the key is missing or not numeric, so a missing field counts as
        // zero.
        int optValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean optValueIsZero = (optValue == 0);

        // True only for a name in a non-null, nonempty list.
        boolean needHandle = filterEvents != null && filterEvents.size() > 0 && filterEvents.contains(eventName);
        boolean errorFlag = false;
        if (needHandle) {
            // For a listed event, any value other than 200 sets errorFlag, including a missing
            // field read as 0.
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200) {
                errorFlag = true;
            }
        }

        boolean isListCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName) ;
        boolean isZeroCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isStatusCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        // When the name matches any of the three decoded names, only the matching conditions can
        // drop the event; if none holds, the event falls to the delegate even when needHandle is
        // true.
        if(isListCheckedEvent || isZeroCheckedEvent || isStatusCheckedEvent) {
            if(isZeroCheckedEvent && optValueIsZero ||
                    isStatusCheckedEvent && errorFlag ||
                        isListCheckedEvent && needHandle) {
                long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883792L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                return true;
            }
        } else if (needHandle) {
            long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883792L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return true;
        }
        boolean handled = false;
        // Events not dropped above go to the delegate; with no delegate, handled stays false and
        // the event is kept.
        StatEventFilter current = delegate;
        if (current != null) {
            handled = current.shouldFilter(eventName, json);
        }
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883792L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
