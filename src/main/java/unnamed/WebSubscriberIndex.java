package unnamed;

import com.syvetor.business.push.PushEvent;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WebSubscriberIndex implements EventIndex {
    private static final Map<Class<?>, EventSubscriberInfo> subscriptionsByClass = new HashMap<>();

    static {
        SimpleEventSubscriberInfo subscriberInfo = new SimpleEventSubscriberInfo(CommonWebViewFragment.class, true, new EventSubscriberMethod[] {new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AccountEvent.class, ThreadMode.MAIN),
            new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            PushEvent.class, ThreadMode.MAIN),
                                    });
        register(subscriberInfo);
        subscriberInfo = new SimpleEventSubscriberInfo(CommonWebViewActivity.class, true, new EventSubscriberMethod[] {new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AccountEvent.class, ThreadMode.MAIN),
                                    });
        register(subscriberInfo);
    }

    private static void register(EventSubscriberInfo subscriberInfo) {
        subscriptionsByClass.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        EventSubscriberInfo info = subscriptionsByClass.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

}
