/*
 * Builds and parses the 64-byte-aligned frames exchanged with the device. For sending,
 * buildRequest makes a 23-byte command, enqueueFrame wraps a payload in a 10-byte header and pads
 * it, and pollChunk hands out 64-byte pieces. For receiving, receiveBytes collects chunks and
 * checks the header once, hasPendingFrame says whether more chunks are due, and finishPayload cuts
 * out the declared payload. The incoming state is never reset, so one instance parses a single
 * incoming frame.
 */
package app.activation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.helpers.ViewUtils;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

public class FrameBuffer {
    private static final Byte[] _boilerplate = new Byte[]{
            (byte) 0, (byte) 11, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0
    };
    public static final byte[] _dos = new byte[]{
            (byte) 0x55, (byte) 0x53, (byte) 0x42, (byte) 0x43, (byte) 0x50, (byte) 0x60, (byte) 0x70, (byte) 0x80, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };
    public static final String tag = "HW/" + Logger.simpleName(FrameBuffer.class);
    /**
     * Backed by the static _boilerplate array, so the set calls in enqueueFrame change it for
     * every instance; only bytes 0-1 and 6-9 are copied into frames.
     */
    public static final List<Byte> headerTemplate = Arrays.asList(_boilerplate);
    public ArrayList<Byte> outQueue = new ArrayList<>();
    public ArrayList<Byte> inBuffer = new ArrayList<>();
    public byte[] payload = null;
    public int payloadLength = 0;
    public int frameLength;
    public boolean headerParsed = false;
    public int status = 0;
    public boolean statusPresent = false;
    public ErrorSource context;

    /**
     * Big-endian 16-bit value from the first two bytes; e.g. {0x01, 0x02} gives 258.
     */
    public static short readShort(byte[] buffer) {
        return (short) ((((short) buffer[0] & 0xff) << 8) | ((short) buffer[1] & 0xff));
    }

