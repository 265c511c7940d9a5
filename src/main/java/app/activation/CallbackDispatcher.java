/*
 * Routes completion results from native code to one shared messaging listener through five nested
 * notifiers. The constructor writes the listener into a static field that every notifier reads, so
 * without a dispatcher each notifier's listener call fails and takes its alert path.
 * dispatchEvents polls the native interface and, when nb_15 returns -1, hands the single record
 * from nb_12 to all five notifiers in turn. Each notifier logs, converts the integer status with
 * findOrMiss and calls its listener method, catching any Throwable and reporting it through alert.
 * getCallbackTables gathers JniHelper method descriptions for the same five classes.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstMessagingListener;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.util.ArrayList;
import java.util.List;

import static app.activation.Logger.LOG;

/**
 * Interface to the functions in the SDK for message handling.
 */
@SuppressWarnings("all")
public class CallbackDispatcher {

    /**
     * Static, so the listener given to the most recently constructed dispatcher is the one every
     * notifier calls.
     */
    public static AstMessagingListener listener;
    public static final String TAG = Logger.simpleName(CallbackDispatcher.class);


    public CallbackDispatcher(AstMessagingListener listener) {
        this.listener = listener;
    }

    /**
     * A new SdkInterface is created on every call, and nothing is dispatched unless nb_15 returns
     * exactly -1.
     */
    public static void dispatchEvents() {
        SdkInterface sdk = new SdkInterface();
        if (sdk.nb_15() == -1) {
            // The record is read by position: index 0 is unboxed as the status for all five
            // notifiers, and indexes 1 to 3 are cast to byte arrays. The array must therefore hold
            // at least four entries with a non-null Integer first, or the casts and unboxing throw
            // before any notifier runs.
            Object[] data = sdk.nb_12(0);
            // Every notifier gets the same record, so one dispatch fires all five listener methods
            // once each. The create call receives indexes 1 and 2, the export call index 1, and
            // the certificate call indexes 1 to 3.
            CreateIdentityNotifier.notifyCreateIdentityEnd((Integer) data[0], (byte[]) data[1], (byte[]) data[2]);
            ExportIdentityNotifier.notifyExportIdentityEnd((Integer) data[0], (byte[]) data[1]);
            GetCertificatesNotifier.notifyGetCertificatesEnd((Integer) data[0], (byte[]) data[1], (byte[]) data[2], (byte[]) data[3]);
            ImportNotifier.notifyImportEnd((Integer) data[0]);
            DeleteIdentityNotifier.notifyDeleteIdentityEnd((Integer) data[0]);
        }
    }

    /**
     * Sends the code to the native alert call, tagged with the virtual device type and the
     * messaging-listener error source. The notifiers use it whenever their listener call throws.
     */
    public static void alert(int code) {
        new SdkInterface().doAlert(AstDeviceType.VIRTUALDEVICE.getKey(), ErrorSource.JNI_MESSAGING_LISTENER.getCode(), code);
    }

    /**
     * Collects the native function descriptions of all notifier classes.
     *
     * @return one description per notifier class.
     */
    public static Object[][] getCallbackTables() {
        // The order of the additions fixes the row order of the result: create, export,
        // certificates, import, delete.
        final List<Object[]> functions = new ArrayList<>();
        functions.add(JniHelper.describeMethods(CreateIdentityNotifier.class));
        functions.add(JniHelper.describeMethods(ExportIdentityNotifier.class));
        functions.add(JniHelper.describeMethods(GetCertificatesNotifier.class));
        functions.add(JniHelper.describeMethods(ImportNotifier.class));
        functions.add(JniHelper.describeMethods(DeleteIdentityNotifier.class));
        // Sized to the list, so toArray fills this array in place and returns it.
        final Object[][] result = new Object[functions.size()][];
        functions.toArray(result);
        return result;
    }

    public static String getTag() {
        return TAG;
    }

    /** A class responsible for invoking the callback {@link AstMessagingListener#onCreateIdentityEnd} */
    public static class CreateIdentityNotifier {

        public static void notifyCreateIdentityEnd(int status, byte[] csrData, byte[] jobData) {
            LOG.begin(TAG).appendCode(10598).endLine();
            // Throwable is caught rather than Exception, so errors thrown from listener code are
            // also logged and turned into an alert instead of escaping.
            try {
                listener.onCreateIdentityEnd(AstStatus.findOrMiss(status), csrData, jobData);
            } catch (Throwable wrongImplementingException) {
                LOG.begin(TAG).appendCode(10599).appendThrowable(wrongImplementingException).appendCode(10600).endLine();
                alert(UncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_CREATE_IDENTITY_END.code);
            }
        }
    }

    /** A class responsible for invoking the callback {@link AstMessagingListener#onExportIdentityEnd} */
    public static class ExportIdentityNotifier {

        public static void notifyExportIdentityEnd(int status, byte[] data) {
            // Unlike the other notifiers, this log line records the status, resolved with find,
            // while the listener receives the findOrMiss value.
            LOG.begin(TAG).appendCode(10601).appendEnum(AstStatus.find(status)).appendCode(10602).endLine();
            try {
                listener.onExportIdentityEnd(AstStatus.findOrMiss(status), data);
            } catch (Throwable wrongImplementingException) {
                LOG.begin(TAG).appendCode(10603).appendThrowable(wrongImplementingException).appendCode(10604).endLine();
                alert(UncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_EXPORT_IDENTITY_END.code);
            }
        }
    }

    /** A class responsible for invoking the callback {@link AstMessagingListener#onGetCertificatesEnd} */
    public static class GetCertificatesNotifier {

        public static void notifyGetCertificatesEnd(int status, byte[] eecert, byte[] cacert, byte[] rootcert) {
            LOG.begin(TAG).appendCode(10605).endLine();
            try {
                // The three arrays are passed through in the order they arrive, without checks, so
                // any of them may be null if the native record holds null.
                listener.onGetCertificatesEnd(AstStatus.findOrMiss(status), eecert, cacert, rootcert);
            } catch (Throwable wrongImplementingException) {
                LOG.begin(TAG).appendCode(10606).appendThrowable(wrongImplementingException).appendCode(10607).endLine();
                alert(UncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_GET_CERTIFICATES_END.code);
            }
        }
    }

    /** A class responsible for invoking the callback {@link AstMessagingListener#onImportEnd} */
    public static class ImportNotifier {

        public static void notifyImportEnd(int status) {
            LOG.begin(TAG).appendCode(10608).endLine();
            try {
                // Import completion carries only a status.
                listener.onImportEnd(AstStatus.findOrMiss(status));
            } catch (Throwable wrongImplementingException) {
                LOG.begin(TAG).appendCode(10609).appendThrowable(wrongImplementingException).appendCode(10610).endLine();
                alert(UncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_IMPORT_END.code);
            }
        }
    }

    /**
     * Delivers delete-identity completion in the same log, call and alert pattern as the other
     * notifiers.
     */
    public static class DeleteIdentityNotifier {

        public static void notifyDeleteIdentityEnd(int status) {
            LOG.begin(TAG).appendCode(10611).endLine();
            try {
                listener.onDeleteIdentityEnd(AstStatus.findOrMiss(status));
            } catch (Throwable wrongImplementingException) {
                LOG.begin(TAG).appendCode(10612).appendThrowable(wrongImplementingException).appendCode(10613).endLine();
                alert(UncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_DELETE_IDENTITY_END.code);
            }
        }
    }
}
