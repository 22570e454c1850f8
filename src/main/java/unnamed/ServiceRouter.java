/*
 * Hands out module service providers found through ARouter and keeps them in a per-instance cache
 * keyed by interface class name, which every getter shares. The typed getters delegate to
 * getProvider, which caches only non-null lookups, so an absent module is looked up again on every
 * call. registerProvider inserts a provider directly, but setAppServiceHandle must be called
 * before it because the provider is initialized with the handle's application. The push getter
 * never returns null and substitutes a fallback that only logs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppServiceHandle;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class ServiceRouter {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * router to other threads.
     */
    private static volatile ServiceRouter sServiceRouter;
    /**
     * Maps a service class name to its provider. It is filled by successful lookups and by
     * registerProvider, and nothing here removes entries.
     */
    private HashMap<String, IProvider> mCache = new HashMap<>();
    /**
     * Supplies the Application passed to each registered provider's init; set directly or through
     * setAppServiceHandle.
     */
    public AppServiceHandle appServiceHandle;

    public static ServiceRouter getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two routers.
        if (sServiceRouter == null) {
            synchronized (ServiceRouter.class) {
                if (sServiceRouter == null) {
                    sServiceRouter = new ServiceRouter();
                }
            }
        }
        return sServiceRouter;
    }

    public IAccountService getAccountService() {
        // Returns null when no account provider is found, as the app, main and cocos getters also
        // do, so callers must check the result.
        return getProvider(IAccountService.class);
    }

    public IAppService getAppService() {
        return getProvider(IAppService.class);
    }

    public IPushService getPushService() {
        // The fallback is built fresh on each call and never cached, so if a push provider becomes
        // available later, the next call finds it through getProvider.
        IPushService pushService = getProvider(IPushService.class);
        // Without a push module, fall back to an implementation that only logs
        return pushService == null ? new IPushService() {
            @Override
            public void init(Context context) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void start(Context context) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void startPush() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void stopPush() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void resetPush() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public String getDeviceToken() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The token and info getters return an empty string rather than null, so callers
                // can use the result without a null check.
                return "";
            }

            @Override
            public void setDeviceToken(String deviceToken) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public String getPushInfo() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }

            @Override
            public void recordNotification(String scheme) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onUserInfoUpdated() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void preInitApplication(Application app) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void attachActivity(Activity activity) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void detachActivity(Activity activity) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void initApplication(Application application) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void showNotification(Context context, int i, PendingIntent pendingIntent, String str, String str2, String str3, String str4, int i2, String str5, String str6) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } : pushService;
    }

    public IMainService getMainService() {
        return getProvider(IMainService.class);
    }

    public ICocosService getCocosService() {
        return getProvider(ICocosService.class);
    }

    // Providers are looked up by their interface: every route path is empty at run time
    public <T extends IProvider> T getProvider(Class<T> service) {
        // The class name is the key, so a provider found or registered for an interface is
        // returned for every later request of that interface.
        String key = service.getName();
        if (mCache.containsKey(key)) {
            // The unchecked cast holds only if each entry was stored under the name of an
            // interface it implements, a pairing that registerProvider leaves to its caller.
            return (T) mCache.get(key);
        } else {
            T provider = null;
            try {
                // A null result is not cached, so the next call for the same interface asks
                // ARouter again.
                provider = ARouter.getInstance().navigation(service);
                if (provider != null) {
                    mCache.put(key, provider);
                }
            } catch (Exception e) {
                // A failed lookup is printed and reported as null, the same as a missing provider,
                // and nothing is cached.
                e.printStackTrace();
            }
            return provider;
        }
    }

    public void registerProvider(Class<? extends IProvider> service, IProvider provider) {
        // appServiceHandle must already be set, or this line throws a NullPointerException. init
        // runs before caching, so a provider whose init throws is never stored.
        provider.init(appServiceHandle.getApplication());
        // Replaces any provider already cached or found for this interface.
        mCache.put(service.getName(), provider);
    }

    public AppServiceHandle getAppServiceHandle() {
        return appServiceHandle;
    }

    public void setAppServiceHandle(AppServiceHandle appServiceHandle) {
        this.appServiceHandle = appServiceHandle;
    }
}
