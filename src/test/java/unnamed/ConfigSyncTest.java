package unnamed;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.VipgiftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The business layer's config sync, as the start-up asks for it through the main service the Application registered. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {

    /** The sync the start-up asks for goes to the host setting. */
    @Test
    public void configSyncReachesTheHost() throws Exception {
        URI host = URI.create(VipgiftConfig.hostUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        AtomicReference<String> arrived = new AtomicReference<>();
        server.createContext("/", exchange -> {
            arrived.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            ServiceRouter.getInstance().getMainService().syncConfig();
            waitFor(() -> arrived.get() != null);
            // a GET whose route is built from the host setting again (RequestParams.getDefaultStatus is the host)
            assertTrue(arrived.get(), arrived.get().startsWith("GET /" + VipgiftConfig.hostUrl));
        } finally {
            server.stop(0);
        }
    }

    /** With nothing listening, the sync's error listener runs (it logs, in debug mode) and the app goes on. */
    @Test
    public void configSyncWithNothingListeningEndsInItsErrorListener() {
        DebugFlags.setDebug(true);
        try {
            ShadowLog.clear();
            ServiceRouter.getInstance().getMainService().syncConfig();
            waitFor(() -> !ShadowLog.getLogsForTag("").isEmpty());
        } finally {
            DebugFlags.setDebug(false);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
