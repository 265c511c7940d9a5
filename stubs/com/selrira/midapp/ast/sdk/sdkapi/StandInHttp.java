/*
 * Stand-in for the native core's HTTP(S) transport and its local proxy (part of the SdkInterface
 * stand-in). Transfers go to HttpURLConnection, one per calling thread, trusting the certificates
 * the channel loaded. The proxy is a plain HTTP proxy on 127.0.0.1 (CONNECT tunnels and absolute
 * http URLs) that lets through only hosts and URLs the app's WHITELIST allows.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import android.webkit.WebView;

import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

final class StandInHttp {

    static final int OK = 0;
    static final int CLOSED = 2;
    static final int INTERNAL = 15;
    static final int INVALID = 25;
    static final int CONNECT_FAILED = 106;
    static final int TIMEOUT = 128;
    static final int ABORTED = 142;
    static final int SSL = 151;
    static final int HTTP_STATUS_BASE = 1000;

    static volatile boolean cookiesEnabled = true;
    static final Set<WebView> attached = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    static final Map<Long, Channel> channels = new ConcurrentHashMap<>();
    static ServerSocket proxy;
    static byte[] proxyCertificate;

    /** One thread's connection state. */
    static final class Channel {
        SSLSocketFactory ssl;
        volatile HttpURLConnection connection;
        volatile boolean cancelled;
        byte[] body;
        String[] headers = new String[0];
    }

    static Channel channel(long threadId) {
        return channels.computeIfAbsent(threadId, id -> new Channel());
    }

    static Collection<? extends Certificate> certificates(byte[] pem) throws CertificateException {
        return CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(pem));
    }

    /** The certificates the thread's https connections trust. */
    static int trust(long threadId, byte[] pem) {
        try {
            Collection<? extends Certificate> certs = certificates(pem);
            if (certs.isEmpty()) {
                return INVALID;
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int i = 0;
            for (Certificate cert : certs) {
                keyStore.setCertificateEntry("trusted" + i++, cert);
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            channel(threadId).ssl = context.getSocketFactory();
            return OK;
        } catch (CertificateException ex) {
            return INVALID;
        } catch (GeneralSecurityException | IOException ex) {
            return INTERNAL;
        }
    }

    static int transfer(long threadId, String url, byte[] body, int timeout, boolean post, String[] headers) {
        Channel channel = channel(threadId);
        channel.cancelled = false;
        channel.body = null;
        channel.headers = new String[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            channel.connection = connection;
            if (connection instanceof HttpsURLConnection && channel.ssl != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(channel.ssl);
            }
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            connection.setUseCaches(false);
            connection.setRequestMethod(post ? "POST" : "GET");
            for (String header : headers) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    connection.addRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
            if (post && body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        lines.add(field.getKey() + ": " + value);
                    }
                }
            }
            channel.headers = lines.toArray(new String[0]);
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            channel.body = in == null ? new byte[0] : readAll(in);
            return code == 200 || code == 201 ? OK : HTTP_STATUS_BASE + code;
        } catch (SSLException ex) {
            return SSL;
        } catch (SocketTimeoutException ex) {
            return TIMEOUT;
        } catch (ConnectException | UnknownHostException | NoRouteToHostException ex) {
            return channel.cancelled ? ABORTED : CONNECT_FAILED;
        } catch (IOException ex) {
            return channel.cancelled ? ABORTED : CLOSED;
        } catch (RuntimeException ex) {
            return INTERNAL;
        } finally {
            channel.connection = null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static byte[] body(long threadId) {
        Channel channel = channels.get(threadId);
        return channel == null ? null : channel.body;
    }

    static String[] headers(long threadId) {
        Channel channel = channels.get(threadId);
        return channel == null ? new String[0] : channel.headers;
    }

    static void cancel(long threadId) {
        Channel channel = channels.get(threadId);
        if (channel != null) {
            channel.cancelled = true;
            HttpURLConnection connection = channel.connection;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static void release(long threadId) {
        cancel(threadId);
        channels.remove(threadId);
    }

    /** A host is allowed when a WHITELIST pattern matches it or may match an https URL on it. */
    static boolean isHostAllowed(String host) {
        return isHostAllowed(host, "https://" + host + "/");
    }

    /** Also for a tunnel, whose URLs are not seen: a pattern may match a URL that starts with the origin. */
    static boolean isHostAllowed(String host, String origin) {
        for (String regex : whitelist()) {
            if (regex != null && host != null) {
                Matcher url = Pattern.compile(regex).matcher(origin);
                if (Pattern.matches(regex, host) || url.lookingAt() || url.hitEnd()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A plain http request is allowed when a WHITELIST pattern matches its whole URL, as in the app's own checks. */
    static boolean isUrlAllowed(String url) {
        for (String regex : whitelist()) {
            if (regex != null && url.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    static String[] whitelist() {
        String[] whitelist = SdkCallbackDispatcher.AppConfigParameterReader.getAppConfigParameter2(AstConfigParameter.WHITELIST.keyId);
        return whitelist == null ? new String[0] : whitelist;
    }

    static synchronized byte[] proxyCertificate() {
        return proxyCertificate;
    }

    /** Starts the proxy once; returns its port. */
    static synchronized int startProxy(byte[] trustedCerts) {
        try {
            Collection<? extends Certificate> certs = certificates(trustedCerts);
            proxyCertificate = certs.isEmpty() ? null : certs.iterator().next().getEncoded();
        } catch (CertificateException ex) {
            proxyCertificate = null;
        }
        if (proxy == null) {
            try {
                proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException ex) {
                return AstStatus.INTERNAL_ERROR.getKey();
            }
            Thread acceptor = new Thread(StandInHttp::accept, "sdk-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return proxy.getLocalPort();
    }

    static void accept() {
        while (true) {
            try {
                Socket client = proxy.accept();
                Thread t = new Thread(() -> serve(client), "sdk-proxy-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException ex) {
                return;
            }
        }
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    static void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String[] request = readLine(in).split(" ");
            List<String> headerLines = new ArrayList<>();
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                headerLines.add(line);
            }
            boolean tunnel = request[0].equals("CONNECT");
            String host;
            int port;
            String path = null;
            if (tunnel) {
                int colon = request[1].lastIndexOf(':');
                host = request[1].substring(0, colon);
                port = Integer.parseInt(request[1].substring(colon + 1));
            } else {
                URL url = new URL(request[1]);
                host = url.getHost();
                port = url.getPort() == -1 ? 80 : url.getPort();
                path = url.getFile().isEmpty() ? "/" : url.getFile();
            }
            if (tunnel ? !isHostAllowed(host, "https://" + host + (port == 443 ? "" : ":" + port) + "/") : !isUrlAllowed(request[1])) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket server = new Socket(host, port)) {
                OutputStream serverOut = server.getOutputStream();
                if (tunnel) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    StringBuilder head = new StringBuilder(request[0] + " " + path + " " + request[2] + "\r\n");
                    for (String line : headerLines) {
                        if (!line.toLowerCase().startsWith("proxy-")) {
                            head.append(line).append("\r\n");
                        }
                    }
                    serverOut.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                }
                Thread upstream = new Thread(() -> pipe(in, serverOut));
                upstream.setDaemon(true);
                upstream.start();
                pipe(server.getInputStream(), out);
            }
        } catch (IOException | RuntimeException ex) {
            // the client or the server closed; nothing is left to answer
        }
    }

    static void pipe(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ex) {
            // one side closed
        }
    }
}
