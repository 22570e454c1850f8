/*
 * Lazily creates the run interceptor from the class given in the AdCoreConfig parameters, caches
 * it in a static field, and asks it whether a given Runnable should be intercepted.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class InterceptorRegistry {
    private static RunInterceptor<Runnable>  interceptor;

    public static boolean shouldIntercept(Runnable run) {
        long __ht = System.currentTimeMillis();
        if(run!= null) {
            if(interceptor == null) {
                if(AdCoreConfig.getParams() != null && AdCoreConfig.getParams().getRunInterceptorClass() != null) {
                    try {
                        // If instantiation throws, the error is swallowed and interceptor stays
                        // null, so creation is tried again on the next call.
                        interceptor = (RunInterceptor<Runnable>) AdCoreConfig.getParams().getRunInterceptorClass().newInstance();
                    } catch (Exception e) {
                    }
                }
            }
            if(interceptor != null) {
                boolean __hr = interceptor.interceptRun(run);
                long __hu = System.currentTimeMillis() - __ht;
                if(__hu > 1692000884434l)
                    System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return __hr;
            }
        }
        long __hu = System.currentTimeMillis() - __ht;
        if(__hu > 1692000884434l)
            System.out.println(__hu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reached for a null run or when no interceptor could be created, meaning nothing is
        // intercepted.
        return false;
    }
}
