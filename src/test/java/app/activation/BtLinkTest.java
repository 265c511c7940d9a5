/*
 * Checks the token link's pieces directly, without a device: FrameBuffer framing and reassembly,
 * request and status blocks, IvCipher's counter-mode session cipher, and BluetoothTransport's
 * per-chunk acknowledgement and read time limit. Every object is built with the HARDWARE_DEVICE
 * source, so failures surface as SdkException codes compared with ErrorCode2.
 */
package app.activation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The rules of the token link: frames, request blocks, the session cipher and the transport. */
@RunWith(RobolectricTestRunner.class)
public class BtLinkTest {
    /**
     * Passed to each link object so its SdkExceptions carry this source.
     */
    static final ErrorSource SRC = ErrorSource.HARDWARE_DEVICE;

    @Test
    public void framesAreAHeaderAndThePayloadInChunksOf64() {
        FrameBuffer out = new FrameBuffer(SRC);
        byte[] payload = new byte[60];
        Arrays.fill(payload, (byte) 7);
        // The first payload byte sits at index 10, so a 64-byte chunk holds 54 payload bytes; 60
        // bytes thus leave 6 for the second chunk, which is zero-filled after them.
        out.enqueueFrame(TransferDirection.TYPE_11, payload);
        byte[] first = out.pollChunk();
        assertArrayEquals(new byte[]{0, 11, 0, 0, 0, 60, 0, 0, 0, 0, 7}, Arrays.copyOf(first, 11));
        byte[] second = out.pollChunk();
        assertArrayEquals(new byte[]{7, 7, 7, 7, 7, 7, 0}, Arrays.copyOf(second, 7));
        // Once both chunks are taken the buffer is empty and polling returns null.
        assertNull(out.pollChunk());
    }

    @Test
    public void receivedFramesAreReassembledCheckedAndMayCarryAStatus() throws Exception {
        FrameBuffer out = new FrameBuffer(SRC);
        byte[] payload = new byte[100];
        Arrays.fill(payload, (byte) 3);
        out.enqueueFrame(TransferDirection.TYPE_8, payload);
        FrameBuffer in = new FrameBuffer(SRC);
        // A 100-byte payload needs 54 plus 46 bytes, so after the first chunk the frame is still
        // pending and only the second completes it.
        in.receiveBytes(out.pollChunk());
        assertTrue(in.hasPendingFrame());
        in.receiveBytes(out.pollChunk());
        assertFalse(in.hasPendingFrame());
        assertArrayEquals(payload, in.finishPayload());
        assertFalse(in.hasStatus());

        FrameBuffer extension = new FrameBuffer(SRC);
        // A header-only type 11 frame carries a status byte; (byte) 200 is -56 signed, so
        // getStatus reading 200 shows it is taken unsigned.
        extension.receiveBytes(new byte[]{0, 11, 0, 0, 0, 0, 4, (byte) 200, 0, 0});
        assertTrue(extension.hasStatus());
        assertEquals(200, (int) extension.getStatus());

        // Type 9 is not accepted on receive and fails with the parse error.
        SdkException bad = assertThrows(SdkException.class, () -> new FrameBuffer(SRC).receiveBytes(new byte[]{0, 9, 0, 0, 0, 0, 0, 0, 0, 0}));
        assertEquals(ErrorCode2.ERROR_BT_PARSE_RX_BYTES.code, bad.errorCode);
    }

