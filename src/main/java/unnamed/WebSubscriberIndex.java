/*
 * Prebuilt EventBus index for the web screens. The static block registers the fragment with
 * handlers for account and push events, and the activity with a handler for account events only.
 * All handlers run on the main thread, with superclass lookup on. getSubscriberInfo serves these
 * entries by class.
 */
package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebSubscriberIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> subscriptionsByClass = new HashMap<>();

    static {
        SimpleSubscriberInfo subscriberInfo = new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[] {new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            PushEvent.class, ThreadMode.MAIN),
                                    });
        // The same variable is reused for the second entry, and each register call stores its own
        // object.
        register(subscriberInfo);
        subscriberInfo = new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[] {new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AccountEvent.class, ThreadMode.MAIN),
                                    });
        register(subscriberInfo);
    }

    /**
     * Holds one entry per subscriber class, so a repeated class would replace the earlier entry.
     */
    private static void register(SubscriberInfo subscriberInfo) {
        subscriptionsByClass.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * Classes other than the two registered ones get null.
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
