/*
 * Drives account jobs from their public entry points under Robolectric and checks what reaches the
 * caller, a dialog, or an in-process HTTP server. serve() binds a JDK HttpServer to the host and
 * port parsed from VipgiftConfig.hostUrl, records every request body in arrived, and answers from
 * a function the test supplies; tearDown stops it so the next test can bind the same address.
 * Results come back on other threads or through posted tasks, so the tests poll with waitFor or
 * idle, which run the main looper and sleep briefly until a value appears or ten seconds pass.
 * setUp pre-initialises AdCoreConfig with the application and builds a started Activity before
 * each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.vipgift.VipgiftConfig;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.api.AppSessionManager;
import com.telmeno.core.support.api.LoginRequest;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/** The account jobs from their callers: binding, user info, the session's login, registration, play time, coins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Request bodies in arrival order; a copy-on-write list because the server's handler thread
     * appends while the test thread reads. JUnit makes a new test instance per test, so each test
     * starts with it empty.
     */
    private final List<String> arrived = new CopyOnWriteArrayList<>();
    /**
     * Stays null in tests that never call serve(), which is why tearDown checks it before
     * stopping.
     */
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() {
        // Runs before the Activity is built, and with null params, where the other test classes
        // pass a built AdCoreParams.
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) {
            // stop(0) closes the server without waiting for open exchanges, freeing the host and
            // port for the next test's serve().
            server.stop(0);
        }
    }

    /** The bridge's bind: WeChat answers "not installed", Alipay's request stops before the SDK; both reach the page. */
    @Test
    public void weixinAndAlipayBindingReportTheirFailure() {
        AtomicReference<String> weixin = new AtomicReference<>();
        ServiceRouter.getInstance().getAccountService().authorize(activity, new SimpleResultCallback() {
            @Override
            public void onError(String error) {
                weixin.set(error);
            }
        });
        // The assertion comes straight after authorize returns, with no looper idling, so the
        // error must have been delivered synchronously.
        assertEquals("", weixin.get());

        AtomicReference<String> alipay = new AtomicReference<>();
        ServiceRouter.getInstance().getAccountService().authorizeAlipay(activity, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure(String message) {
                alipay.set(message);
            }
        });
        // The second binding reports later, so waitFor polls for it; any non-null message passes,
        // whatever its text.
        waitFor(alipay);
    }

    /** The bridge's login: the user info request fails and the failure reaches the listener. */
    @Test
    public void userInfoFailureReachesTheCaller() {
        AtomicReference<String> failure = new AtomicReference<>();
        ServiceRouter.getInstance().getAccountService().login(new LoginListener() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            }

            @Override
            public void onFailure(String message) {
                // String.valueOf turns a null message into "null", so waitFor still sees a value
                // even when the listener is handed null.
                failure.set(String.valueOf(message));
            }
        });
        waitFor(failure);
    }

    /** Device login: the session logs in with the device id (null: its settings key is hidden); refused, it shows the login dialog with it. */
    @Test
    public void sessionShowsTheLoginDialogWithTheDeviceId() throws Exception {
        // Every request, the login included, gets {"code":1} with status 200.
        serve(body -> "{\"code\":1}");
        AtomicReference<String> failed = new AtomicReference<>();
        AppSessionManager.getInstance().setVerified(true);
        AppSessionManager.getInstance().ensureLoggedIn(new Request() {
            @Override
            public void onLoginFailed(String message) {
                failed.set(message);
            }
        });
        waitFor(failed);
        // When the failure arrives, exactly one request has reached the server.
        assertEquals(1, arrived.size());
        String deviceId = DeviceInfo.getUniqueId(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both sides format anti_device_account with the same getUniqueId result, so a null id
        // gives "null" on both sides alike.
        assertEquals(activity.getString(R.string.anti_device_account, deviceId), text(dialog, R.id.anti_message));
    }

    /** Registration: the ID number goes to the host; the checks of the hidden texts pass it, the server's refusal shows. */
    @Test
    public void realNameRegistrationShowsTheServersRefusal() throws Exception {
        serve(body -> "{\"code\":1,\"msg\":\"invalid ID number\"}");
        new AntiAddictionPresenter().showWarningDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // fields and values are parallel arrays: values[i] goes into the EditText with id
        // fields[i]. The two passwords match and the age box is ticked next, so the dialog's own
        // checks let the request go out.
        int[] fields = {R.id.anti_real_name, R.id.anti_id_number, R.id.anti_account, R.id.anti_password, R.id.anti_password2};
        String[] values = {"Name", "12345", "player", "secret", "secret"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        ((CheckBox) dialog.findViewById(R.id.anti_age)).setChecked(true);
        dialog.findViewById(R.id.anti_ok).performClick();
        // The message changes only after the server's answer is handled back on the main thread,
        // so this loop idles up to ten seconds, like waitFor but on the dialog's text.
        long end = System.currentTimeMillis() + 10000;
        while (!"invalid ID number".equals(text(dialog, R.id.anti_message)) && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("invalid ID number", text(dialog, R.id.anti_message));
        // The first recorded body must carry the ID number under "idcard"; the body is the
        // assertion message, so a failure shows what was sent.
        assertTrue(arrived.get(0), arrived.get(0).contains("\"idcard\":\"12345\""));
    }

    /** The play-time countdown: when the remaining seconds are used up, the time-limit dialog shows. */
    @Test
    public void playTimeUsedUpShowsTheTimeLimitDialog() {
        // The presenter is set as the reminder listener before the countdown starts, so the expiry
        // has a listener to reach.
        ReminderManager.getInstance().setListener(new AntiAddictionPresenter());
        PrefsManager.getInstance().setIntValue(30);
        new EveningRefreshTask().start2();
        // After 20 of the 30 seconds, the latest dialog must be absent or hidden.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Another 15 seconds brings the clock to 35, past the 30 stored above, so the time-limit
        // dialog must be showing now.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected message is the third entry, index 2, of the anti_time_limit array.
        assertEquals(activity.getResources().getStringArray(R.array.anti_time_limit)[2], text(dialog, R.id.anti_message));
        // Removes the stored value; it runs only when the assertions above have passed.
        PrefsManager.getInstance().clearAll();
    }

    /** Coins: after the core's login, a query and a withdrawal binding reach the host; the error answers come back. */
    @Test
    public void coinQueryAndWithdrawBindingErrorsReachTheCaller() throws Exception {
        // The "{}" body gets a user id; every other request gets null from the function, which
        // serve() sends as status 500, so both coin calls end in their error consumers with code
        // 500.
        serve(body -> body.equals("{}") ? "{\"userId\":\"u1\"}" : null);
        AtomicReference<CommonResp> query = new AtomicReference<>();
        AtomicReference<CommonResp> bind = new AtomicReference<>();
        CoinManager coins = new CoinManager();
        // The success consumer does nothing; only the error consumer fills query, so waitFor ends
        // on the failure path.
        coins.fetchUserCoinInfo("task", info -> { }, query::set);
        waitFor(query);
        coins.submitCoinAction(1, "key", "value", resp -> { }, bind::set);
        waitFor(bind);
        assertEquals(500, query.get().getCode());
        assertEquals(500, bind.get().getCode());
        // contains compares exact text, so the client's field order and spacing are part of what
        // is checked, as in the next assertion.
        assertTrue(arrived.toString(), arrived.contains("{\"\":\"task\"}"));
        assertTrue(arrived.toString(), arrived.contains("{\"key\":\"key\",\"type\":1,\"value\":\"value\"}"));
    }

    /** A coin config answer without its config object reaches the caller as no config. */
    @Test
    public void coinConfigAnswerWithoutConfigGivesNone() throws Exception {
        // Requests other than "{}" get "{}" with status 200: an answer with no config object in
        // it.
        serve(body -> body.equals("{}") ? "{\"userId\":\"u1\"}" : "{}");
        AtomicReference<String> config = new AtomicReference<>();
        // A null config becomes "null" and the error path stores "error", so the assertion tells a
        // missing config from a failure.
        new CoinManager().fetchCoinConfig("task", c -> config.set(String.valueOf(c)), error -> config.set("error"));
        waitFor(config);
        assertEquals("null", config.get());
    }

    /** An Alipay user in the login's answer is kept: the Alipay withdrawal binding reaches the host, not a new authorisation. */
    @Test
    public void alipayBindingIsRemembered() throws Exception {
        // The login answer adds aliUserId; the type 2 request below is then expected at the host.
        serve(body -> body.equals("{}") ? "{\"userId\":\"u1\",\"aliUserId\":\"a1\"}" : null);
        AtomicReference<CommonResp> bind = new AtomicReference<>();
        new CoinManager().submitCoinAction(2, "key", "value", resp -> { }, bind::set);
        waitFor(bind);
        assertTrue(arrived.toString(), arrived.contains("{\"key\":\"key\",\"type\":2,\"value\":\"value\"}"));
    }

    /** Answers each request with the text the function gives for its body, or 500 where it gives null. */
    private void serve(Function<String, String> answer) throws Exception {
        // Binding to hostUrl's own host and port makes the code under test, which targets that
        // setting, reach this server; the URL needs an explicit port, since URI.getPort gives -1
        // without one and InetSocketAddress rejects that.
        URI host = URI.create(VipgiftConfig.hostUrl);
        server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            arrived.add(body);
            String text = answer.apply(body);
            // A null answer becomes status 500 with body "{}"; any text is sent with status 200.
            byte[] bytes = (text == null ? "{}" : text).getBytes(StandardCharsets.UTF_8);
            // The length header is the UTF-8 byte count, which differs from the character count
            // for non-ASCII text.
            exchange.sendResponseHeaders(text == null ? 500 : 200, bytes.length);
            // Closing the response body stream finishes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /**
     * Works for EditText too, since it is a TextView; a missing id or a view of another type
     * throws instead of returning.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to ten seconds of wall-clock time, then fails the test through assertNotNull if
     * nothing arrived.
     */
    private static void waitFor(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull(result.get());
    }

    /**
     * Runs the main looper's due tasks, then sleeps 20 ms so other threads can make progress; on
     * interrupt it restores the flag and returns, and the caller's loop carries on.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Gives empty bodies to five LoginRequest callbacks and leaves onLoginFailed to the anonymous
     * subclass in the device-login test.
     */
    private abstract static class Request implements LoginRequest {
        @Override
        public void onLogout() {
        }

        @Override
        public void onNotAdult() {
        }

        @Override
        public void onAdult() {
        }

        @Override
        public void onVerified() {
        }

        @Override
        public void onLoginSuccess(GameAccountLoginResponse response) {
        }
    }
}
