/*
 * Checks BiddingClient.requestBidding end to end against a JDK HttpServer bound to the host and
 * port of VipgiftConfig.hostUrl. The answer is built before the server starts: a
 * GDTS2SBiddingBean.Resp written in protobuf text format and placed as the data field of a
 * NetProtobuf.Response envelope. The handler records the method, the path and the request decoded
 * as a Req, the callback stores the Resp, and the test polls the main looper until it arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.TextFormat;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.vipgift.VipgiftConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BiddingClientTest {

    /** A GDT S2S bid goes to the host setting as protobuf, naming the app, the slot and the buyer; the bid comes back. */
    @Test
    public void bidRequestReachesTheHostAndTheBidComesBack() throws Exception {
        AdCoreConfig.preInit(RuntimeEnvironment.getApplication(), AdCoreParams.newBuilder().build());
        // The Resp descriptor lets DynamicMessage and TextFormat build the message from a text
        // string instead of builder calls.
        Descriptor resp = GDTS2SBiddingBean.Resp.getDefaultInstance().getDescriptorForType();
        DynamicMessage.Builder bid = DynamicMessage.newBuilder(resp);
        // Token tk and one seatbid holding one bid at price 250; both values are checked at the
        // end.
        TextFormat.merge("token: 'tk' seatbid { bid { price: 250 nurl: 'win' lurl: 'loss' } }", bid);
        // Parsing zero bytes gives an empty envelope, used here only for its descriptor.
        Descriptor envelope = NetProtobuf.Response.parseFrom(new byte[0]).getDescriptorForType();
        byte[] answer = DynamicMessage.newBuilder(envelope)
                .setField(envelope.findFieldByName("data"), bid.build().toByteString()).build().toByteArray();
        URI host = URI.create(VipgiftConfig.hostUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        AtomicReference<String> arrived = new AtomicReference<>();
        server.createContext("/", exchange -> {
            // The request body is parsed as a Req, and its toString gives protobuf text format,
            // which is what the assertions below match against.
            arrived.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + GDTS2SBiddingBean.Req
                    .newBuilder().build().getParserForType().parseFrom(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            AtomicReference<GDTS2SBiddingBean.Resp> result = new AtomicReference<>();
            BiddingClient.getInstance().requestBidding("gdt-app", "gdt-slot", "buyer", new ResponseCallback<>() {
                @Override
                public void onSuccess(GDTS2SBiddingBean.Resp data) {
                    result.set(data);
                }

                @Override
                public void onFail(String message) {
                }
            });
            // Polls for up to ten seconds, running main-looper tasks between 20 ms sleeps.
            long end = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Text format prints ext with buyer_id before app with its id, so the request must
            // carry both in that order, sent as a POST to "/".
            assertTrue(arrived.get(), arrived.get().startsWith("POST /\next {\n  buyer_id: \"buyer\"\n}\napp {\n  id: \"gdt-app\""));
            assertTrue(arrived.get(), arrived.get().contains("tagid: \"gdt-slot\""));
            assertEquals("tk", result.get().getToken());
            // A delta of 0 means the price must come back as exactly 250.
            assertEquals(250, result.get().getSeatbidList().get(0).getBidList().get(0).getPrice(), 0);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
