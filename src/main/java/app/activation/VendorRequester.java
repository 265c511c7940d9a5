/*
 * Runs vendor commands over a BluetoothTransport. Each command is a FrameBuffer frame sent in
 * 64-byte chunks, every chunk confirmed by awaitAck, and the device answers with whole frames read
 * by readFrame. sendParameter pushes data and readParameter fetches and decodes one kind of value.
 * Both check the last frame read for the response header, request sense data when it is missing,
 * and retry up to three attempts. readLength is the time limit for every read.
 */
package app.activation;

import app.ui.helpers.ViewUtils;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

public class VendorRequester {
    public static final class ParameterKind {
        public static final int[] kinds = new int[]{1, 2, 3, 4, 5, 6};
        public static final int BLUETOOTH_VERSION = 1;
        public static final int DEVICE_NAME = 2;
        public static final int FIRMWARE_VERSION = 3;
        public static final int PRODUCT_ID = 4;
        public static final int SERIAL_NUMBER = 5;
        public static final int BATTERY_CHECK = 6;

        protected ParameterKind() {
        }

        /**
         * Returns a copy so callers cannot change the shared kinds array.
         */
        public static int[] values() {
            return kinds.clone();
        }
    }

    public enum DeviceTag {
        TagBluetoothVersion(57097),
        TagDeviceName(57137),
        TagFirmwareVersion(3);

        public int code;

        DeviceTag(int code) {
            this.code = code;
        }
    }

    public String tag = "HW/" + Logger.simpleName(VendorRequester.class);
    public final ErrorSource context;
    public final BluetoothTransport transport;
    public final int readLength;

    /**
     * Drains the buffer's queue, waiting for the device's acknowledge after each 64-byte chunk
     * before sending the next.
     */
    private void sendQueued(FrameBuffer frameBuffer) throws SdkException {
        while (true) {
            byte[] chunk = frameBuffer.pollChunk();
            if (chunk != null) {
                this.transport.writeBytes(chunk);
                this.transport.awaitAck(readLength);
            } else {
                return;
            }
        }
    }

    /**
     * Sends a sense request with no data, returns the first frame that follows, and reads and
     * discards the frame after it.
     */
    private byte[] requestSense() throws SdkException {
        FrameBuffer frameBuffer = new FrameBuffer(this.context);
        frameBuffer.enqueueFrame(TransferDirection.TYPE_8, FrameBuffer.buildRequest(ScsiRequest.HID_SCSI_COMMAND_REQUEST_SENSE, null, 0, 0));
        sendQueued(frameBuffer);
        byte[] response = this.transport.readFrame(readLength);
        this.transport.readFrame(readLength);
        return response;
    }

