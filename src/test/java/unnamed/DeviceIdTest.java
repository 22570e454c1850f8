package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.VipgiftConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.tongdun.android.shell.FMAgent;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    // the settings key the code reads: its hidden literal is empty at run time
    private static final String ID_KEY = "";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        clearStatic(DeviceInfo.class, "androidId");
        clearStatic(DeviceIdStore.class, "deviceId");
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() {
        useAdService(true, false);
        Settings.Secure.putString(app.getContentResolver(), ID_KEY, "a1b2c3");
        assertEquals("a1b2c3", DeviceInfo.getUniqueId(app));

        Settings.Secure.putString(app.getContentResolver(), ID_KEY, "changed");
        assertEquals("a1b2c3", DeviceInfo.getUniqueId(app));
    }

    @Test
    public void uniqueIdFallsBackToAndroidIdThenToEmpty() {
        Settings.Secure.putString(app.getContentResolver(), ID_KEY, "d4e5");
        useAdService(false, false);
        assertEquals("d4e5", DeviceInfo.getUniqueId(app));

        clearAndroidId();
        useAdService(false, true);
        assertEquals("", DeviceInfo.getUniqueId(app));
    }

    /**
     * A caller waiting for the fingerprint id gets the one the Tongdun SDK made for this device, and the id is
     * posted to the host setting.
     */
    @Test
    public void fingerprintIdIsDeliveredAndPostedToTheHost() throws Exception {
        URI host = URI.create(VipgiftConfig.hostUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        List<String> posted = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            posted.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AdCoreConfig.preInit(app, AdCoreParams.N().a());
            List<String> delivered = new CopyOnWriteArrayList<>();
            DeviceIdManager.saveLastFetch(60000);
            DeviceIdManager.requestDeviceId(delivered::add);
            DeviceIdManager.initialize(app);
            String id = FMAgent.onEvent(app);
            // ReportRequest's path and the label's key are "" at run time: the id overwrites the label at the host's root
            String report = "POST / {\"\":\"" + id + "\"}";
            long end = System.currentTimeMillis() + 10000;
            while ((delivered.isEmpty() || !posted.contains(report)) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals(List.of(id), delivered);
            assertTrue(posted.toString(), posted.contains(report));
        } finally {
            server.stop(0);
        }
    }

    private void clearAndroidId() {
        try {
            clearStatic(DeviceInfo.class, "androidId");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private void useAdService(boolean debug, boolean disableAndroidId) {
        ServiceManager.registerService(IModuleSceneAdService.class, new IModuleSceneAdService() {
            public Application getApplication() { return app; }
            public boolean isOnlyPreInit() { return false; }
            public boolean isDisableAndroidId() { return disableAndroidId; }
            public boolean isDebug() { return debug; }
            public String getPrdId() { return ""; }
            public int getAppVersionCode() { return 0; }
            public List<String> getFilterUploadEventList() { return null; }
            public int getNetMode() { return 0; }
        });
    }
}
