package adservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.core.IAdListener;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * For the ad tests: while each test runs, the ad service stand-in answers from a data file (none: no service), and
 * {@link #listener} notes the name of each call the ad core makes to it in {@link #events}.
 */
public class AdTestRule extends ExternalResource {
    public final List<String> events = new ArrayList<>();
    public final IAdListener listener = (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
            new Class<?>[]{IAdListener.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(events, args);
                }
                events.add(method.getName());
                return null;
            });
    private final String dataFile;
    private AdServiceStub service;

    public AdTestRule(String dataFile) {
        this.dataFile = dataFile;
    }

    @Override
    protected void before() throws Exception {
        if (dataFile != null) {
            service = AdServiceStub.start(dataFile);
        }
    }

    @Override
    protected void after() {
        if (service != null) {
            service.stop();
        }
    }

    public AdServiceStub service() {
        return service;
    }

    /** The service answers from another data file from now on. */
    public void restart(String dataFile) throws Exception {
        service.stop();
        service = AdServiceStub.start(dataFile);
    }

    /** Runs the main looper until the event is noted (5 s at most). */
    public void await(String event) {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }
}
