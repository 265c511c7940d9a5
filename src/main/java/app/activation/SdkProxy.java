/*
 * Exposes BtDeviceManager operations to the native SDK as static methods, grouped one per nested
 * class. Each method routes the call to the static delegate and turns any Throwable into a log
 * line, an alert through showAlert and a fallback result (null, -1, false or nothing). The
 * constructor sets the delegate, so it must run before any proxy is used; until then every call
 * fails on the null delegate and takes its fallback path. getHwDeviceClasses gives the native side
 * one JniHelper description per nested class. When nb_15 returns -1, initDevice runs every proxy
 * once in a fixed order.
 */
package app.activation;

import static app.activation.Logger.LOG;

import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxy to access MID SDK.
 */
public class SdkProxy {
    /**
     * Implements discovery interface to the native side.
     */
    public static class HwDeviceDetector {
        /**
         * Starts the detection of hardware devices.
         *
         * @return the detected devices, or null on error
         */
        public static Object[] startDetectHwDevices() {
            try {
                // Returns the array from delegate.discover(); initDevice expects element 0 to be a
                // String descriptor.
                return delegate.discover();
            } catch (Throwable e) {
                // Throwable is caught rather than Exception, so Errors raised during the call also
                // end here instead of reaching the native caller.
                LOG.begin(getLogTag()).appendCode(10422).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_START_DETECT_HW_DEVICES.code);
            }
            return null;
        }
    }

    /**
     * Returns delegate.connect's result for the descriptor, or -1 after any Throwable.
     */
    public static class HwDeviceConnector {
        public static int startConnectHwDevice(String deviceDescriptor) {
            try {
                return delegate.connect(deviceDescriptor);
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10423).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_START_CONNECT_HW_DEVICE.code);
                return -1;
            }
        }
    }

    /**
     * Returns the bytes from delegate.readStatus(), or null after any Throwable.
     */
    public static class DeviceNameReader {
        public static byte[] getDeviceName() {
            try {
                return delegate.readStatus();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10424).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_GET_DEVICE_NAME.code);
                return null;
            }
        }
    }

    /**
     * Returns the bytes from delegate.readCertificate(), or null after any Throwable.
     */
    public static class FwVersionReader {
        public static byte[] getFwVersion() {
            try {
                return delegate.readCertificate();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10425).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_GET_FW_VERSION.code);
            }
            return null;
        }
    }

    /**
     * Returns the bytes from delegate.readKeyInfo(), or null after any Throwable.
     */
    public static class BtFwVersionReader {
        public static byte[] getBtFwVersion() {
            try {
                return delegate.readKeyInfo();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10426).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_GET_BT_FW_VERSION.code);
            }
            return null;
        }
    }

    /**
     * Returns the bytes from delegate.readSerialNumber(), or null after any Throwable.
     */
    public static class SerialNumberReader {
        public static byte[] getSerialNumber() {
            try {
                return delegate.readSerialNumber();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10427).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_GET_SERIAL_NUMBER.code);
            }
            return null;
        }
    }

    /**
     * Passes asmData to delegate.exchange and returns its reply, or null after any Throwable.
     */
    public static class AsmSender {
        public static byte[] sendAsmData(byte[] asmData) {
            try {
                return delegate.exchange(asmData);
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10428).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_SEND_ASM_DATA_TO_DEVICE.code);
            }
            return null;
        }
    }

    /**
     * Calls delegate.close(); the delegate field is not cleared, so later proxy calls still go to
     * the same object.
     */
    public static class Shutdown {
        public static void shutdown() {
            try {
                delegate.close();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10429).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_SHUTDOWN.code);
            }
        }
    }

    /**
     * Returns delegate.isConnected(); false is also the result after a failed check.
     */
    public static class ConnectionChecker {
        public static boolean isBtDeviceConnected() {
            try {
                return delegate.isConnected();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10430).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_IS_BT_DEVICE_CONNECTED.code);
            }
            return false;
        }
    }

    /**
     * Calls delegate.resetDevice() and returns nothing, so a failure shows up only as the log line
     * and the alert.
     */
    public static class BatteryMeasurer {
        public static void measureBattery() {
            try {
                delegate.resetDevice();
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10431).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_DO_BATTERY_MEASUREMENT.code);
            }
        }
    }

    /**
     * Passes the name to delegate.setDeviceName; a failure is only logged and alerted.
     */
    public static class DeviceNameSetter {
        public static void setDeviceName(String name) {
            try {
                delegate.setDeviceName(name);
            } catch (Throwable e) {
                LOG.begin(getLogTag()).appendCode(10432).appendThrowable(e).endLine();
                showAlert(DeviceOperation.UNCHECKED_EXCEPTION_DO_SET_DEVICE_NAME.code);
            }
        }
    }

    /**
     * Static and shared by every nested class, so the most recently constructed SdkProxy decides
     * where all calls go.
     */
    public static BtDeviceManager delegate;

    /**
     * Set when the class loads, before any instance exists, so the nested classes can log even
     * without a delegate.
     */
    public static final String logTag = Logger.simpleName(SdkProxy.class);

    public SdkProxy(BtDeviceManager sdkInterface) {
        delegate = sdkInterface;
    }

    /**
     * Calls each proxy method once if the native side returns -1.
     */
    public static void initDevice() {
        SdkInterface sdkInterface = new SdkInterface();
        // The sequence runs only when nb_15 returns -1; any other value makes the method return at
        // once.
        if (sdkInterface.nb_15() == -1) {
            sdkInterface.nb_12(0L);

            Object[] deviceList = HwDeviceDetector.startDetectHwDevices();
            // A null list, which is discovery's failure result, stops the sequence before any
            // other proxy runs.
            if (deviceList == null) {
                return;
            }
            // Element 0 must be a String; the same slot then carries each result into the next
            // step.
            String devicePath = (String) deviceList[0];
            deviceList[0] = HwDeviceConnector.startConnectHwDevice(devicePath);
            deviceList[0] = DeviceNameReader.getDeviceName();
            deviceList[0] = FwVersionReader.getFwVersion();
            deviceList[0] = BtFwVersionReader.getBtFwVersion();
            deviceList[0] = SerialNumberReader.getSerialNumber();
            // The bytes from getSerialNumber are what sendAsmData sends, and a null from that step
            // is passed on as it is.
            deviceList[0] = AsmSender.sendAsmData((byte[]) deviceList[0]);
            Shutdown.shutdown();
            deviceList[0] = ConnectionChecker.isBtDeviceConnected();
            BatteryMeasurer.measureBattery();
            // After isConnected, the slot holds a Boolean, so String.valueOf produces the name;
            // for example, false becomes the text "false".
            DeviceNameSetter.setDeviceName(String.valueOf(deviceList[0]));
        }
    }

    /**
     * Reports an alert code for the Bluetooth device to the SDK.
     *
     * @param alertCode the code of the alert
     */
    public static void showAlert(int alertCode) {
        // Each alert creates a new SdkInterface and passes a fixed device type key, the
        // JNI_BT_DEVICE error source and the given code.
        new SdkInterface().doAlert(AstDeviceType.MIDENTITY.getKey(), ErrorSource.JNI_BT_DEVICE.getCode(), alertCode);
    }

    /**
     * Gets the descriptions of the proxy classes for the native side.
     *
     * @return one description per proxy class
     */
    public static Object[][] getHwDeviceClasses() {
        // The list order sets the row order of the returned array, from the detector first to the
        // name setter last.
        List<Object[]> list = new ArrayList<>();
        list.add(JniHelper.describeMethods(HwDeviceDetector.class));
        list.add(JniHelper.describeMethods(HwDeviceConnector.class));
        list.add(JniHelper.describeMethods(DeviceNameReader.class));
        list.add(JniHelper.describeMethods(FwVersionReader.class));
        list.add(JniHelper.describeMethods(BtFwVersionReader.class));
        list.add(JniHelper.describeMethods(SerialNumberReader.class));
        list.add(JniHelper.describeMethods(AsmSender.class));
        list.add(JniHelper.describeMethods(Shutdown.class));
        list.add(JniHelper.describeMethods(ConnectionChecker.class));
        list.add(JniHelper.describeMethods(BatteryMeasurer.class));
        list.add(JniHelper.describeMethods(DeviceNameSetter.class));
        // The array is sized to the eleven descriptions added, so toArray fills it in place.
        Object[][] proxyInterfaces = new Object[list.size()][];
        list.toArray(proxyInterfaces);
        return proxyInterfaces;
    }

    public static String getLogTag() {
        return logTag;
    }
}
