package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class MainSubscriberIndex implements EventIndex {
    private static final Map<Class<?>, EventSubscriberInfo> subscriptionsByClass = new HashMap<>();

    static {
        SimpleEventSubscriberInfo subscriberInfo = new SimpleEventSubscriberInfo(MainActivity.class, true, new EventSubscriberMethod[] {new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            MainUiEvent.class, ThreadMode.MAIN),
            // priority 0, sticky
            new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            MainStickyEvent.class, ThreadMode.MAIN, 0, true),
            new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            MainStateEvent.class, ThreadMode.MAIN),
            new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            MainMessageEvent.class, ThreadMode.MAIN),
            new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
            RewardAdStatusEvent.class, ThreadMode.MAIN),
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
