/*
 * Turns integer-coded update events into typed calls on the static listener: each handler looks up
 * the enum values with find and calls the matching callback. Any Throwable from a lookup or from
 * the listener is caught, logged with its kind and reported to the core as an alert on the virtual
 * device, so no failure propagates to the caller. A null listener therefore ends up as an alert,
 * not a crash.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstUpdateListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

/**
 * Routes the core's update events to one static listener. A listener failure becomes an alert.
 */
public class UpdateDispatcher {

    /**
     * Shared by all three handlers, which read it at each event.
     */
    public static AstUpdateListener listener;
    public static final String TAG = Logger.simpleName(UpdateDispatcher.class);

    /** After an UPDATE_AVAILABLE or UPDATE_NECESSARY status: asks the core for the update's details. */
    public static void handleDeviceType(AstDeviceType deviceType) {
        new SdkInterface().doGetUpdateInformation(deviceType.getKey());
    }

    public static void reportAlert(Throwable t, UncheckedExceptionKind kind) {
        Logger.LOG.begin(TAG).appendEnum(kind).appendThrowable(t).endLine();
        // The alert carries the virtual device key, the JNI update listener source code and the
        // kind's own code, so a failure in each callback can be told apart by its kind.
        new SdkInterface().doAlert(AstDeviceType.VIRTUALDEVICE.getKey(), ErrorSource.JNI_UPDATE_LISTENER.getCode(), kind.code);
    }

    public static class UpdateBeginHandler {
        public static void dispatch(int deviceType, int status) {
            try {
                // find runs inside the try, so anything a lookup throws also ends up as an alert.
                listener.onUpdateBegin(AstDeviceType.find(deviceType), AstUpdateStatus.find(status));
            } catch (Throwable t) {
                reportAlert(t, UncheckedExceptionKind.UNCHECKED_EXCEPTION_ON_UPDATE_BEGIN);
            }
        }
    }

    public static class OpenInfoUrlEndHandler {
        public static void dispatch(int deviceType, int status) {
            try {
                listener.onOpenInfoUrlEnd(AstDeviceType.find(deviceType), AstUpdateStatus.find(status));
            } catch (Throwable t) {
                reportAlert(t, UncheckedExceptionKind.UNCHECKED_EXCEPTION_ON_OPEN_INFO_URL_END);
            }
        }
    }

    public static class UpdateInformationAvailableHandler {
        public static void dispatch(int deviceType, int status, String softwareVersion, String imageVersion, int updateType, int fileSize) {
            try {
                // Here status is looked up as an AstStatus, not as the AstUpdateStatus the other
                // two handlers use.
                listener.onUpdateInformationAvailable(AstDeviceType.find(deviceType), AstStatus.find(status), softwareVersion, imageVersion, AstUpdateType.find(updateType), fileSize);
            } catch (Throwable t) {
                reportAlert(t, UncheckedExceptionKind.UNCHECKED_EXCEPTION_ON_UPDATE_INFORMATION_AVAILABLE);
            }
        }
    }
}
