/*
 * Tests that WebViewCacheManager does not serve a cache file that another request is still
 * writing. A local HttpServer sends the first request 8 bytes and then blocks on a latch, while
 * later requests get the whole body. The test waits until the cache file holds those 8 bytes. It
 * then makes a second request, which must return the full script. Finally it releases the first
 * download and checks that it is whole as well.
 */
package com.syvetor.business.net.webviewcache;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ren.yale.android.cachewebviewlib.config.a;

@RunWith(RobolectricTestRunner.class)
public class WebViewCacheManagerTest {
    /**
     * In UTF-8 this is 30 bytes: the stalled first response sends "var page" (8 bytes) and holds
     * back the other 22.
     */
    private static final String BODY = "var page = 'the whole script';";

    /** A second page asking for a resource while the first download of it runs gets the whole file, not its start. */
    @Test
    public void aResourceBeingDownloadedIsNotServedHalfWritten() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // HttpServer's default executor runs handlers on its dispatcher thread, so the blocked
        // first handler would hold up the second request; a pool serves them side by side.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
            // Content-Length is the full 30 bytes, so the client keeps waiting for the rest
            // instead of treating 8 bytes as complete.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (requests.incrementAndGet() == 1) {
                    out.write(body, 0, 8);
                    out.flush();
                    // The 10-second cap stops the handler from hanging forever if the test never
                    // counts down.
                    release.await(10, TimeUnit.SECONDS);
                    out.write(body, 8, body.length - 8);
                } else {
                    out.write(body);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await() cleared when it threw.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        try {
            File cacheDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web");
            a extensions = new a();
            extensions.e("js");
            WebViewCacheManager.getInstance().init(new MyWebViewCacheInterceptor.Builder(RuntimeEnvironment.getApplication())
                    .setCachePath(cacheDir).setConnectTimeout(5).setReadTimeout(5).setExtensionConfig(extensions));
            String url = "http://localhost:" + server.getAddress().getPort() + "/page.js";

            AtomicReference<String> first = new AtomicReference<>();
            // The first page runs on its own thread because its read blocks until the latch is
            // released.
            Thread firstPage = new Thread(() -> first.set(read(WebViewCacheManager.getInstance().interceptRequest(url).getData())));
            firstPage.start();
            // Polls for up to 250 × 20 ms = 5 seconds until the partial download shows up in the
            // cache directory.
            for (int i = 0; i < 250 && written(cacheDir) < 8; i++) {
                Thread.sleep(20);
            }
            assertEquals(8, written(cacheDir));

            // This request is made while the first download is still stalled at 8 bytes, so it
            // must not return only that partial file.
            assertEquals(BODY, read(WebViewCacheManager.getInstance().interceptRequest(url).getData()));
            release.countDown();
            firstPage.join(10000);
            assertEquals(BODY, first.get());
        } finally {
            // Counted down again so a failed assertion cannot leave the handler waiting; counting
            // down a latch already at zero has no effect.
            release.countDown();
            server.stop(0);
        }
    }

    /**
     * Returns the size of the first file listed, or 0 when the directory is missing (listFiles
     * gives null) or empty.
     */
    private static long written(File dir) {
        File[] files = dir.listFiles();
        return files == null || files.length == 0 ? 0 : files[0].length();
    }

    /**
     * Closes the stream it is given and turns checked exceptions into RuntimeException so it can
     * be used inside lambdas.
     */
    private static String read(InputStream in) {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
