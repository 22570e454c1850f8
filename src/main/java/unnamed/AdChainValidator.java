/*
 * Decides whether an ad position passes a fixed chain of handlers, which is linked once when the
 * class loads and is reached only through the static check method.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class AdChainValidator {

    /**
     * Head of the chain. The static block links it with setNext in this order: withdraw, dialog
     * payload, web page, then activity payload.
     */
    private static ChainHandler chain = new WithdrawHandler();

    static {
        ChainHandler payloadHandler = new DialogPayloadHandler();
        chain.setNext(payloadHandler);
        ChainHandler pageHandler = new WebPageHandler();
        payloadHandler.setNext(pageHandler);
        pageHandler.setNext(new ActivityPayloadHandler());
    }

    /**
     * Returns exactly what the head handler's handle returns for this context and position.
     */
    public static boolean check(Context context, String position) {
        long start = System.currentTimeMillis();
        try {
            return chain.handle(context, position);
        } finally {
            long l = System.currentTimeMillis() - start;
            if (l > 1692000884428L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
