/*
 * Tests PostRequestClient.postJsonParam, which posts a string as JSON and hands the caller either
 * the answer as a JSONObject or a VolleyError. The first test binds a JDK HttpServer to the host
 * and port of VipgiftConfig.hostUrl, records the method, path and body on one line and answers
 * {"ok":1}; the second starts no server and expects the error listener. Both wait with waitFor,
 * which runs the main looper between short sleeps so callbacks posted there can run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.VipgiftConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CoreRequestTest {

    /** A core request goes to the host setting as a JSON POST, and the server's answer reaches the success listener. */
    @Test
    public void postReachesTheHostAndTheAnswerComesBack() throws Exception {
        URI host = URI.create(VipgiftConfig.hostUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        AtomicReference<String> arrived = new AtomicReference<>();
        server.createContext("/", exchange -> {
            // Method, path and body on one line, so a single equality below checks all three.
            arrived.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            byte[] answer = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            AtomicReference<JSONObject> answer = new AtomicReference<>();
            new PostRequestClient(RuntimeEnvironment.getApplication()).postJsonParam("data", answer::set, error -> { });
            waitFor(answer);
            // The string goes out as the only value of a one-field JSON object, posted to "/".
            assertEquals("POST / {\"\":\"data\"}", arrived.get());
            assertEquals(1, answer.get().getInt("ok"));
        } finally {
            server.stop(0);
        }
    }

    /** With nothing listening at the host, the caller's error listener gets a VolleyError. */
    @Test
    public void nothingListeningGivesTheErrorCallback() {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // No server is started, so nothing listens at the host's port and the request can only
        // fail.
        new PostRequestClient(RuntimeEnvironment.getApplication()).postJsonParam("data", response -> { }, error::set);
        waitFor(error);
        assertNotNull(error.get());
    }

    private static void waitFor(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt it stops waiting and goes to the assertion without restoring the
                // interrupt flag.
                break;
            }
        }
        // Fails the test when ten seconds pass with no result.
        assertTrue(result.get() != null);
    }

    /**
     * Reads the stream to its end and decodes every byte as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
