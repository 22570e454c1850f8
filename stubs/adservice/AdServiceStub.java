// Stand-in for the ad service (the maker's ad server, which can't be had): a small local HTTP server that a run or a
// test starts on the port of the servers' host setting (system property vipgift.host, e.g. http://127.0.0.1:8765/).
// Every path and JSON key the app sends is "" at run time, so it tells no request from another: it answers every
// request with the data file's activation fields (code, channel, nature flag) and, when the request's path ends with
// the id of a position of the data file, that position's config (its sources) under the key "". It keeps each
// request (method, URI, body), for the test or the run that started it.
package adservice;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServiceStub {
    public static final String DATA_FILE = "stubs/adservice/ad-service.json";

    private final HttpServer server;
    private final JSONObject data;
    private final List<String> requestBodies = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private AdServiceStub(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requestBodies.add(requestBody);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + requestBody);
            byte[] body;
            try {
                body = answer(exchange.getRequestURI().getRawPath()).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                body = new byte[0];
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts the service on the port of the host setting, answering from the data file. */
    public static AdServiceStub start(String dataFile) throws IOException, JSONException {
        return new AdServiceStub(URI.create(System.getProperty("vipgift.host")).getPort(), dataFile);
    }

    /** The bodies of the requests received so far, in order. */
    public List<String> getRequestBodies() {
        return requestBodies;
    }

    /** The requests received so far, in order: method, URI and body. */
    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject answer(String rawPath) throws JSONException {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("positions")) {
                answer.put(key, data.get(key));
            }
        }
        JSONObject positions = data.getJSONObject("positions");
        for (Iterator<String> ids = positions.keys(); ids.hasNext(); ) {
            String id = ids.next();
            if (path.endsWith(id)) {
                answer.put("", positions.getJSONObject(id));
            }
        }
        return answer;
    }

    /**
     * A run's service, until killed: java -Dvipgift.host=http://127.0.0.1:8765/
     * -cp target/classes:&lt;android-all jar (org.json)&gt; adservice.AdServiceStub [data file]
     */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : DATA_FILE);
    }
}
