/*
 * Supplies the filter for statistics events: an UploadEventFilter with no delegate, so only its
 * own rules decide.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatEventFilter;

public class EventFilterFactory {

    public StatEventFilter createFilter() {
        long __startTime = System.currentTimeMillis();
        // With a null delegate, any event the upload filter does not match is kept.
        StatEventFilter filter = new UploadEventFilter(null);
        long __duration = System.currentTimeMillis() - __startTime;
            if(__duration > 1692000883792L) {
                System.out.println(__duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filter;
    }
}