    @Test
    public void requestBlocksAndStatusBlocks() {
        byte[] block = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_PARAMETER, 0x0110, 0xDF31);
        assertEquals("USBC", new String(block, 0, 4));
        assertArrayEquals(new byte[]{0x10, 0x01, 0, 0, (byte) 0x80, 0, 16, (byte) 0xC0, 0, 0, 0x5e, 0x01, 0x10, (byte) 0xDF, 0x31},
                Arrays.copyOfRange(block, 8, 23));
        byte[] status = {0x55, 0x53, 0x42, 0x53, 0x50, 0x60, 0x70, (byte) 0x80, 0, 0, 0, 0, 0, 9};
        assertTrue(FrameBuffer.isResponseHeader(status));
        // Changing byte 12 is enough to make the same block fail the check, and a one-byte array
        // is too short to pass.
        status[12] = 1;
        assertFalse(FrameBuffer.isResponseHeader(status));
        assertFalse(FrameBuffer.isResponseHeader(new byte[]{0x55}));
        // Zero bytes are dropped and the 'C' after the run of zeros is not kept, giving "AB".
        assertArrayEquals("AB".getBytes(), VendorRequester.decodeAsciiString(new byte[]{'A', 0, 'B', 0, 0, 0, 'C'}));
    }

    @Test
    public void sessionCipherIsAesCtrWithTheCounterAdvancedPerBlock() throws Exception {
        byte[] iv = new byte[16];
        iv[15] = (byte) 0xFF;
        byte[] first = "seventeen bytes!!".getBytes();
        byte[] second = "five!".getBytes();
        IvCipher host = new IvCipher(SRC, iv);
        byte[] sent = host.encrypt(first);
        byte[] next = host.encrypt(second);
        assertArrayEquals(ctr(iv, first), sent);
        // 17 bytes take two counter values, the partial block a whole one: ...00FF + 2 = ...0101
        assertArrayEquals(ctr(IvCipher.incrementCounter(IvCipher.incrementCounter(iv)), second), next);
        assertEquals(1, IvCipher.incrementCounter(iv)[14]);
        // A second cipher from the same IV decrypts the two messages in order, so its counter
        // advances exactly as the host's did.
        IvCipher token = new IvCipher(SRC, iv);
        assertArrayEquals(first, token.decrypt(sent));
        assertArrayEquals(second, token.decrypt(next));
        // An IV must be 16 bytes; 15 is refused with the IV-length error.
        SdkException bad = assertThrows(SdkException.class, () -> new IvCipher(SRC, new byte[15]));
        assertEquals(ErrorCode2.ERROR_CRYPTOGUARD_INVALID_IV_LENGTH.code, bad.errorCode);
    }

    @Test
    public void transportConfirmsEachChunkAndReadsHaveATimeLimit() throws Exception {
        // No socket is given; the streams are set directly, so the transport runs on in-memory
        // data.
        BluetoothTransport link = new BluetoothTransport(SRC, null);
        byte[] chunk = new byte[64];
        chunk[0] = 42;
        // The input holds one 64-byte chunk plus a single zero byte: readFrame returns the chunk
        // and writes 0x77 back, then awaitAck reads the leftover zero and reports a mismatch.
        link.inputStream = new ByteArrayInputStream(Arrays.copyOf(chunk, 65));
        link.outputStream = new ByteArrayOutputStream();
        assertArrayEquals(chunk, link.readFrame(5000));
        assertArrayEquals(new byte[]{0x77}, ((ByteArrayOutputStream) link.outputStream).toByteArray());
        SdkException mismatch = assertThrows(SdkException.class, () -> link.awaitAck(5000));
        assertEquals(ErrorCode2.ERROR_BT_ACKNOWLEDGE_MISMATCH.code, mismatch.errorCode);

        // Each read sleeps 500 ms and then throws, far longer than the 50 ms limit given to
        // readFrame below.
        link.inputStream = new InputStream() {
            @Override public int read() throws IOException {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // ends the read below
                }
                throw new IOException("link lost");
            }
        };
        // on its own thread: the late reader interrupts the thread that waited for it
        FutureTask<byte[]> read = new FutureTask<>(() -> link.readFrame(50));
        new Thread(read).start();
        ExecutionException timeout = assertThrows(ExecutionException.class, () -> read.get(5, TimeUnit.SECONDS));
        assertEquals(ErrorCode2.ERROR_BT_ACKNOWLEDGE_TIMEOUT.code, ((SdkException) timeout.getCause()).errorCode);
    }

    /**
     * Plain AES/CTR with IvCipher.key, the reference the cipher's output is compared against.
     */
    static byte[] ctr(byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(IvCipher.key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
