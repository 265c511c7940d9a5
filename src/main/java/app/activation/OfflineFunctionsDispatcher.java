/*
 * Routes offline-function results (PIN entry, OTP, secure sequence, resynchronization data) to one
 * AstOfflineFunctionsListener held in a static field. Each new OfflineFunctionsDispatcher replaces
 * that field. Each nested handler's static dispatch logs the status, converts it with
 * AstStatus.find and calls one listener method. Anything thrown by that call is caught, logged and
 * turned into an SDK alert carrying the matching OfflineUncheckedExceptionCode. getHandlers and
 * dispatchPending both walk the five handlers in one fixed order.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstOfflineFunctionsListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.util.ArrayList;
import java.util.List;

public class OfflineFunctionsDispatcher {

    /**
     * Read by all five handlers. While it is null, each dispatch fails inside its try and ends as
     * an alert rather than an exception.
     */
    public static AstOfflineFunctionsListener listener;
    public static final String TAG = Logger.simpleName(OfflineFunctionsDispatcher.class);


    public static class GenerateOtpEndHandler {
        GenerateOtpEndHandler() {
        }


        /**
         * Only the status is written to the log. The OTP string goes to the listener alone.
         */
        public static void dispatch(int status, String otp) {
            Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10266).appendEnum(AstStatus.find(status)).appendCode(10267).endLine();
            try {
                OfflineFunctionsDispatcher.listener.onGenerateOtpEnd(AstStatus.find(status), otp);
            } catch (Throwable t) {
                Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10268).appendThrowable(t).appendCode(10269).endLine();
                OfflineFunctionsDispatcher.reportAlert(OfflineUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_GENERATE_OTP_END.code);
            }
        }
    }


    public static class ProvidePinEndHandler {
        ProvidePinEndHandler() {
        }


        public static void dispatch(int providePinStatus, int allTriesLeft, int maxAllTries) {
            Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10260).appendEnum(AstStatus.find(providePinStatus)).appendCode(10261).appendInt(allTriesLeft).appendCode(10262).appendInt(maxAllTries).appendCode(10263).endLine();
            try {
                OfflineFunctionsDispatcher.listener.onProvidePinEnd(AstStatus.find(providePinStatus), allTriesLeft, maxAllTries);
            } catch (Throwable t) {
                Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10264).appendThrowable(t).appendCode(10265).endLine();
                OfflineFunctionsDispatcher.reportAlert(OfflineUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_PROVIDE_PIN_END.code);
            }
        }
    }


    public static class ProvidePinBeginHandler {
        ProvidePinBeginHandler() {
        }


        public static void dispatch() {
            Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10257).endLine();
            try {
                OfflineFunctionsDispatcher.listener.onProvidePinBegin();
            } catch (Throwable t) {
                Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10258).appendThrowable(t).appendCode(10259).endLine();
                OfflineFunctionsDispatcher.reportAlert(OfflineUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_PROVIDE_PIN_BEGIN.code);
            }
        }
    }


    public static class ReSynchronizationDataEndHandler {
        ReSynchronizationDataEndHandler() {
        }


        /**
         * As with the OTP handler, only the status is logged. The resynchronization string and
         * triesLeft reach only the listener.
         */
        public static void dispatch(int statusCode, String reSynchronizationData, int triesLeft) {
            Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10274).appendEnum(AstStatus.find(statusCode)).appendCode(10275).endLine();
            try {
                OfflineFunctionsDispatcher.listener.onGetReSynchronizationDataEnd(AstStatus.find(statusCode), reSynchronizationData, triesLeft);
            } catch (Throwable t) {
                Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10276).appendThrowable(t).appendCode(10277).endLine();
                OfflineFunctionsDispatcher.reportAlert(OfflineUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_GET_RE_SYNCHRONIZATION_DATA_END.code);
            }
        }
    }


    public static class SecureSequenceEndHandler {
        SecureSequenceEndHandler() {
        }


        public static void dispatch(int returnCode, byte[] secureSequence) {
            Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10270).appendEnum(AstStatus.find(returnCode)).appendCode(10271).endLine();
            try {
                OfflineFunctionsDispatcher.listener.onGenerateSecureSequenceEnd(AstStatus.find(returnCode), secureSequence);
            } catch (Throwable t) {
                Logger.LOG.begin(OfflineFunctionsDispatcher.TAG).appendCode(10272).appendThrowable(t).appendCode(10273).endLine();
                OfflineFunctionsDispatcher.reportAlert(OfflineUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_GENERATE_SECURE_SEQUENCE_END.code);
            }
        }
    }


    /**
     * Writes the static listener, so the most recently built dispatcher receives every callback.
     */
    public OfflineFunctionsDispatcher(AstOfflineFunctionsListener astOfflineFunctionsListener) {
        listener = astOfflineFunctionsListener;
    }


    /**
     * Returns at once unless sdk.nb_15() gives -1. Otherwise it reads nb_12(0L) and calls the
     * handlers in order: PIN begin, PIN end, OTP, secure sequence, resync. Each takes data[0] as
     * its status, with later entries cast to the type that handler needs. The casts run outside
     * the handlers' try blocks, so a cast failure leaves this method and skips the remaining
     * handlers.
     */
    public static void dispatchPending() {
        SdkInterface sdk = new SdkInterface();
        if (sdk.nb_15() != -1) {
            return;
        }
        Object[] data = sdk.nb_12(0L);
        ProvidePinBeginHandler.dispatch();
        ProvidePinEndHandler.dispatch(((Integer) data[0]).intValue(), ((Integer) data[1]).intValue(), ((Integer) data[2]).intValue());
        GenerateOtpEndHandler.dispatch(((Integer) data[0]).intValue(), (String) data[1]);
        SecureSequenceEndHandler.dispatch(((Integer) data[0]).intValue(), (byte[]) data[1]);
        ReSynchronizationDataEndHandler.dispatch(((Integer) data[0]).intValue(), (String) data[1], ((Integer) data[2]).intValue());
    }


    /**
     * Sends the VIRTUALDEVICE key, the offline-functions-listener error source code and the given
     * alert code, e.g. 4 after onGenerateSecureSequenceEnd throws.
     */
    public static void reportAlert(int alertCode) {
        new SdkInterface().doAlert(AstDeviceType.VIRTUALDEVICE.getKey(), ErrorSource.JNI_OFFLINE_FUNCTIONS_LISTENER.getCode(), alertCode);
    }


    /**
     * Rows follow ProvidePinBegin, ProvidePinEnd, GenerateOtpEnd, SecureSequenceEnd,
     * ReSynchronizationDataEnd, the same order dispatchPending uses. Changing the adds changes the
     * index of each row.
     */
    public static Object[][] getHandlers() {
        List<Object[]> handlers = new ArrayList<>();
        handlers.add(JniHelper.describeMethods(ProvidePinBeginHandler.class));
        handlers.add(JniHelper.describeMethods(ProvidePinEndHandler.class));
        handlers.add(JniHelper.describeMethods(GenerateOtpEndHandler.class));
        handlers.add(JniHelper.describeMethods(SecureSequenceEndHandler.class));
        handlers.add(JniHelper.describeMethods(ReSynchronizationDataEndHandler.class));
        Object[][] result = new Object[handlers.size()][];
        handlers.toArray(result);
        return result;
    }


    public static String getTag() {
        return TAG;
    }
}
