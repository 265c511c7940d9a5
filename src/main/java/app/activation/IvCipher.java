/*
 * Encrypts and decrypts data in counter mode through native calls, using a fixed key and a 16-byte
 * counter that advances after every call. It also builds the request that asks the device for a
 * challenge. encrypt and decrypt share one counter, so each result depends on every earlier call
 * of either kind.
 */
package app.activation;

import java.util.Arrays;

import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

public class IvCipher {
    public static final String logTag = "HW/" + Logger.simpleName(IvCipher.class);
    public ErrorSource context;

    // placeholder for the 32-byte key
    public static final byte[] key = new byte[32];
    public byte[] iv;


    /**
     * One step per 16-byte block, with a partial block counted as whole: 20 bytes give 1 + 1 = 2
     * steps, 32 give 2, and 0 give none.
     */
    private void advanceCounter(int dataLength) {
        int blockSize = 16;
        int block = dataLength % blockSize;
        int increment = dataLength / blockSize + (block == 0 ? 0 : 1);
        for (int i = 0; i < increment; i++)
            iv = incrementCounter(iv);
    }

    /**
     * Big-endian increment with carry, done on a copy: the last byte that isn't 0xFF gains one and
     * every byte after it becomes zero, e.g. ...01 FF becomes ...02 00. A counter of all 0xFF
     * throws instead of wrapping.
     */
    public static byte[] incrementCounter(byte[] ctr) {
        byte[] res = ctr.clone();
        for (int i = ctr.length - 1; i >= 0; i--) {
            if (ctr[i] != (byte) 0xFF) {
                res[i] = (byte) (1 + (int) ctr[i]);
                java.util.Arrays.fill(res, i+1, ctr.length, (byte) 0);
                return res;
            }
        }
        throw new IllegalArgumentException(Arrays.toString(ctr));
    }

    public final byte[] encrypt(byte[] plainData) throws SdkException {
        byte[] data = NativeLibraryVerifier.ctrTransform(key, iv, plainData);
        advanceCounter(plainData.length);
        return data;
    }

    public final byte[] decrypt(byte[] plainData) {
        byte[] data = NativeLibraryVerifier.ctrDecrypt(key, iv, plainData);
        advanceCounter(plainData.length);
        return data;
    }

    /**
     * Inbound challenge request for 16 bytes with device tag 3.
     */
    public static byte[] buildChallengeRequest() {
        new FrameBuffer(null);
        return FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_CHALLENGE, 16, 3);
    }

    public IvCipher(ErrorSource context, byte[] initialIv2) throws SdkException {
        if (initialIv2.length != 16) {
            Logger.LOG.begin(logTag).appendRaw(ErrorCode2.ERROR_CRYPTOGUARD_INVALID_IV_LENGTH.toString()).appendCode(10506).appendInt(initialIv2.length).endLine();
            throw new SdkException(context, ErrorCode2.ERROR_CRYPTOGUARD_INVALID_IV_LENGTH.code);
        }
        this.context = context;
        this.iv = initialIv2;
    }
}
