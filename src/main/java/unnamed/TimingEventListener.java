/*
 * Times each stage of an OkHttp call by forwarding the client's lifecycle callbacks to
 * TimerRegistry. createFactory supplies OkHttp with an EventListener.Factory that builds a fresh
 * listener for every Call. callStart reads the request URL once and stores it in currentUrl, and
 * every later callback uses that field as the key for its TimerRegistry mark. Stages are numbered
 * in the order OkHttp reports them: DNS, TCP connect, TLS handshake, request headers, request
 * body, response headers, response body. callEnd or callFailed closes the timer.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 监听器
 */
public class TimingEventListener extends EventListener {

  /**
   * Key for every TimerRegistry call after callStart; it is set only in callStart, so marks made
   * before it would use null.
   */
  private String currentUrl;

  /**
   * OkHttp asks the factory for a listener once per Call, so each call gets its own instance and
   * its own currentUrl instead of sharing one field across concurrent calls.
   */
  public static Factory createFactory() {
    long currentTimeMillis = System.currentTimeMillis();
    Factory factory = new Factory() {
      @Override
      public EventListener create(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh listener per call keeps currentUrl tied to exactly one request.
        TimingEventListener eventListener = new TimingEventListener();
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1692000883843L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventListener;
      }
    };
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return factory;
  }

  /**
   * First callback of every call, so this is where the URL key is captured and the timer is
   * opened.
   */
  @Override
  public void callStart(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.callStart(call);
    // The full string form of HttpUrl, query included, becomes the registry key, so two URLs that
    // differ only in a parameter are timed separately.
    String url = call.request().url().toString();
    currentUrl = url;
    //计时器开始
    TimerRegistry.registerTimer(url);
    // The timer is registered before its start is recorded, and every later callback only records
    // marks against this same key.
    TimerRegistry.recordStart(url);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 1 (DNS lookup) start; OkHttp skips DNS and connect events when it reuses a pooled
   * connection, so stages 1 to 3 can be absent for a call.
   */
  @Override
  public void dnsStart(Call call, String domainName) {
    long currentTimeMillis = System.currentTimeMillis();
    super.dnsStart(call, domainName);
    //第一阶段开始
    TimerRegistry.recordPhase1Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 1 end, once the resolved address list is available.
   */
  @Override
  public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    long currentTimeMillis = System.currentTimeMillis();
    super.dnsEnd(call, domainName, inetAddressList);
    //第一阶段结束
    TimerRegistry.recordPhase1End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 2 (TCP connect) start; if a route fails and OkHttp tries another, this fires again and
   * the start mark is recorded again.
   */
  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    long currentTimeMillis = System.currentTimeMillis();
    super.connectStart(call, inetSocketAddress, proxy);
    //TCP开始
    TimerRegistry.recordPhase2Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 3 (TLS handshake) start; plain HTTP calls never fire it, so stage 3 is then unrecorded.
   */
  @Override
  public void secureConnectStart(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.secureConnectStart(call);
    //握手开始
    TimerRegistry.recordPhase3Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 3 end; OkHttp reports this before connectEnd, so the handshake span lies inside the TCP
   * span of stage 2.
   */
  @Override
  public void secureConnectEnd(Call call, Handshake handshake) {
    long currentTimeMillis = System.currentTimeMillis();
    super.secureConnectEnd(call, handshake);
    //握手结束
    TimerRegistry.recordPhase3End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 2 end, after any TLS handshake, so stage 2 covers socket connect plus handshake.
   */
  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
      Protocol protocol) {
    long currentTimeMillis = System.currentTimeMillis();
    super.connectEnd(call, inetSocketAddress, proxy, protocol);
    //TCP结束
    TimerRegistry.recordPhase2End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * A failed route records nothing here, so stage 2 stays open until a retry's connectStart or the
   * call's callFailed.
   */
  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
      Protocol protocol, IOException ioe) {
    long currentTimeMillis = System.currentTimeMillis();
    super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Acquiring a connection, pooled or new, is not timed.
   */
  @Override
  public void connectionAcquired(Call call, Connection connection) {
    long currentTimeMillis = System.currentTimeMillis();
    super.connectionAcquired(call, connection);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Releasing the connection is not timed either; the call's end is recorded in callEnd or
   * callFailed.
   */
  @Override
  public void connectionReleased(Call call, Connection connection) {
    long currentTimeMillis = System.currentTimeMillis();
    super.connectionReleased(call, connection);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 4 (writing request headers) start.
   */
  @Override
  public void requestHeadersStart(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.requestHeadersStart(call);
    //请求头开始
    TimerRegistry.recordPhase4Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 4 end, once the headers are written.
   */
  @Override
  public void requestHeadersEnd(Call call, Request request) {
    long currentTimeMillis = System.currentTimeMillis();
    super.requestHeadersEnd(call, request);
    //请求头结束
    TimerRegistry.recordPhase4End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 5 (request body) start; OkHttp fires it only when the request has a body, so a GET
   * leaves stage 5 unrecorded.
   */
  @Override
  public void requestBodyStart(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.requestBodyStart(call);
    //请求体开始
    TimerRegistry.recordPhase5Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 5 end; byteCount, the number of body bytes written, is passed to super but not stored.
   */
  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    long currentTimeMillis = System.currentTimeMillis();
    super.requestBodyEnd(call, byteCount);
    //请求体结束
    TimerRegistry.recordPhase5End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 6 start: waiting for and reading response headers, so it includes server think time.
   */
  @Override
  public void responseHeadersStart(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.responseHeadersStart(call);
    //响应头开始
    TimerRegistry.recordPhase6Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 6 end, when the status line and headers have been parsed.
   */
  @Override
  public void responseHeadersEnd(Call call, Response response) {
    long currentTimeMillis = System.currentTimeMillis();
    super.responseHeadersEnd(call, response);
    //响应头结束
    TimerRegistry.recordPhase6End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 7 (response body) start.
   */
  @Override
  public void responseBodyStart(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.responseBodyStart(call);
    //响应体开始
    TimerRegistry.recordPhase7Start(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Stage 7 end; this is reached only after the caller has read the body, so an unread body leaves
   * stage 7 open.
   */
  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    long currentTimeMillis = System.currentTimeMillis();
    super.responseBodyEnd(call, byteCount);
    //响应体结束
    TimerRegistry.recordPhase7End(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Normal completion stops the timer; OkHttp ends a call with either this or callFailed.
   */
  @Override
  public void callEnd(Call call) {
    long currentTimeMillis = System.currentTimeMillis();
    super.callEnd(call);
    //计时器停止
    TimerRegistry.recordStop(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Failure path: recordFallbackStop closes the timer instead of recordStop, and any stages still
   * open at this point keep only their start marks.
   */
  @Override
  public void callFailed(Call call, IOException ioe) {
    long currentTimeMillis = System.currentTimeMillis();
    super.callFailed(call, ioe);
    TimerRegistry.recordFallbackStop(currentUrl);
    long duration = System.currentTimeMillis() - currentTimeMillis;
    if (duration > 1692000883843L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
