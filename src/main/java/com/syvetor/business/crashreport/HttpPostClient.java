/*
 * Sends a URL-encoded form over an HTTP or HTTPS connection and writes each line of the response
 * to the debug log. postForm first gets its connection from openTrustedConnection, which gives
 * HTTPS connections their own SSL socket factory and the default hostname verifier. Every
 * connection gets 3-second connect and read timeouts. postForm then writes the encoded body and
 * reads the reply line by line.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

class HttpPostClient {
  private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

  private static final int TIMEOUT_MS = 3*1000;

  /**
   * Captured once at class load, so a later change to the default verifier does not reach
   * connections opened here.
   */
  private static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

  /**
   * Posts a form to the given URL and outputs log debugging information.
   *
   * @param formElements The form elements to post.
   * @param url The end-point to post to.
   */
  static void postForm(Map<?, ?> formElements, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
    final URLConnection urlConnection = openTrustedConnection(url);

    final StringBuilder buff = new StringBuilder();
    // Pairs are joined in the map's key iteration order. Keys and values are cast to String, so
    // any other type throws ClassCastException, and a null value makes URLEncoder.encode throw.
    // For example, {a=1, b=x y} becomes a=1&b=x+y.
    Iterator<?> i = formElements.keySet().iterator();
    while (i.hasNext()) {
      if (buff.length() != 0) {
        buff.append('&');
      }
      String key = (String) i.next();
      buff.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
      buff.append('=');
      String value = (String) (formElements.get(key));
      buff.append(URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    // Must be set before getOutputStream; otherwise an HTTP connection refuses to open an output
    // stream and throws ProtocolException.
    urlConnection.setDoOutput(true);

    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());

    AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    out.write(buff.toString());
    out.flush();
    out.close();

    AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

    // Reading the input stream completes the exchange. For an HTTP error status, getInputStream
    // throws IOException and no response lines are logged.
    BufferedReader buffStream =
      new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
    String line;
    while ((line = buffStream.readLine()) != null) {
      AppLogger.debug(TAG, line);
    }
    buffStream.close();
  }

  private static URLConnection openTrustedConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
  final URLConnection urlConnection = url.openConnection();
  if (urlConnection instanceof HttpsURLConnection) {
    SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Empty key managers mean no client certificate is offered. The null trust-manager argument
    // makes the context use the installed default trust managers.
    context.init(new KeyManager[0], null, new SecureRandom());
    SSLSocketFactory socketFactory = context.getSocketFactory();
    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(socketFactory);
    ((HttpsURLConnection) urlConnection).setHostnameVerifier(HOSTNAME_VERIFIER);
  }
  // Both limits are 3000 ms; a server slower than that raises SocketTimeoutException out of
  // postForm.
  urlConnection.setConnectTimeout(TIMEOUT_MS);
  urlConnection.setReadTimeout(TIMEOUT_MS);
  return urlConnection;
}

}