    /**
     * True when the data begins with the 13-byte prefix below; shorter input is rejected before
     * any indexing.
     */
    public static boolean isResponseHeader(byte[] headerData) {
        byte[] header = {(byte) 0x55, (byte) 0x53, (byte) 0x42, (byte) 0x53, (byte) 0x50, (byte) 0x60, (byte) 0x70,
                (byte) 0x80, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

        if (headerData.length < header.length) {
            return false;
        }
        for (int i = 0; i < header.length; i++) {
            if (headerData[i] != header[i]) {
                return false;
            }
        }
        return true;
    }

    public FrameBuffer(ErrorSource context) {
        this.context = context;
        this.frameLength = Integer.MAX_VALUE;
    }

    /**
     * Layout: template byte 0, the type byte (other types keep whatever the template last held),
     * the payload length as four big-endian bytes, template bytes 6-9, the payload, then zero
     * padding to a multiple of 64. E.g. a 23-byte request gives 10 + 23 = 33 bytes with length
     * bytes 0,0,0,23, padded to 64.
     */
    public final void enqueueFrame(int outFrameType, byte[] outData) {
        outQueue.clear();
        if (outFrameType == TransferDirection.TYPE_11) {
            headerTemplate.set(1, (byte) 11);
        } else if (outFrameType == TransferDirection.TYPE_8) {
            headerTemplate.set(1, (byte) 8);
        }
        outQueue.addAll(headerTemplate.subList(0, 2));
        int l = outData.length;
        byte[] l_bytes = new byte[]{(byte) (l >>> 24), (byte) (l >>> 16), (byte) (l >>> 8), (byte) l};
        for (byte l_byte : l_bytes) {
            outQueue.add(l_byte);
        }
        outQueue.addAll(headerTemplate.subList(6, 10));
        for (byte b : outData) {
            outQueue.add(b);
        }
        while (outQueue.size() % 64 != 0) {
            outQueue.add((byte) 0x00);
        }
    }

    /**
     * Copies the 23-byte template and fills in the length twice: little-endian at 8-9 and
     * big-endian at 19-20. It adds 0x80 at 12 for an inbound request with nonzero length, 16 at
     * 14, the SCSI code at 15, any vendor code at 18 and a nonzero tag big-endian at 21-22. E.g.
     * length 16 with tag 57137 gives x[8]=16, x[9]=0, x[20]=16, x[21]=0xDF, x[22]=0x31. Only the
     * low 16 bits of length are kept.
     */
    public static byte[] buildRequest(ScsiRequest scsiRequest, VendorRequest vendorRequest, int length, int deviceTag) {
        byte[] x = java.util.Arrays.copyOf(_dos, 23);
        if (length > 0) {
            x[8] = (byte) length;
            x[9] = (byte) (length >> 8);
            if (scsiRequest == ScsiRequest.SCSI_VR_REQUEST_IN) {
                x[12] = (byte) 0x80;
            }
        }
        x[14] = (byte) 16;
        x[15] = (byte) scsiRequest.code;
        if (vendorRequest != null) {
            x[18] = (byte) vendorRequest.code;
        }
        x[19] = (byte) (length >> 8);
        x[20] = (byte) (length);
        if (deviceTag != 0) {
            x[21] = (byte) (deviceTag >> 8);
            x[22] = (byte) deviceTag;
        }
        return x;
    }

    public final void receiveBytes(byte[] rxData) throws SdkException {
        for (byte rxByte : rxData) {
            inBuffer.add(rxByte);
        }
        // The header is checked and removed a single time, once at least 10 bytes are present;
        // later calls only append.
        if (inBuffer.size() >= 10 && !this.headerParsed) {
            byte zeroByte = Byte.valueOf((byte) 0).byteValue();
            // Rejects byte 0 nonzero, a type other than 11 or 8, bytes 2-3 or 8-9 nonzero, or byte
            // 6 above 4 (compared as a signed byte); zero bytes 2-3 cap the declared length at
            // 65535.
            if (inBuffer.get(0).byteValue() != zeroByte || (inBuffer.get(1).byteValue() != 11 && inBuffer.get(1).byteValue() != 8) || inBuffer.get(2).byteValue() != zeroByte || inBuffer.get(3).byteValue() != zeroByte || inBuffer.get(6).byteValue() > 4 || inBuffer.get(8).byteValue() != zeroByte || inBuffer.get(9).byteValue() != zeroByte) {
                Logger.LOG.begin(tag).appendRaw(ErrorCode2.ERROR_BT_PARSE_RX_BYTES.toString()).endLine();
                throw new SdkException(context, ErrorCode2.ERROR_BT_PARSE_RX_BYTES.code);
            }
            List<Byte> byteList = inBuffer.subList(2, 6);
            byte[] byteArray = new byte[byteList.size()];
            for (int i = 0; i < byteList.size(); i++) {
                byteArray[i] = byteList.get(i);
            }
            int declaredLength = ((byteArray[0] & 255) << 24) | ((byteArray[1] & 255) << 16) | ((byteArray[2] & 255) << 8) | (byteArray[3] & 255);
            if (declaredLength < 0 || declaredLength > Integer.MAX_VALUE - 64 - headerTemplate.size()) {
                Logger.LOG.begin(tag).appendRaw(ErrorCode2.ERROR_BT_PARSE_RX_BYTES.toString()).endLine();
                throw new SdkException(context, ErrorCode2.ERROR_BT_PARSE_RX_BYTES.code);
            }
            this.payloadLength = declaredLength;
            // Header plus payload, rounded up to a multiple of 64; e.g. payload 100 gives 110,
            // rounded up to 128.
            this.frameLength = headerTemplate.size() + this.payloadLength;
            while ((this.frameLength % 64) != 0) {
                this.frameLength++;
            }
            // A byte 6 of 4 marks byte 7 as a status, stored as 0-255; e.g. byte -1 becomes 255.
            if (inBuffer.get(6).byteValue() == 4) {
                ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10501);
                this.status = inBuffer.get(7).byteValue();
                if (this.status < 0) {
                    this.status += 256;
                }
                this.statusPresent = true;
            }
            // With the header gone, inBuffer holds only payload and padding, which is what
            // hasPendingFrame and finishPayload count.
            inBuffer.subList(0, 10).clear();
            this.headerParsed = true;
            Logger.LOG.begin(tag).appendCode(10502).appendInt(this.payloadLength).endLine();
        }
    }

    /**
     * The queue length must be a multiple of 64, as enqueueFrame makes it, or a partial final
     * chunk fails on remove.
     */
    public final byte[] pollChunk() {
        if (outQueue.isEmpty()) {
            return null;
        }
        byte[] data = new byte[64];
        for (int i = 0; i < 64; i++) {
            data[i] = outQueue.remove(0);
        }
        return data;
    }

    /**
     * With frameLength 128, one 64-byte chunk leaves 54 bytes after the header is removed, so 64
     * are still due and this is true; a second chunk makes 118 and it turns false.
     */
    public final boolean hasPendingFrame() {
        if (!this.headerParsed) {
            return true;
        }
        return this.frameLength - 10 - inBuffer.size() > 0;
    }

    /**
     * Pads to a multiple of 64, then copies payloadLength bytes, or fewer if fewer arrived,
     * keeping the copy in payload.
     */
    public final byte[] finishPayload() {
        while (inBuffer.size() % 64 != 0) {
            inBuffer.add(Byte.valueOf((byte) 0));
        }
        payload = new byte[Math.max(0, Math.min(payloadLength, inBuffer.size()))];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = inBuffer.get(i);
        }
        return payload;
    }

    public final boolean hasStatus() {
        return statusPresent;
    }

    public final Integer getStatus() {
        if (statusPresent) {
            return status;
        }
        return null;
    }

}
