/*
 * Carries byte chunks to and from a device over an RFCOMM socket. connect opens the socket with
 * retries and takes its streams, writeBytes sends raw chunks, and readFrame and awaitAck read a
 * fixed number of bytes within a time limit. Each timed read runs on a ReadThread while the
 * calling thread sleeps, and the reader interrupts the caller when it finishes. A sleep that ends
 * without an interrupt counts as a timeout: it closes the socket and both streams. The streams and
 * socket are shared fields, so connect must succeed before any read or write.
 */
package app.activation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

public class BluetoothTransport {
    public final String tag = "HW/" + Logger.simpleName(BluetoothTransport.class);
    public final ErrorSource context;
    public final BtDeviceManager state;
    public InputStream inputStream;
    public OutputStream outputStream;
    public BluetoothSocket socket;
    public int retryCount = 5;
    public static final UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Does the blocking read on its own thread. When it ends, for good or ill, it interrupts the
     * waiting thread, unless that thread has already given up waiting.
     */
    public final class ReadThread extends Thread {
        public BluetoothTransport owner;
        public final Thread waiter;
        public final int length;
        public byte[] buffer = null;
        /**
         * Set by the waiting thread under this object's lock once it stops waiting; run reads it
         * under the same lock, so an interrupt never reaches a thread that has already moved on.
         */
        private boolean abandoned = false;

        public ReadThread(int length, Thread waiter) {
            this.owner = BluetoothTransport.this;
            this.waiter = waiter;
            this.length = length;
            this.buffer = new byte[this.length];
        }

        @Override
        public final void run() {
            try {
                int offset = 0;

                // read may return fewer bytes than asked for, so the loop keeps filling the rest
                // of the buffer; e.g. length 64 with reads of 40 and 24 ends at offset 64.
                while (offset < length) {
                    // The stream is fetched from the field on every pass, so a stream that
                    // closeStreams has cleared makes this read throw, and the catch below ends the
                    // thread.
                    offset += getInputStream(owner).read(buffer, offset, length - offset);
                }
            } catch (Throwable th) {
                Logger.LOG.begin(owner.tag).appendCode(10410).appendThrowable(th).endLine();
                // a null buffer tells the waiting thread that the read failed
                buffer = null;
            } finally {
                // Interrupts the waiter unless it has given up, so it wakes on success as well as on failure.
                synchronized (this) {
                    if (!abandoned) {
                        waiter.interrupt();
                    }
                }
            }
        }
    }

    /**
     * Returns exactly length bytes read within timeout milliseconds, or throws. An interrupt
     * during the sleep is the reader's signal that it has finished: a non-null buffer is returned,
     * and a null one becomes a read error.
     */
    private byte[] readWithTimeout(int length, int timeout) throws SdkException {
        ReadThread readThread = new ReadThread(length, Thread.currentThread());

        try {
            readThread.start();
            Thread.sleep(timeout);
            Thread.yield();

        } catch (InterruptedException e) {
            if (readThread.buffer == null) {
                throw new SdkException(context, ErrorCode2.ERROR_BT_IO_ERROR_DURING_READ.code);
            }
            return readThread.buffer;
        }

        // Reaching here means the whole timeout passed; marking the reader abandoned under its
        // lock stops it from interrupting this thread later.
        synchronized (readThread) {
            readThread.abandoned = true;
        }
        // Clears an interrupt the reader may have sent between the end of the sleep and the flag
        // being set, so it does not leak into this thread's next wait.
        Thread.interrupted();
        // A timeout closes the connection, so connect must run again before further transfers.
        closeStreams();
        Logger.LOG.begin(tag).appendCode(10417).endLine();
        throw new SdkException(context, ErrorCode2.ERROR_BT_ACKNOWLEDGE_TIMEOUT.code);
    }

    /**
     * Makes up to five connect attempts one second apart and returns the connected socket, or
     * null. Before each attempt it yields when state.commandLock has queued threads, closing the
     * socket and returning null. After the fifth failure the socket is closed and null is
     * returned. An interrupt during the pause propagates as InterruptedException.
     */
    private BluetoothSocket connectSocket(BluetoothDevice device) throws SdkException, InterruptedException {

        BluetoothSocket tmpSocket = null;

        tmpSocket = createSocket(device);

        for (int i = 0; i < 5; i++) {
            try {
                if (state.commandLock.hasQueuedThreads()) {
                    closeSocket(tmpSocket);
                    return null;
                }
                tmpSocket.connect();
                break;
            } catch (IOException e) {
                String logText = String.format("btSocket.connect() retry (%s), exception (%s)", i, e.getMessage());
                Logger.LOG.begin(tag).appendText(logText).endLine();
                if (i == 4) {
                    logText = String.format("btSocket.connect() failed (%s)", e.getMessage());
                    Logger.LOG.begin(tag).appendText(logText).endLine();
                    closeSocket(tmpSocket);
                    tmpSocket = null;
                    break;
                }
                Thread.sleep(1000);
            }
        }

        return tmpSocket;
    }

