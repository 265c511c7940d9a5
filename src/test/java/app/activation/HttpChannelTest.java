package app.activation;

import static app.activation.LocalNet.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selrira.midapp.ast.api.astchannel.AstChannel;
import com.selrira.midapp.ast.api.astchannel.AstHttpMethod;
import com.selrira.midapp.ast.api.astchannel.AstRequest;
import com.selrira.midapp.ast.api.astchannel.AstResponse;
import com.selrira.midapp.ast.api.astchannel.AstTransferStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.InvalidParameterException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** HttpChannel, as e hands it out, over the stand-in core's transport to https servers on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpChannelTest {
    KeyStore tls;
    LocalNet net;

    @Before
    public void setUp() throws Exception {
        tls = LocalNet.trusted();
        net = new LocalNet();
    }

    @After
    public void tearDown() {
        net.sdk.getAstChannel().closeConnection();
    }

    /**
     * Shorthand for a plain request with only a URL and timeout set.
     */
    static AstRequest get(String url, int timeout) {
        return new AstRequest.Builder(url).timeout(timeout).build();
    }

    @Test
    public void transferReturnsHeadersAndBodyAndATimeoutItsStatus() throws Exception {
        AstChannel channel = net.sdk.getAstChannel();
        try (LocalNet.Server server = new LocalNet.Server(tls, reply("200 OK", "pong", "Content-Type: text/plain", "X-Reply: yes"))) {
            AstResponse response = channel.transfer(new AstRequest.Builder(server.url("/ping")).httpMethod(AstHttpMethod.POST)
                    .transferData("ping".getBytes()).headerMap(Collections.singletonMap("Accept", "text/plain")).build());
            assertEquals(AstTransferStatus.OK, response.getStatus());
            assertEquals(200, response.getHttpCode());
            assertEquals("pong", new String(response.getReceivedData()));
            assertEquals("yes", response.getReceivedHeaderMap().get("X-Reply"));
            assertEquals("text/plain", response.getReceivedHeaderMap().get("Content-Type"));
            String request = server.requests.get(0);
            // The server's readLine turns CRLF into "\n", so the recorded request is checked for
            // LF line ends, with the body after the blank line.
            assertTrue(request, request.startsWith("POST /ping HTTP/1.1\n") && request.contains("\nAccept: text/plain\n") && request.endsWith("\n\nping"));
        }
        // The socket listens but never accepts, so the TCP connect succeeds through the backlog
        // and nothing answers the handshake; after 300 the transfer reports CONN_TIMEOUT with
        // internal error 128 and HTTP code -1.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            AstResponse response = channel.transfer(get("https://127.0.0.1:" + silent.getLocalPort() + "/", 300));
            assertEquals(AstTransferStatus.CONN_TIMEOUT, response.getStatus());
            assertEquals(128, response.getInternalError());
            assertEquals(-1, response.getHttpCode());
        }
    }

    @Test
    public void failuresMapToTheirStatus() throws Exception {
        AstChannel channel = net.sdk.getAstChannel();
        try (LocalNet.Server server = new LocalNet.Server(tls, reply("404 Not Found", "no such page"));
             LocalNet.Server stranger = new LocalNet.Server(LocalNet.certificate(BigInteger.TEN), reply("200 OK", "x"))) {
            AstResponse notFound = channel.transfer(get(server.url("/missing"), 2000));
            assertEquals(AstTransferStatus.HTTP_STATUS, notFound.getStatus());
            assertEquals(404, notFound.getHttpCode());
            // An HTTP error keeps its body and code, and the internal error becomes 1404 for 404.
            assertEquals(1404, notFound.getInternalError());
            assertEquals("no such page", new String(notFound.getReceivedData()));

            // The stranger's self-signed certificate is not trusted, so the handshake fails before
            // any request text arrives and the server records nothing.
            AstResponse untrusted = channel.transfer(get(stranger.url("/"), 2000));
            assertEquals(AstTransferStatus.SSL_ERROR, untrusted.getStatus());
            assertTrue(stranger.requests.isEmpty());
        }
        // Binding and closing a socket yields a port nobody listens on, so connecting is refused:
        // CONN_FAILED with internal error 106.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        AstResponse refused = channel.transfer(get("https://127.0.0.1:" + closed.getLocalPort() + "/", 2000));
        assertEquals(AstTransferStatus.CONN_FAILED, refused.getStatus());
        assertEquals(106, refused.getInternalError());
    }

    @Test
    public void cookiesGoBackToTheServerAndStayOutOfTheResponse() throws Exception {
        AstChannel channel = net.sdk.getAstChannel();
        // The first connection gets the reply with Set-Cookie, the second the plain one.
        try (LocalNet.Server server = new LocalNet.Server(tls, reply("200 OK", "a", "Set-Cookie: session=abc", "X-A: 1"), reply("200 OK", "b"))) {
            AstResponse first = channel.transfer(get(server.url("/login"), 2000));
            // Set-Cookie is kept out of the received header even though other headers such as X-A
            // stay.
            assertFalse(first.getReceivedHeader().toString(), first.getReceivedHeader().toString().contains("session"));
            assertEquals("1", first.getReceivedHeaderMap().get("X-A"));
            channel.transfer(get(server.url("/next"), 2000));
            assertTrue(server.requests.get(1), server.requests.get(1).contains("\nCookie: session=abc\n"));
        }
    }

    @Test
    public void channelRefusesOtherThreadsNullRequestsAndUseAfterClose() throws Exception {
        // Under this base path the trusted certificates cannot be read; the finally resets it so
        // later transfers read them again.
        ConfigStorage.INSTANCE.setBasePath("no-bundle");
        AstChannel channel = net.sdk.getAstChannel();
        try {
            AstResponse noCerts = channel.transfer(get("https://127.0.0.1:1/", 100));
            assertEquals(AstTransferStatus.NOT_AVAILABLE, noCerts.getStatus());
            assertEquals(ErrorCode.TRUSTED_CERTS_PEM_READ_ERROR.code, noCerts.getInternalError());
        } finally {
            ConfigStorage.INSTANCE.setBasePath(null);
        }
        assertEquals(AstTransferStatus.INVALID_PARAMETER, channel.transfer(null).getStatus());

        AtomicReference<AstResponse> elsewhere = new AtomicReference<>();
        AtomicReference<AstTransferStatus> closedElsewhere = new AtomicReference<>();
        // Both transfer and closeConnection answer WRONG_THREAD from any thread other than the
        // test thread, which obtained and uses the channel.
        Thread other = new Thread(() -> {
            elsewhere.set(channel.transfer(get("https://127.0.0.1:1/", 100)));
            closedElsewhere.set(channel.closeConnection());
        });
        other.start();
        other.join(5000);
        assertEquals(AstTransferStatus.WRONG_THREAD, elsewhere.get().getStatus());
        assertEquals(AstTransferStatus.WRONG_THREAD, closedElsewhere.get());

        // Closing on the owning thread succeeds; after that transfers report CONN_CLOSED and
        // getAstChannel returns a different channel.
        assertEquals(AstTransferStatus.OK, channel.closeConnection());
        AstResponse closed = channel.transfer(get("https://127.0.0.1:1/", 100));
        assertEquals(AstTransferStatus.CONN_CLOSED, closed.getStatus());
        assertNotSame(channel, net.sdk.getAstChannel());
    }

    @Test
    public void responsesPairOkWith200AndParseHeaderLines() {
        // Status and code are checked together at build: a 404 with no status set fails, and so
        // does HTTP_STATUS with no code.
        assertThrows(InvalidParameterException.class, () -> new HttpResponse.Builder().setHttpCode(404).build());
        assertThrows(InvalidParameterException.class, () -> new HttpResponse.Builder().setStatus(AstTransferStatus.HTTP_STATUS).build());
        // Set-Cookie and Cookie lines are dropped from the list, and the trailing CRLF is stripped
        // while inner spaces stay. The map skips the colon-less line, splits only at the first
        // colon so the URL survives, trims values, and keeps the last X-Twice, leaving 2 entries.
        HttpResponse response = new HttpResponse.Builder().setHeader(Arrays.asList(
                "Location: https://a:8443/x", "Set-Cookie: s=1", "Cookie: t=2", "no colon", "X-Twice: 1", "X-Twice:  2 \r\n")).build();
        assertEquals(Arrays.asList("Location: https://a:8443/x", "no colon", "X-Twice: 1", "X-Twice:  2 "), response.getReceivedHeader());
        assertEquals("https://a:8443/x", response.getReceivedHeaderMap().get("Location"));
        assertEquals("2", response.getReceivedHeaderMap().get("X-Twice"));
        assertEquals(2, response.getReceivedHeaderMap().size());
    }
}
