/*
 * Implements the SDK's HTTP channel over native calls on a shared SdkInterface, keyed by the id of
 * the thread that built the channel. transfer loads trusted certificates once, merges stored
 * WebView cookies into the request headers, runs the native request and maps its return code to a
 * transfer status. It then collects received data and response headers and saves Set-Cookie lines
 * back to the store. A ReentrantLock is held for the whole transfer so that disconnect can tell
 * whether one is running; the static cookie helpers act on the process-wide cookie store.
 */
package app.activation;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.ui.helpers.ViewUtils;
import com.selrira.midapp.ast.api.astchannel.AstChannel;
import com.selrira.midapp.ast.api.astchannel.AstHttpMethod;
import com.selrira.midapp.ast.api.astchannel.AstRequest;
import com.selrira.midapp.ast.api.astchannel.AstResponse;
import com.selrira.midapp.ast.api.astchannel.AstTransferStatus;
import com.selrira.midapp.ast.sdk.sdkapi.ContextProvider;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class HttpChannel implements AstChannel {

    public static final String TAG = Logger.simpleName(HttpChannel.class);

    /**
     * Static, so one switch applies to every channel; transfer reads it both before sending and
     * before storing response cookies.
     */
    public static boolean cookiesEnabled = true;
    public static SdkInterface sdk = new SdkInterface();

    public boolean certLoaded;
    public ReentrantLock lock = new ReentrantLock();
    /**
     * Volatile because disconnect may clear it from another thread while transfer runs; transfer
     * checks it on entry and again after the request.
     */
    public volatile Boolean connected = true;
    /**
     * Captured in the constructor, so a channel must be built on the thread that will call
     * transfer and closeConnection; both reject any other thread with WRONG_THREAD.
     */
    public long threadId;
    /**
     * Map of channels keyed by thread id; closeConnection synchronizes on it before removing this
     * channel's entry.
     */
    public HashMap<Long, AstChannel> channels;

    public HttpChannel(HashMap<Long, AstChannel> channels) {
        threadId = Thread.currentThread().getId();
        this.channels = channels;
        this.certLoaded = false;
        this.connected = true;
    }

    public static void resetCookies() {
        sdk.nb_13(cookiesEnabled);
        clearCookies();
    }

    public static void storeCookies(AstRequest request, List<String> respHeader) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ContextProvider.INSTANCE.getContext());
        CookieManager cookieManager = getCookieManager();
        for (String h : respHeader) {
            if (h.startsWith("Set-Cookie:")) {
                // The prefix "Set-Cookie:" is 11 characters, so "Set-Cookie: a=b" yields "a=b";
                // the match is case-sensitive and other header lines are skipped.
                String cookie = h.substring(11).trim();
                Logger.LOG.begin(TAG).appendCode(10519).endLine();
                cookieManager.setCookie(request.getUrl(), cookie);
            }
        }
        cookieSyncManager.sync();
    }

    public static void setCookiesEnabled(boolean cookiesEnabled) {
        resetCookies();
        HttpChannel.cookiesEnabled = cookiesEnabled;
        sdk.nb_13(cookiesEnabled);
    }

    public static void clearCookies() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ContextProvider.INSTANCE.getContext());
        CookieManager cookieManager = null;
        try {
            cookieManager = getCookieManager();
        } catch(RuntimeException e) {
            // If the cookie store cannot be obtained after the retries in getCookieManager,
            // clearing is skipped silently.
            return;
        }

        cookieSyncManager.sync();
        try {
            Thread.sleep(200);
        } catch(InterruptedException e) {
            Logger.LOG.begin(TAG).appendCode(10520).endLine();
        }

        // Repeats removal, sync and a 100 ms pause until hasCookies reports none, so the method
        // returns only once the store reads as empty.
        while(cookieManager.hasCookies()) {
            cookieManager.removeAllCookie();
            cookieSyncManager.sync();
            try {
                Thread.sleep(100);
            } catch(InterruptedException e) {
                Logger.LOG.begin(TAG).appendCode(10521).endLine();
            }
        }
    }

    public static CookieManager getCookieManager() {
        // Up to six attempts: a failure with counter 0 to 4 is logged and retried after 200 ms,
        // and the sixth failure, with counter 5, is logged and rethrown. Interrupts during the
        // pause are ignored.
        int counter = 0;
        while(true) {
            try {
                return CookieManager.getInstance();
            } catch(RuntimeException e) {
                if(counter == 5) {
                    Logger.LOG.begin(TAG).appendCode(10532).appendThrowable(e).endLine();
                    throw e;
                }
                Logger.LOG.begin(TAG).appendCode(10531).appendThrowable(e).endLine();
                try {
                    Thread.sleep(200);
                } catch(InterruptedException e1) {}
                counter++;
            }
        }
    }

    public final void disconnect() {
        connected = false;

        // tryLock succeeds when no other thread is inside transfer, and nb_6b is sent at once.
        // Otherwise only nb_6a is sent, as cancelTransfer does, and transfer sends nb_6b itself
        // once it sees connected is false.
        if(lock.tryLock()) {
            sdk.nb_6b(threadId);
            lock.unlock();
        } else {
            sdk.nb_6a(threadId);
        }
    }

    @Override
    public void cancelTransfer() {
        sdk.nb_6a(threadId);
    }

    @Override
    public AstTransferStatus closeConnection() {
        // Only the owning thread may close; any other thread gets WRONG_THREAD and nothing
        // changes.
        if(Thread.currentThread().getId() != threadId) {
            Logger.LOG.begin(TAG).appendRaw(AstTransferStatus.WRONG_THREAD.name()).appendCode(10512).appendLong(threadId).endLine();
            return AstTransferStatus.WRONG_THREAD;
        }

        connected = false;
        sdk.nb_6b(threadId);
        synchronized(channels) {
            channels.remove(threadId);
        }
        return AstTransferStatus.OK;
    }

    public final boolean isConnected() {
        return connected;
    }

    @Override
    public AstResponse transfer(AstRequest request) {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10513);
        // Held until the transfer ends; the early returns below lie outside the try whose finally
        // unlocks, so each releases the lock itself.
        lock.lock();
        HttpResponse.Builder resp = new HttpResponse.Builder();

        if(!isConnected()) {
            Logger.LOG.begin(TAG).appendEnum(AstTransferStatus.CONN_CLOSED).appendCode(10514).appendLong(threadId).endLine();
            lock.unlock();
            return resp.setStatus(AstTransferStatus.CONN_CLOSED).setHttpCode(-1).setInternalError(2).build();
        }

        if(Thread.currentThread().getId() != threadId) {
            Logger.LOG.begin(TAG).appendEnum(AstTransferStatus.WRONG_THREAD).appendCode(10515).appendLong(threadId).endLine();
            lock.unlock();
            return resp.setStatus(AstTransferStatus.WRONG_THREAD).setHttpCode(-1).build();
        }

        if(request == null) {
            Logger.LOG.begin(TAG).appendEnum(AstTransferStatus.INVALID_PARAMETER).appendCode(10516).endLine();
            lock.unlock();
            return resp.setStatus(AstTransferStatus.INVALID_PARAMETER).setHttpCode(-1).build();
        }

        boolean doPost = request.getHttpMethod() == AstHttpMethod.POST;

        try {
        try {
            int code;
            // Certificates from ConfigStorage are passed to the native side once per channel;
            // certLoaded is set only after a zero result, so a failed load is retried on the next
            // transfer. A read failure gives NOT_AVAILABLE, result 15 INTERNAL_ERROR and any other
            // nonzero result INVALID_PARAMETER.
            if(!certLoaded) {
                byte[] pemCerts;
                try {
                    pemCerts = ConfigStorage.INSTANCE.readTrustedCerts();
                } catch(IOException e) {
                    Logger.LOG.begin(TAG).appendRaw(ErrorCode.TRUSTED_CERTS_PEM_READ_ERROR.toString()).endLine();
                    throw new TransferException(AstTransferStatus.NOT_AVAILABLE, ErrorCode.TRUSTED_CERTS_PEM_READ_ERROR.code);
                }
                code = sdk.nb_11(threadId, pemCerts);
                Logger.LOG.begin(TAG).appendCode(10530).appendInt(code).endLine();
                if(code == 15)
                    throw new TransferException(AstTransferStatus.INTERNAL_ERROR, code);
                else if(code != 0)
                    throw new TransferException(AstTransferStatus.INVALID_PARAMETER, code);

                certLoaded = true;
            }

            List<String> header = request.getHeader();

            if(cookiesEnabled) {
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ContextProvider.INSTANCE.getContext());
                CookieManager cookieManager = getCookieManager();
                cookieSyncManager.sync();

                String clientCookies = cookieManager.getCookie(request.getUrl());
                // Drops any Cookie lines the caller supplied so only the store's cookies are sent;
                // the list from request.getHeader() is changed in place, so it must be modifiable.
                for(Iterator<String> it = header.iterator(); it.hasNext();) {
                    if(it.next().startsWith("Cookie:")) it.remove();
                }
                if(clientCookies != null) {
                    clientCookies = "Cookie: " + clientCookies;
                    Logger.LOG.begin(TAG).appendCode(10522).appendUrl(request.getUrl()).endLine();
                    header.add(clientCookies);
                }
            }

            String[] headerArray = header.toArray(new String[header.size()]);
            // Blocks until the native request ends; 0 means success and every other result picks
            // one of the statuses below.
            int returnMessage = sdk.nb_3a(threadId, SecureStringGuard.encode(request.getUrl()), request.getSendData(), request.getTimeout(), doPost, headerArray);

            if(returnMessage == 151 || returnMessage == 158 || returnMessage == 159 || returnMessage == 160 || returnMessage == 183) {
                Logger.LOG.begin(TAG).appendCode(10523).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.SSL_ERROR, returnMessage);
            } else if(returnMessage == 128) {
                Logger.LOG.begin(TAG).appendCode(10524).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.CONN_TIMEOUT, returnMessage);
            } else if(returnMessage == 106) {
                Logger.LOG.begin(TAG).appendCode(10525).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.CONN_FAILED, returnMessage);
            } else if(returnMessage == 142) {
                Logger.LOG.begin(TAG).appendCode(10526).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.CONN_ABORTED, returnMessage);
            } else if(returnMessage == 2) {
                Logger.LOG.begin(TAG).appendCode(10527).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.CONN_CLOSED, returnMessage);
            } else if(returnMessage > 1000) {
                Logger.LOG.begin(TAG).appendCode(10528).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.HTTP_STATUS, returnMessage, returnMessage - 1000);
            } else if(returnMessage != 0) {
                Logger.LOG.begin(TAG).appendCode(10529).appendInt(returnMessage).endLine();
                throw new TransferException(AstTransferStatus.INTERNAL_ERROR, returnMessage);
            }
            // success
        }
        catch(TransferException e) {
            // The field named httpCode holds the native result and goes to setInternalError, while
            // extraCode goes to setHttpCode, so non-HTTP failures report HTTP code -1.
            resp.setStatus(e.status).setInternalError(e.httpCode).setHttpCode(e.extraCode).build();
        }
        finally {
            // Runs on success and failure alike, so the response carries whatever data and headers
            // the native side kept for this thread.
            byte[] receivedData = sdk.nb_4(threadId);
            if(receivedData != null) resp.setReceivedData(receivedData);

            List<String> respHeader = Arrays.asList(sdk.nb_12(threadId));
            resp.setHeader(respHeader);

            if(cookiesEnabled && isConnected()) {
                storeCookies(request, respHeader);
            }
        }
        } finally {
            // Released on every path, including unchecked exceptions during the transfer.
            lock.unlock();
        }

        AstResponse response = resp.build();

        Logger.LOG.begin(TAG).appendCode(10517).appendRaw(response.toString()).endLine();

        // A disconnect that arrived while the lock was held only sent nb_6a; the nb_6b teardown
        // happens here, after the lock is released.
        if(!isConnected()) {
            // Disconnect while transfer
            sdk.nb_6b(threadId);
        }

        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10518);
        return response;
    }

    public final class TransferException extends Exception {
        public AstTransferStatus status;
        public int httpCode;
        public int extraCode;

        public TransferException(AstTransferStatus status, int httpCode) {
            this.status = status;
            this.httpCode = httpCode;
            this.extraCode = -1;
        }

        public TransferException(AstTransferStatus status, int httpCode, int extraCode) {
            this.status = status;
            this.httpCode = httpCode;
            this.extraCode = extraCode;
        }
    }

}
