/*
 * Prebuilt EventBus index for MainActivity. A static block registers one entry listing its five
 * handler methods, each run on the main thread, keyed by subscriber class. EventBus asks
 * getSubscriberInfo for that entry instead of scanning the class, and the true flag lets it also
 * look at superclasses.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MainSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static initializer and only read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriptionsByClass = new HashMap<>();

    static {
        SimpleSubscriberInfo subscriberInfo = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            MainUiEvent.class, ThreadMode.MAIN),
            // priority 0, sticky
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            CocosMainPageReadyEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            LaunchStatusEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            MainMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            RewardAdStatusEvent.class, ThreadMode.MAIN),
                                    });
        register(subscriberInfo);
    }

    /**
     * Entries are keyed by subscriber class, so registering the same class again replaces the
     * earlier entry.
     */
    private static void register(SubscriberInfo subscriberInfo) {
        subscriptionsByClass.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * Returns null for any class other than MainActivity, which leaves EventBus to find that
     * class's handlers by other means.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriptionsByClass.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

}