    public final void sendParameter(byte[] data) throws SdkException {
        int i = 0;
        while (true) {
            // Sending empties both queues, so each attempt builds them anew.
            FrameBuffer frameBuffer = new FrameBuffer(this.context);
            frameBuffer.enqueueFrame(TransferDirection.TYPE_8, FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_OUT, VendorRequest.VR_SET_PARAMETER, data.length, 0));
            new FrameBuffer(this.context);
            // The data goes out as a bare zero-padded block with no 10-byte header, straight after
            // the command frame; only the low 16 bits of data.length reach the request.
            FrameBuffer dataBuffer = new FrameBuffer(this.context);
            dataBuffer.outQueue.clear();
            for (byte dataByte : data) {
                dataBuffer.outQueue.add(dataByte);
            }
            while (dataBuffer.outQueue.size() % 64 != 0) {
                dataBuffer.outQueue.add(Byte.valueOf((byte) 0));
            }
            sendQueued(frameBuffer);
            sendQueued(dataBuffer);
            // Success is judged on the single frame read after the data; otherwise sense is
            // requested and the loop repeats, throwing after the third failure.
            if (FrameBuffer.isResponseHeader(this.transport.readFrame(readLength))) {
                return;
            }
            ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10499);
            requestSense();
            i++;
            if (i >= 3) {
                throw new SdkException(this.context, ErrorCode2.BT_DEVICE_VENDOR_REQUEST_FAILURE.code);
            }
        }
    }

    public final byte[] readParameter(int kind) throws SdkException {
        short paramLength;
        byte[] request;
        byte[] response;
        FrameBuffer frameBuffer = new FrameBuffer(this.context);
        // only the device name has its length queried first, the other kinds use a fixed length
        lengthQuery:
        {
            DeviceTag lengthTag;
            switch (kind) {
                case ParameterKind.BLUETOOTH_VERSION:
                case ParameterKind.FIRMWARE_VERSION:
                case ParameterKind.PRODUCT_ID:
                case ParameterKind.SERIAL_NUMBER:
                case ParameterKind.BATTERY_CHECK:
                    paramLength = 64;
                    break lengthQuery;
                case ParameterKind.DEVICE_NAME:
                    lengthTag = DeviceTag.TagDeviceName;
                    break;
                default:
                    lengthTag = null;
                    break;
            }
            // The device-name length arrives as the first two bytes of one frame, big-endian, and
            // the frame after it must carry the response header; after three failures the length
            // becomes 0 instead of an exception.
            int attempt = 0;
            while (true) {
                FrameBuffer lengthRequest = new FrameBuffer(this.context);
                lengthRequest.enqueueFrame(TransferDirection.TYPE_8, FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_PARAMETER_LENGTH, 2, lengthTag.code));
                sendQueued(lengthRequest);
                paramLength = FrameBuffer.readShort(this.transport.readFrame(readLength));
                if (FrameBuffer.isResponseHeader(this.transport.readFrame(readLength))) {
                    Logger.LOG.begin(tag).appendCode(10498).appendInt(paramLength).endLine();
                    break;
                }
                ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10497);
                requestSense();
                attempt++;
                if (attempt >= 3) {
                    paramLength = 0;
                    break;
                }
            }
        }
        switch (kind) {
            case ParameterKind.BLUETOOTH_VERSION:
                request = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_PARAMETER, paramLength, DeviceTag.TagBluetoothVersion.code);
                break;
            case ParameterKind.FIRMWARE_VERSION:
                request = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_PARAMETER, paramLength, DeviceTag.TagFirmwareVersion.code);
                break;
            case ParameterKind.DEVICE_NAME:
                request = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_PARAMETER, paramLength, DeviceTag.TagDeviceName.code);
                break;
            case ParameterKind.PRODUCT_ID:
                // Product ID, serial number and battery requests carry their own fixed lengths, so
                // the 64 set earlier only keeps paramLength nonzero for them.
                request = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_PRODUCT_ID, 2, 0);
                break;
            case ParameterKind.SERIAL_NUMBER:
                request = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_GET_SERIAL_NUMBER, 2, 8);
                break;
            case ParameterKind.BATTERY_CHECK:
                request = FrameBuffer.buildRequest(ScsiRequest.SCSI_VR_REQUEST_IN, VendorRequest.VR_CHECK_BATTERY, 0, 0);
                break;
            default:
                return null;
        }
        // A zero length can come only from the device-name query; it skips the request and leaves
        // response null.
        if (paramLength != 0) {
            int attempt = 0;
            while (true) {
                // frameBuffer is reused, and enqueueFrame clears its queue first, so each attempt
                // sends the request exactly once.
                frameBuffer.enqueueFrame(TransferDirection.TYPE_8, request);
                sendQueued(frameBuffer);
                response = this.transport.readFrame(readLength);
                if (FrameBuffer.isResponseHeader(this.transport.readFrame(readLength))) {
                    break;
                }
                ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10500);
                requestSense();
                attempt++;
                if (attempt >= 3) {
                    throw new SdkException(this.context, ErrorCode2.BT_DEVICE_VENDOR_REQUEST_FAILURE.code);
                }
            }
        } else {
            response = null;
        }
        switch (kind) {
            case ParameterKind.BLUETOOTH_VERSION:
            case ParameterKind.FIRMWARE_VERSION:
                byte[] version = null;
                for (int index = 0; index + 4 < response.length; index++) {
                    // Looks for V or v, a digit, a dot and two digits, e.g. "v2.05", and keeps
                    // those five bytes; with no match the result is null.
                    if ((response[index] == 86 || response[index] == 118) && Character.isDigit((char) response[index + 1]) && response[index + 2] == 46 && Character.isDigit((char) response[index + 3]) && Character.isDigit((char) response[index + 4])) {
                        version = new String(response).substring(index, index + 5).getBytes();
                        break;
                    }
                }
                response = version;
                break;
            case ParameterKind.DEVICE_NAME:
                if (paramLength == 0) {
                    response = new byte[]{0};
                    break;
                }
                break;
            case ParameterKind.PRODUCT_ID:
                // Swaps the first two response bytes, e.g. {0x34, 0x12} becomes {0x12, 0x34}.
                response = new byte[]{response[1], response[0]};
                break;
            case ParameterKind.SERIAL_NUMBER:
                response = decodeAsciiString(response);
                break;
        }
        return response != null ? java.util.Arrays.copyOf(response, response.length) : null;
    }

    /**
     * Takes the bytes at even indices until a zero at an even index or the end, e.g.
     * {'A',0,'B',0,0,0} gives "AB"; odd indices are never read.
     */
    public static byte[] decodeAsciiString(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        while (i < data.length && data[i] != 0) {
            stringBuilder.append((char) data[i]);
            i += 2;
        }
        return stringBuilder.toString().getBytes();
    }

    /**
     * readLength is passed to every transport read as its timeout in milliseconds.
     */
    public VendorRequester(ErrorSource errorSource, BluetoothTransport bluetoothTransport, int readLength) {
        this.context = errorSource;
        this.transport = bluetoothTransport;
        this.readLength = readLength;
    }
}
