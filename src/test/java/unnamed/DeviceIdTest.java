package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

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

import adservice.AdServiceStub;
import cn.tongdun.android.shell.FMAgent;

import java.lang.reflect.Field;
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
        AdServiceStub server = AdServiceStub.start(AdServiceStub.DATA_FILE);
        try {
            List<String> delivered = new CopyOnWriteArrayList<>();
            DeviceIdManager.saveLastFetch(60000);
            DeviceIdManager.requestDeviceId(delivered::add);
            // the ad core's init starts the fingerprint; its last step, the heartbeat, throws (getManager("") is null)
            assertThrows(NullPointerException.class, () -> AdCoreConfig.init(app, AdCoreParams.newBuilder().build()));
            // ReportRequest's path and the label's key are "" at run time: the id overwrites the label at the host's root
            String report = "POST / {\"\":\"" + FMAgent.onEvent(app) + "\"}";
            List<String> posted = server.getRequests();
            long end = System.currentTimeMillis() + 10000;
            while ((delivered.isEmpty() || !posted.contains(report)) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // the caller hears the first id made: the suite's sandbox keeps AppHelper's first Application, whose
            // start-up may have made one in its own preferences
            assertEquals(1, delivered.size());
            assertFalse(delivered.get(0).isEmpty());
            assertTrue(posted.toString(), posted.contains(report));
        } finally {
            server.stop();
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
