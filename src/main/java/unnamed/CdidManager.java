/*
 * Obtains a device identifier from the Main SDK, publishes it through AdCoreConfig, uploads it
 * through IUserService and reports the outcome to the ad-core status listener. init checks the SDK
 * code, restores a previously saved identifier from a PreferenceStore, configures Main and calls
 * requestQueryId. The id arrives asynchronously in onQueryIdResult, which queries once more on an
 * empty or all-zero id and otherwise hands the id to applyCdid. applyCdid skips an id equal to the
 * current one, updates the config, and then either uploads at once or parks the id in pendingCdid
 * until flushPendingCdid is called. A successful upload writes the id to preferences for a later
 * init to restore.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.toast.ToastHelper;

import org.json.JSONObject;

/**
 * Queries the Shuzilm SDK for a CDID and uploads it to the user service.
 * The upload waits until a WeChat user is logged in.
 */
public class CdidManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile CdidManager instance;

    /** How many times the query is repeated after an all-zero result. */
    private static final int MAX_QUERY_RETRIES = 1;

    /**
     * Set only by init. requestQueryId, onQueryIdResult and onCdidUpdated all use it, so init must
     * have run with a non-empty SDK code before any query or upload.
     */
    private Context context;
    /** Non-null while a freshly obtained CDID is waiting on user login. */
    private String pendingCdid;
    /**
     * Counts failed queries for the life of the singleton and is never reset. With
     * MAX_QUERY_RETRIES at 1, at most two failing queries run in total, even if init is called
     * again.
     */
    private int retryCount;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static CdidManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        // Reads the volatile field once into a local, so the method returns the same reference it
        // checked.
        CdidManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Initialise the SDK and kick off the query.
     * @param app       process-wide Application context
     * @param adCore    ad-core parameters (SDK code, status listener)
     */
    public void init(Application app, AdCoreParams adCore) {
        long startTime = System.currentTimeMillis();
        String sdkCode = adCore.getSdkCode();
        // Without an SDK code nothing is set up: the listener, if present, gets failure with a
        // null id, context stays unset, and no query is made.
        if (TextUtils.isEmpty(sdkCode)) {
            StatusListener l = adCore.getStatusListener();
            if (l != null) {
                l.onStatus(false, null);
            }
            AppLogger.logDebug(null, StringDecoder.a(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884517L) {
                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stored before requestQueryId because the query call and its asynchronous callback both
        // read this field.
        this.context = app;

        // Restore the CDID saved after the last successful upload.
        PreferenceStore sp = new PreferenceStore(app, StringDecoder.a(new byte[]{}, new byte[]{}));
        String cachedCdid = sp.getString(StringDecoder.a(new byte[]{}, new byte[]{}));
        // Publishing the cached id first gives AdCoreConfig a value while the new query is in
        // flight. It also makes applyCdid skip the upload when the SDK returns the same id again.
        if (!TextUtils.isEmpty(cachedCdid)) {
            AdCoreConfig.updateCdid(cachedCdid);
        }

        // Main is initialised with the SDK code and configured before requestQueryId, so the query
        // runs against a set-up SDK.
        Main.init(app, sdkCode);
        Main.setConfig(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));

        requestQueryId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /** Invoke the SDK to obtain a new query id; the result arrives in a callback. */
    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        // Passes the configured channel, a null argument and 1 to Main.getQueryID. The lambda
        // routes the id, which arrives later, to onQueryIdResult.
        Main.getQueryID(context,
                AdCoreConfig.getChannel(),
                null,
                1,
                queryId -> onQueryIdResult(queryId));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /** Receives the result of {@link #requestQueryId()}; retries when the id is all zeros. */
    private void onQueryIdResult(String queryId) {
        long startTime = System.currentTimeMillis();
        boolean hasValidId = false;
        // Null, empty, blank and all-zero ids count as invalid. For example, "000" fails, "  "
        // trims to nothing and fails, and "0001" passes at its fourth character.
        if (!TextUtils.isEmpty(queryId)) {
            // the id is usable once any character differs from '0'
            for (char ch : queryId.trim().toCharArray()) {
                if (ch != '0') {
                    hasValidId = true;
                    break;
                }
            }
        }

        AppLogger.logInfo(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}) + queryId);

        if (!hasValidId) {
            String msg = StringDecoder.a(new byte[]{}, new byte[]{});
            AppLogger.logError(StringDecoder.a(new byte[]{}, new byte[]{}), msg);
            // The toast is shown only in debug mode with a network connection. Otherwise the
            // failure is only logged.
            if (AdCoreConfig.isDebugMode() && DeviceInfo.isNetworkConnected(context)) {
                ToastHelper.show(context, msg);
            }
            // This is a pre-increment. The first failure makes retryCount 1, which is <= 1, so the
            // query repeats and the listener is not called yet. The second failure makes it 2 and
            // falls through to report failure.
            if (++retryCount <= MAX_QUERY_RETRIES) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692000884517L) {
                    System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLogger.logInfo(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
            applyCdid(queryId);
        }

        // Reached after a valid id or after the retries run out. On failure the CDID passed here
        // is whatever AdCoreConfig already holds, such as the value restored from preferences in
        // init.
        StatusListener l = AdCoreConfig.getParams().getStatusListener();
        if (l != null) {
            l.onStatus(hasValidId, AdCoreConfig.getDeviceIdentifiers().getCdid());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /** Accepts {@code queryId} as the new CDID and either uploads it or defers. */
    private void applyCdid(String queryId) {
        long startTime = System.currentTimeMillis();
        // An id equal to the current CDID, including one restored in init, is neither re-published
        // nor uploaded, and pendingCdid is left unchanged.
        if (queryId.equals(AdCoreConfig.getDeviceIdentifiers().getCdid())) {
            AppLogger.logDebug(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884517L) {
                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The config is updated before the login check, so ad code sees the new id even while its
        // upload is deferred.
        AdCoreConfig.updateCdid(queryId);

        // Null user info is treated as not logged in. The id replaces any earlier pending one, so
        // only the latest id is uploaded after login.
        if (ServiceManager.getService(IUserService.class).getWxUserInfo() == null) {
            // no user yet — hold it until flushPendingCdid fires after login
            pendingCdid = queryId;
            AppLogger.logDebug(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692000884517L) {
                System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        uploadCdid(queryId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /** Sends the CDID to the user service; failures are only logged. */
    private void uploadCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        // The upload is asynchronous. On success onCdidUpdated receives the same cdid, captured by
        // the lambda. On failure the static onCdidUpdateError runs.
        ServiceManager.getService(IUserService.class).updateUserCdid(cdid,
                ret -> onCdidUpdated(cdid, ret),
                CdidManager::onCdidUpdateError);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Persists the uploaded id in a PreferenceStore so a later init can restore it. The response
     * body ret is not inspected, so any successful reply counts.
     */
    private void onCdidUpdated(String cdid, JSONObject ret) {
        long startTime = System.currentTimeMillis();
        PreferenceStore sp = new PreferenceStore(context, StringDecoder.a(new byte[]{}, new byte[]{}));
        sp.setString(StringDecoder.a(new byte[]{}, new byte[]{}), cdid);
        AppLogger.logInfo(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only the error's networkResponse, which Volley leaves null when no response arrived.
     * The id is neither retried nor kept pending.
     */
    private static void onCdidUpdateError(VolleyError e) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.a(new byte[]{}, new byte[]{}), StringDecoder.a(new byte[]{}, new byte[]{}) + e.networkResponse);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Upload the deferred CDID — call after a WeChat user login is confirmed.
     */
    public void flushPendingCdid() {
        long startTime = System.currentTimeMillis();
        // With no pending id this does nothing, so a second call is a no-op. The field is cleared
        // as soon as the upload starts, so a failed upload is not sent again by a later flush.
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692000884517L) {
            System.out.println(elapsed + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }
}