    private void closeSocket(BluetoothSocket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            Logger.LOG.begin(tag).appendCode(10412).appendThrowable(e).endLine();
        }
    }

    private BluetoothSocket createSocket(BluetoothDevice device) throws SdkException {
        BluetoothSocket socket = null;

        // insecure RFCOMM socket for the serial port profile, created via reflection
        try {
            Logger.LOG.begin(tag).appendCode(10411).endLine();
            // Any failure to find or invoke the method becomes an SdkException with the socket-creation
            // error code.
            socket = (BluetoothSocket) device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class).invoke(device, serialPortUuid);
        } catch (Exception e) {
            Logger.LOG.begin(tag).appendRaw(ErrorCode2.ERROR_BT_CREATE_RFCOMM_SOCKET_FAILED.toString()).endLine();
            throw new SdkException(context, ErrorCode2.ERROR_BT_CREATE_RFCOMM_SOCKET_FAILED.code);
        }
        return socket;
    }

    /**
     * Closes and clears input, output and socket in that order; an IOException from any close is
     * logged and ends the method, leaving the later fields as they were.
     */
    public final void closeStreams() {
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            Logger.LOG.begin(tag).appendCode(10412).appendThrowable(e).endLine();
        }
    }

    /**
     * Writes without flushing; outputStream must have been set by connect, and an IOException
     * becomes an SdkException with the write error code.
     */
    public final void writeBytes(byte[] data) throws SdkException {
        try {
            Logger.LOG.begin(tag).appendCode(10418).appendInt(data.length).appendCode(10419).endLine();
            outputStream.write(data);
        } catch (IOException e) {
            Logger.LOG.begin(tag).appendCode(10420).endLine();
            throw new SdkException(e, context, ErrorCode2.ERROR_BT_WRITE_IO_EXCEPTION.code);
        }
    }

    public static InputStream getInputStream(BluetoothTransport transport) {
        return transport.inputStream;
    }

    public BluetoothTransport(ErrorSource context, BtDeviceManager state) {
        this.context = context;
        this.state = state;
    }

    /**
     * Returns false for a null device, for an interrupted connect (re-setting the interrupt flag
     * for the caller) or when connectSocket gives up; failing to get the streams raises an
     * SdkException instead.
     */
    public final boolean connect(BluetoothDevice device) throws SdkException {
        if (device == null) {
            return false;
        }
        try {
            this.socket = connectSocket(device);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        if (socket == null) {
            return false;
        }
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            return true;
        } catch (final IOException e) {
            Logger.LOG.begin(tag).appendRaw(ErrorCode2.ERROR_BT_CANNOT_GET_IOSTREAM.toString()).appendThrowable(e).endLine();
            throw new SdkException(context, ErrorCode2.ERROR_BT_CANNOT_GET_IOSTREAM.code);
        }
    }

    /**
     * Reads one full 64-byte chunk within readLength milliseconds, then answers with the single
     * byte 0x77 and flushes, the counterpart of awaitAck on the sending side; a failed answer
     * becomes a transfer-data error.
     */
    public final byte[] readFrame(int readLength) throws SdkException {
        byte[] x = readWithTimeout(64, readLength);
        try {
            byte[] _ack = {(byte) 0x77};
            outputStream.write(_ack);
            outputStream.flush();
            return x;
        } catch (IOException e) {
            throw new SdkException(context, ErrorCode2.ERROR_BT_TRANSFER_DATA.code);
        }
    }

    /**
     * Waits readLength milliseconds for exactly one byte and requires it to be 0x77; any other
     * value is logged in hex and raises an acknowledge mismatch.
     */
    public final void awaitAck(int readLength) throws SdkException {
        byte[] received = readWithTimeout(1, readLength);
        if (received.length != 1 || received[0] != (byte) 0x77) {
            Logger.LOG.begin(tag).appendCode(10421).appendRaw(SecureStringGuard.toHexString(received)).endLine();
            throw new SdkException(context, ErrorCode2.ERROR_BT_ACKNOWLEDGE_MISMATCH.code);
        }
    }
}
