/*
 * Stand-in for the hardware token: the Bluetooth device that BtDeviceManager finds among the
 * paired devices and drives over an RFCOMM serial link. The JVM has no radio, so the token runs on
 * its own thread over the two ends of a socket's streams (under Robolectric: the
 * ShadowBluetoothSocket's getOutputStreamSink(), what the app writes, and getInputStreamFeeder(),
 * what it reads). It speaks the link: 64-byte chunks, each confirmed with 0x77; frames with a
 * 10-byte header; vendor requests as a command block, a data chunk and a status block. It answers
 * reads of its fixed identity (name, firmware and Bluetooth versions, serial number), the battery
 * check, set-name, request-sense, the challenge that opens a session, and the session's encrypted
 * data, which it authenticates with its own key (HMAC-SHA256).
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import app.activation.ErrorSource;
import app.activation.IvCipher;
import app.activation.ScsiRequest;
import app.activation.TransferDirection;
import app.activation.VendorRequest;
import app.activation.VendorRequester.DeviceTag;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StandInToken implements Runnable {

    public static final String NAME = "mIDentity 4711";
    public static final String SERIAL = "4711-0042";
    public static final String FIRMWARE = "FW V2.10";
    public static final String BLUETOOTH = "BT V1.07";
    static final byte[] KEY = "stand-in token 4711".getBytes(StandardCharsets.UTF_8);
    static final byte[] STATUS = {0x55, 0x53, 0x42, 0x53, 0x50, 0x60, 0x70, (byte) 0x80, 0, 0, 0, 0};
    static final byte ACK = 0x77;

    public String name = NAME;
    public int battery = 100;
    final InputStream in;
    final OutputStream out;
    IvCipher session;
    int senseKey;
    volatile boolean stopped;

    public StandInToken(InputStream fromApp, OutputStream toApp) {
        in = fromApp;
        out = toApp;
    }

    public StandInToken start() {
        Thread thread = new Thread(this, "token " + name);
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        stopped = true;
    }

    /** Serves frames until the app closes the link. */
    @Override
    public void run() {
        try {
            while (!stopped) {
                byte[] chunk = take();
                int length = (chunk[2] & 0xff) << 24 | (chunk[3] & 0xff) << 16 | (chunk[4] & 0xff) << 8 | (chunk[5] & 0xff);
                byte[] payload = Arrays.copyOfRange(chunk, 10, 10 + length);
                for (int have = 54; have < length; have += 64) {
                    System.arraycopy(take(), 0, payload, have, Math.min(64, length - have));
                }
                if (chunk[1] == TransferDirection.TYPE_8) {
                    command(payload);
                } else if (session != null) {
                    byte[] reply = session.encrypt(authenticate(session.decrypt(payload)));
                    byte[] frame = new byte[10 + reply.length];
                    frame[1] = (byte) TransferDirection.TYPE_11;
                    for (int i = 0; i < 4; i++) {
                        frame[2 + i] = (byte) (reply.length >> (24 - 8 * i));
                    }
                    System.arraycopy(reply, 0, frame, 10, reply.length);
                    for (int at = 0; at < frame.length; at += 64) {
                        send(Arrays.copyOfRange(frame, at, Math.min(frame.length, at + 64)));
                    }
                }
            }
        } catch (IOException | SdkException | GeneralSecurityException e) {
            stopped = true;
        }
    }

    /** The token's answer to session data: its MAC over the data. */
    public byte[] authenticate(byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
        return mac.doFinal(data);
    }

    /** One command block: IN requests get a data chunk, then every request gets a status block. */
    void command(byte[] block) throws IOException, SdkException {
        int op = block[15] & 0xff;
        int length = (block[19] & 0xff) << 8 | (block[20] & 0xff);
        int tag = (block[21] & 0xff) << 8 | (block[22] & 0xff);
        VendorRequest request = null;
        for (VendorRequest r : VendorRequest.values()) {
            request = r.code == (block[18] & 0xff) ? r : request;
        }
        if (op == ScsiRequest.SCSI_VR_REQUEST_OUT.code) {
            byte[] data = new byte[length];
            for (int have = 0; have < length; have += 64) {
                System.arraycopy(take(), 0, data, have, Math.min(64, length - have));
            }
            boolean ok = request == VendorRequest.VR_SET_PARAMETER && length >= 3
                    && ((data[0] & 0xff) << 8 | (data[1] & 0xff)) == DeviceTag.TagDeviceName.code;
            if (ok) {
                name = new String(data, 3, Math.min(data[2] & 0xff, length - 3), StandardCharsets.UTF_8);
            }
            status(ok);
            return;
        }
        byte[] answer = null;
        if (op == ScsiRequest.HID_SCSI_COMMAND_REQUEST_SENSE.code) {
            answer = new byte[]{0x70, 0, (byte) senseKey, 0, 0, 0, 0, 10};
            senseKey = 0;
        } else if (op == ScsiRequest.SCSI_VR_REQUEST_IN.code && request != null) {
            byte[] parameter = tag == DeviceTag.TagDeviceName.code ? name.getBytes(StandardCharsets.UTF_8)
                    : tag == DeviceTag.TagFirmwareVersion.code ? FIRMWARE.getBytes(StandardCharsets.US_ASCII)
                    : tag == DeviceTag.TagBluetoothVersion.code ? BLUETOOTH.getBytes(StandardCharsets.US_ASCII) : null;
            switch (request) {
                case VR_GET_PARAMETER_LENGTH:
                    answer = parameter == null ? null : new byte[]{(byte) (parameter.length >> 8), (byte) parameter.length};
                    break;
                case VR_GET_PARAMETER:
                    answer = parameter;
                    break;
                case VR_GET_SERIAL_NUMBER:
                    answer = SERIAL.getBytes(StandardCharsets.UTF_16LE);
                    break;
                case VR_CHECK_BATTERY:
                    answer = new byte[]{(byte) battery};
                    break;
                case VR_GET_CHALLENGE:
                    answer = new byte[16];
                    new SecureRandom().nextBytes(answer);
                    session = new IvCipher(ErrorSource.HARDWARE_DEVICE, answer.clone());
                    break;
                default:
                    break;
            }
        }
        send(answer == null ? new byte[0] : answer);
        status(answer != null);
    }

    /** The status block; a failed request leaves "illegal request" for the next request-sense. */
    void status(boolean ok) throws IOException {
        senseKey = ok ? senseKey : 5;
        byte[] block = Arrays.copyOf(STATUS, 13);
        block[12] = (byte) (ok ? 0 : 1);
        send(block);
    }

    /** Reads one chunk and confirms it. */
    byte[] take() throws IOException {
        byte[] chunk = new byte[64];
        for (int n = 0; n < 64; ) {
            n += read(chunk, n, 64 - n);
        }
        write(new byte[]{ACK});
        return chunk;
    }

    /** Sends one chunk, zero-padded to 64 bytes, and waits for the app's confirmation. */
    void send(byte[] data) throws IOException {
        write(Arrays.copyOf(data, 64));
        byte[] ack = new byte[1];
        read(ack, 0, 1);
        if (ack[0] != ACK) {
            throw new IOException("no confirmation");
        }
    }

    // A piped stream refuses while the app thread that last used its other end has ended; the app
    // goes on from a new thread, so the token waits for it.

    int read(byte[] buffer, int offset, int length) throws IOException {
        while (true) {
            try {
                int n = in.read(buffer, offset, length);
                if (n < 0) {
                    throw new EOFException();
                }
                return n;
            } catch (EOFException e) {
                throw e;
            } catch (IOException e) {
                pause(e);
            }
        }
    }

    void write(byte[] data) throws IOException {
        for (int tries = 0; ; tries++) {
            try {
                out.write(data);
                out.flush();
                return;
            } catch (IOException e) {
                if (tries == 500) {
                    throw e;
                }
                pause(e);
            }
        }
    }

    void pause(IOException e) throws IOException {
        if (stopped) {
            throw e;
        }
        try {
            Thread.sleep(2);
        } catch (InterruptedException ie) {
            throw e;
        }
    }
}
