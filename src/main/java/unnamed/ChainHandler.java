/*
 * Chain-of-responsibility base for handlers that each inspect a request string and either act on
 * it or pass it along. handle first asks the subclass's canHandle. A true result ends the walk,
 * and otherwise the request is forwarded to next. The chain's result is therefore true from the
 * first handler that accepts, or false from the tail. next is the only state, and it is set
 * through setNext to link the handlers before handle is called.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class ChainHandler implements RequestHandler {
    /**
     * Next handler in the chain; null marks the tail, where an unmatched request ends with false.
     */
    protected RequestHandler next;

    public abstract boolean canHandle(Context context, String requestSourceStr);

    @Override
    public boolean handle(Context context, String requestSourceStr) {
        long startTime = System.currentTimeMillis();
        // canHandle both tests the request and performs its action, so true here means the work is
        // already done and no later handler is asked.
        if (canHandle(context, requestSourceStr) ) {
            if (System.currentTimeMillis() - startTime > 1692000884429L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }else if (next != null) {
            // Recursive walk: for A→B→null where only B matches, A.canHandle is false, B.handle
            // returns true, and A returns that true.
            boolean result = next.handle(context,requestSourceStr);
            if (System.currentTimeMillis() - startTime > 1692000884429L) {
                System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(RequestHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public RequestHandler getNext() {
        long startTime = System.currentTimeMillis();
        RequestHandler nextHandle = this.next;
        if (System.currentTimeMillis() - startTime > 1692000884429L) {
            System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextHandle;
    }
}
