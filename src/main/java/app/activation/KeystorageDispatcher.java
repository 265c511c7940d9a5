/*
 * Routes keystorage results to one AstKeystorageListener held in a static field, which all five
 * handlers read and which each new KeystorageDispatcher replaces. Each nested handler's static
 * dispatch logs the event, turns the int status into an AstStatus and calls one listener method.
 * If that call throws anything, the handler logs it and raises an SDK alert instead of letting it
 * propagate. getHandlers lists the five handler classes through JniHelper.describeMethods, and
 * dispatchPending drives all five in that same order.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstKeystorageListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.util.ArrayList;
import java.util.List;

public class KeystorageDispatcher {

    /**
     * Shared by the whole process. While it is null, each dispatch throws NullPointerException
     * inside its try, and that ends as a log line and an alert.
     */
    public static AstKeystorageListener listener;
    public static final String TAG = Logger.simpleName(KeystorageDispatcher.class);


    public static class OpenKeystorageEndHandler {
        OpenKeystorageEndHandler() {
        }


        public static void dispatch(int statusCode, int triesLeft, int maxTries) {
            Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10293).appendEnum(AstStatus.find(statusCode)).appendCode(10294).appendInt(triesLeft).appendCode(10295).appendInt(maxTries).appendCode(10296).endLine();
            // Catching Throwable means even Errors from listener code stop here. The caller sees
            // no exception, only a log line and alert code 2.
            try {
                KeystorageDispatcher.listener.onOpenKeystorageEnd(AstStatus.find(statusCode), triesLeft, maxTries);
            } catch (Throwable t) {
                Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10297).appendThrowable(t).appendCode(10298).endLine();
                KeystorageDispatcher.reportAlert(KeystorageUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_OPEN_KEYSTORAGE_END.code);
            }
        }
    }


    public static class PasswordIsNotSetHandler {
        PasswordIsNotSetHandler() {
        }


        public static void dispatch() {
            Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10290).endLine();
            try {
                KeystorageDispatcher.listener.onPasswordIsNotSet();
            } catch (Throwable t) {
                Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10291).appendThrowable(t).appendCode(10292).endLine();
                KeystorageDispatcher.reportAlert(KeystorageUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_PASSWORD_IS_NOT_SET.code);
            }
        }
    }


    public static class ResetPasswordEndHandler {
        ResetPasswordEndHandler() {
        }


        public static void dispatch(int statusCode) {
            Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10309).appendEnum(AstStatus.find(statusCode)).appendCode(10310).endLine();
            try {
                KeystorageDispatcher.listener.onResetPasswordEnd(AstStatus.find(statusCode));
            } catch (Throwable t) {
                Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10311).appendThrowable(t).appendCode(10312).endLine();
                KeystorageDispatcher.reportAlert(KeystorageUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_RESET_PASSWORD_END.code);
            }
        }
    }


    public static class ChangePasswordEndHandler {
        ChangePasswordEndHandler() {
        }


        public static void dispatch(int statusCode, int triesLeft, int maxTries) {
            Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10303).appendEnum(AstStatus.find(statusCode)).appendCode(10304).appendInt(triesLeft).appendCode(10305).appendInt(maxTries).appendCode(10306).endLine();
            try {
                KeystorageDispatcher.listener.onChangePasswordEnd(AstStatus.find(statusCode), triesLeft, maxTries);
            } catch (Throwable t) {
                Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10307).appendThrowable(t).appendCode(10308).endLine();
                KeystorageDispatcher.reportAlert(KeystorageUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_CHANGE_PASSWORD_END.code);
            }
        }
    }


    public static class SetPasswordEndHandler {
        SetPasswordEndHandler() {
        }


        public static void dispatch(int statusCode) {
            Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10299).appendEnum(AstStatus.find(statusCode)).appendCode(10300).endLine();
            try {
                KeystorageDispatcher.listener.onSetPasswordEnd(AstStatus.find(statusCode));
            } catch (Throwable t) {
                Logger.LOG.begin(KeystorageDispatcher.TAG).appendCode(10301).appendThrowable(t).appendCode(10302).endLine();
                KeystorageDispatcher.reportAlert(KeystorageUncheckedExceptionCode.UNCHECKED_EXCEPTION_ON_SET_PASSWORD_END.code);
            }
        }
    }


    /**
     * Writes the static listener, so the last dispatcher constructed decides where every handler
     * reports.
     */
    public KeystorageDispatcher(AstKeystorageListener astKeystorageListener) {
        listener = astKeystorageListener;
    }


    /**
     * Does nothing unless sdk.nb_15() returns -1. Otherwise it fetches nb_12(0L) and passes its
     * first three entries to all five handlers in turn. The casts run before each handler's try,
     * so a non-Integer entry throws ClassCastException out of this method, and an array shorter
     * than three throws ArrayIndexOutOfBoundsException.
     */
    public static void dispatchPending() {
        SdkInterface sdk = new SdkInterface();
        if (sdk.nb_15() != -1) {
            return;
        }
        Object[] data = sdk.nb_12(0L);
        PasswordIsNotSetHandler.dispatch();
        OpenKeystorageEndHandler.dispatch(((Integer) data[0]).intValue(), ((Integer) data[1]).intValue(), ((Integer) data[2]).intValue());
        SetPasswordEndHandler.dispatch(((Integer) data[0]).intValue());
        ChangePasswordEndHandler.dispatch(((Integer) data[0]).intValue(), ((Integer) data[1]).intValue(), ((Integer) data[2]).intValue());
        ResetPasswordEndHandler.dispatch(((Integer) data[0]).intValue());
    }


    /**
     * Sends the VIRTUALDEVICE key, the keystorage-listener error source code and the given alert
     * code, e.g. 5 after onResetPasswordEnd throws.
     */
    public static void reportAlert(int alertCode) {
        new SdkInterface().doAlert(AstDeviceType.VIRTUALDEVICE.getKey(), ErrorSource.JNI_KEYSTORAGE_LISTENER.getCode(), alertCode);
    }


    /**
     * Rows come in the order PasswordIsNotSet, OpenKeystorageEnd, SetPasswordEnd,
     * ChangePasswordEnd, ResetPasswordEnd, matching dispatchPending. Reordering the adds changes
     * the index of each row.
     */
    public static Object[][] getHandlers() {
        List<Object[]> handlers = new ArrayList<>();
        handlers.add(JniHelper.describeMethods(PasswordIsNotSetHandler.class));
        handlers.add(JniHelper.describeMethods(OpenKeystorageEndHandler.class));
        handlers.add(JniHelper.describeMethods(SetPasswordEndHandler.class));
        handlers.add(JniHelper.describeMethods(ChangePasswordEndHandler.class));
        handlers.add(JniHelper.describeMethods(ResetPasswordEndHandler.class));
        // The array is sized to the list, so toArray fills it instead of allocating a new one.
        Object[][] result = new Object[handlers.size()][];
        handlers.toArray(result);
        return result;
    }


    public static String getTag() {
        return TAG;
    }
}
