package app.activation;

import app.sdk.selrira.AstSdkHolder;
import app.sdk.selrira.SdkHarness;

import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.sdk.sdkapi.e;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

/** The SDK with a recording listener, the server key of the app's trusted-certs asset, and small servers on 127.0.0.1. */
class LocalNet {
    final List<String> calls;
    final e sdk;

    LocalNet(String... whitelist) {
        SdkHarness h = new SdkHarness();
        // The whitelist goes into the harness config as a list; with no arguments it is empty.
        h.config.put(AstConfigParameter.WHITELIST, Arrays.asList(whitelist));
        calls = h.calls;
        // The SDK is read from AstSdkHolder rather than from h.
        sdk = AstSdkHolder.sdkInstance;
    }

    /** The certificate the app trusts (its trusted_certs.pem asset) and its key (endpoint-key.pem), as a key store. */
    static KeyStore trusted() throws Exception {
        Certificate cert;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("trusted_certs.pem")) {
            cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        String pem;
        try (InputStream in = LocalNet.class.getResourceAsStream("endpoint-key.pem")) {
            pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        // Takes the text between the end of the BEGIN line and the END marker; the MIME decoder
        // skips the line breaks inside, but the BEGIN line must end in a bare "\n".
        byte[] pkcs8 = Base64.getMimeDecoder().decode(pem.substring(pem.indexOf("-----\n") + 6, pem.indexOf("-----END")));
        return store(KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(pkcs8)), cert);
    }

    /** A stranger: a self-signed certificate for 127.0.0.1 the app does not trust, and its key, as a key store. */
    static KeyStore certificate(BigInteger serial) throws Exception {
        return certificate(serial, "127.0.0.1");
    }

    /** The same, named for the host at address ip. */
    static KeyStore certificate(BigInteger serial, String ip) throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=" + ip);
        generator.setSerialNumber(serial);
        generator.setIssuerDN(name);
        generator.setSubjectDN(name);
        // Valid from a minute ago to an hour ahead, so a clock slightly behind still accepts it.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 3_600_000));
        generator.setPublicKey(keys.getPublic());
        generator.setSignatureAlgorithm("SHA256withECDSA");
        generator.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.iPAddress, ip)));
        return store(keys.getPrivate(), CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(generator.generate(keys.getPrivate()).getEncoded())));
    }

    static X509Certificate cert(KeyStore store) throws Exception {
        return (X509Certificate) store.getCertificate("server");
    }

    static KeyStore store(PrivateKey key, Certificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // load(null, null) initializes an empty store, which setKeyEntry requires first.
        store.load(null, null);
        store.setKeyEntry("server", key, new char[0], new Certificate[]{cert});
        return store;
    }

    /** A TLS context that serves the key store's certificate. */
    static SSLContext context(KeyStore tls) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The empty password must match the one store used for the key entry.
        kmf.init(tls, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given; the server presents its certificate, and the nulls leave
        // the other parts at their defaults.
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static String reply(String status, String body, String... headers) {
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + "\r\n");
        for (String header : headers) {
            head.append(header).append("\r\n");
        }
        // Content-Length counts chars, which equals bytes because Server writes replies in
        // ISO-8859-1; Connection: close makes every request arrive on a new connection, which is
        // what Server's reply index counts.
        return head + "Content-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body;
    }

    /** Answers connection i with replies[i] (the last one repeats) and keeps each request's text. */
    static final class Server implements AutoCloseable {
        final ServerSocket socket;
        final String scheme;
        final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        /**
         * Volatile so that a replies() call from the test thread is seen by the accept thread.
         */
        volatile String[] replies;

        Server(KeyStore tls, String... replies) throws Exception {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            if (tls == null) {
                socket = new ServerSocket(0, 10, local);
            } else {
                socket = context(tls).getServerSocketFactory().createServerSocket(0, 10, local);
            }
            scheme = tls == null ? "http" : "https";
            this.replies = replies;
            Thread t = new Thread(() -> {
                for (int i = 0; ; i++) {
                    // One request per connection; i also advances when a connection fails, such as
                    // a refused handshake.
                    try (Socket client = socket.accept()) {
                        // A 5-second read limit keeps a stalled client from holding up the loop.
                        client.setSoTimeout(5000);
                        requests.add(read(client.getInputStream()));
                        OutputStream out = client.getOutputStream();
                        out.write(this.replies[Math.min(i, this.replies.length - 1)].getBytes(StandardCharsets.ISO_8859_1));
                        out.flush();
                    } catch (IOException ex) {
                        // close() makes accept throw, and the loop ends only then; any other
                        // failure just drops that connection.
                        if (socket.isClosed()) {
                            return;
                        }
                    }
                }
            });
            // Daemon, so a server left open does not keep the JVM running.
            t.setDaemon(true);
            t.start();
        }

        void replies(String... replies) {
            this.replies = replies;
        }

        String url(String path) {
            return scheme + "://127.0.0.1:" + socket.getLocalPort() + path;
        }

        static String read(InputStream in) throws IOException {
            StringBuilder text = new StringBuilder();
            int length = 0;
            // Reads header lines up to the blank one, remembering Content-Length, whose
            // 15-character name is cut off before parsing the number.
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                text.append(line).append('\n');
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            text.append('\n');
            for (int i = 0; i < length; i++) {
                text.append((char) in.read());
            }
            return text.toString();
        }

        static String readLine(InputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            // Drops "\r" so CRLF lines compare like LF ones; end of stream also ends the line,
            // returning what was read so far.
            for (int c; (c = in.read()) != -1 && c != '\n'; ) {
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
