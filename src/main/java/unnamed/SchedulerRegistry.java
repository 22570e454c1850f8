/*
 * Hands out one AlarmScheduler per module name from a single lazily created registry bound to the
 * application context. getInstance creates the registry on its first call, and getManager looks up
 * or builds a scheduler whose broadcast action is the package name joined to the module name by
 * KEY_SEPARATOR. Schedulers are cached in a map guarded by synchronizing on that map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class SchedulerRegistry {

    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static SchedulerRegistry instance;

    private HashMap<String, AlarmScheduler> managers = new HashMap<>();
    private Context context;

    /**
     * Prefers the application context so the registry does not keep a short-lived context alive,
     * and falls back to the given one when getApplicationContext returns null.
     */
    private SchedulerRegistry(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    /**
     * Once the instance exists, later calls ignore their context argument.
     */
    public static SchedulerRegistry getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new SchedulerRegistry(context);
        }
        SchedulerRegistry result = instance;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1692000884508L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public AlarmScheduler getManager(String moduleName) {
        long startTime = System.currentTimeMillis();
        // A null or empty module name returns null instead of a scheduler, so callers must check
        // the result.
        if (TextUtils.isEmpty(moduleName)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1692000884508L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        synchronized (managers) {
            AlarmScheduler instance = managers.get(moduleName);
            // Each new AlarmScheduler registers a broadcast receiver in its constructor, so
            // caching one per module avoids registering a second receiver for the same action.
            if (instance == null) {
                instance = new AlarmScheduler(context, context.getPackageName() +
                    KEY_SEPARATOR + moduleName);
                managers.put(moduleName, instance);
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1692000884508L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return instance;
        }
    }
}
