/*
 * Drives the token's Bluetooth paths through SdkProxy's static entry points as the native core
 * would call them, with Robolectric's adapter and device shadows as the radio and a StandInToken
 * on the far end of the socket. Blocking calls run on the single-thread core executor while the
 * JUnit thread plays the phone's stack, sending broadcasts and idling the main looper. setUp
 * grants the Bluetooth permissions, builds the SDK with a reflective listener that records every
 * onAlert, and bonds two devices. tearDown resets the static proxy, adapter timer and receiver
 * registry, because they outlive each test.
 */
package app.activation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.sdk.sdkapi.LoggingSdkListener;
import com.selrira.midapp.ast.sdk.sdkapi.StandInToken;
import com.selrira.midapp.ast.sdk.sdkapi.e;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The hardware token through the calls the native core makes on SdkProxy, with the manager that
 * the main class e builds, Robolectric's Bluetooth shadows as the phone's radio and the token
 * stand-in on the other end of the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class BtDeviceManagerTest {
    /**
     * Synchronized because alerts may be added from the core thread while the test thread compares
     * the list.
     */
    final List<String> alerts = Collections.synchronizedList(new ArrayList<>());
    /**
     * The detector and connector calls block, so they run here; the JUnit thread must stay free to
     * deliver broadcasts, and shutdownNow in tearDown interrupts any call still waiting.
     */
    final ExecutorService core = Executors.newSingleThreadExecutor();
    Application app;
    BluetoothAdapter adapter;
    BluetoothDevice token;
    BluetoothDevice headset;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Every listener method lands in this handler: onAlert arguments are kept as their
        // Arrays.toString text, the form alert() rebuilds, getAppConfigParameter for
        // BLUETOOTH_DISABLE_TIMEOUT answers 30, and everything else answers null.
        AstSdkListener listener = (AstSdkListener) Proxy.newProxyInstance(AstSdkListener.class.getClassLoader(),
                new Class<?>[]{AstSdkListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAlert")) {
                        alerts.add(Arrays.toString(args));
                    }
                    return method.getName().equals("getAppConfigParameter")
                            && args[0] == AstConfigParameter.BLUETOOTH_DISABLE_TIMEOUT ? 30 : null;
                });
        // The instance is not kept; afterwards the test reaches the SDK only through SdkProxy's
        // static members.
        new e(app, new LoggingSdkListener(listener));
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        token = device("00:11:22:33:44:55", StandInToken.NAME);
        headset = device("00:11:22:33:44:66", "Headset");
        // Both devices are bonded, but only the token carries StandInToken.NAME, so finding the
        // headset must leave the scan running, as the discovery test checks.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(token, headset)));
    }

    @After
    public void tearDown() {
        // These are static, so without this reset one test's connection, timer or receivers would
        // carry into the next.
        SdkProxy.Shutdown.shutdown();
        BluetoothAdapterController.instance.cancelTimer();
        ReceiverRegistry.INSTANCE.unregisterAll();
        core.shutdownNow();
    }

    // ---- the job ----

    @Test
    public void discoveryFindsThePairedTokenAndReportsIt() throws Exception {
        // The Callable cast picks the submit overload that returns the found names rather than the
        // Runnable one.
        Future<Object[]> found = core.submit((Callable<Object[]>) SdkProxy.HwDeviceDetector::startDetectHwDevices);
        BtDeviceManager manager = SdkProxy.delegate;
        // hasWaiters may only be asked while holding the lock; waiting until the detector is
        // parked on the condition makes sure the broadcasts below reach a manager that is already
        // listening.
        waitFor(() -> {
            manager.discoveryFinishLock.lock();
            try {
                return manager.discoveryFinishLock.hasWaiters(manager.discoveryFinishedCondition);
            } finally {
                manager.discoveryFinishLock.unlock();
            }
        });
        assertTrue(adapter.isDiscovering());
        radio(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        radio(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        assertTrue(adapter.isDiscovering());
        radio(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, token));
        // every paired token is seen: the manager stops the scan, and the stack says it finished
        assertFalse(adapter.isDiscovering());
        // The finished broadcast releases the waiting detector thread, which then returns the
        // names it found; the timed get turns a hang into a failure.
        radio(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertArrayEquals(new Object[]{StandInToken.NAME}, found.get(10, TimeUnit.SECONDS));
        assertEquals(Collections.emptyList(), alerts);
    }

    @Test
    public void missingAdapterGivesItsErrorAlert() {
        // With Bluetooth unsupported, getDefaultAdapter yields no adapter, so detection returns
        // null after exactly one alert.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertNull(SdkProxy.HwDeviceDetector.startDetectHwDevices());
        assertEquals(Collections.singletonList(alert(ErrorCode2.ERROR_BT_NO_BLUETOOTH_ADAPTER_DETECTED)), alerts);
    }

    // ---- what it rests on ----

    @Test
    public void connectedTokenAnswersReadsNameChangesAndSessionData() throws Exception {
        StandInToken device = connect();
        assertTrue(SdkProxy.ConnectionChecker.isBtDeviceConnected());
        assertEquals(StandInToken.NAME, text(SdkProxy.DeviceNameReader.getDeviceName()));
        assertEquals("V2.10", text(SdkProxy.FwVersionReader.getFwVersion()));
        assertEquals("V1.07", text(SdkProxy.BtFwVersionReader.getBtFwVersion()));
        assertEquals(StandInToken.SERIAL, text(SdkProxy.SerialNumberReader.getSerialNumber()));
        SdkProxy.DeviceNameSetter.setDeviceName(StandInToken.NAME + " desk");
        assertEquals(StandInToken.NAME + " desk", device.name);
        assertEquals(device.name, text(SdkProxy.DeviceNameReader.getDeviceName()));
        // Its result is not checked here; only the empty alert list below shows it succeeded.
        SdkProxy.BatteryMeasurer.measureBattery();
        // the session's counter runs on across messages; a command longer than a chunk goes in two
        for (String command : new String[]{"confirm 10 EUR", "confirm a transfer of 10 EUR to the account of Bob Example, ref 4711"}) {
            byte[] data = command.getBytes(StandardCharsets.UTF_8);
            // authenticate computes the token's expected reply from its own session state, and
            // runs once per message in the same order as sendAsmData, so the two sides stay in
            // step.
            assertArrayEquals(device.authenticate(data), SdkProxy.AsmSender.sendAsmData(data));
        }
        assertEquals(Collections.emptyList(), alerts);
        SdkProxy.Shutdown.shutdown();
        assertFalse(SdkProxy.ConnectionChecker.isBtDeviceConnected());
    }

    @Test
    public void unknownNameAndDataBeforeAConnectionAreRefusedWithAlerts() throws Exception {
        // With no connection yet, sending returns null and raises the uninitialized-state alert.
        assertNull(SdkProxy.AsmSender.sendAsmData(new byte[]{1}));
        // "Headset 2" matches neither bonded name, so the connector answers -1 with the
        // socket-connect alert.
        assertEquals(-1, (int) core.submit(() -> SdkProxy.HwDeviceConnector.startConnectHwDevice("Headset 2")).get(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(alert(ErrorCode2.ERROR_UNEXPECTED_COMMAND_STATE_UNINITIALIZED),
                alert(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED)), alerts);
    }

    /** Connects to the paired token and puts the stand-in on the far end of the socket. */
    StandInToken connect() throws Exception {
        // The connector blocks until the socket is up, so the test waits for
        // manager.channel.socket, wires a StandInToken to that socket's shadow streams, and only
        // then expects the call to finish with 0.
        Future<Integer> connected = core.submit(() -> SdkProxy.HwDeviceConnector.startConnectHwDevice(StandInToken.NAME));
        BtDeviceManager manager = SdkProxy.delegate;
        waitFor(() -> manager.channel != null && manager.channel.socket != null);
        ShadowBluetoothSocket socket = Shadow.extract(manager.channel.socket);
        StandInToken device = new StandInToken(socket.getOutputStreamSink(), socket.getInputStreamFeeder()).start();
        assertEquals(0, (int) connected.get(10, TimeUnit.SECONDS));
        return device;
    }

    BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The phone's Bluetooth stack broadcasts, and the main thread delivers. */
    void radio(Intent intent) {
        // sendBroadcast only queues the intent; idling the main looper runs the receivers now, so
        // the assertion after each radio call sees its effect.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String alert(ErrorCode2 code) {
        // Matches the Arrays.toString form the listener proxy records for onAlert's three
        // arguments.
        return "[MIDENTITY, " + ErrorSource.HARDWARE_DEVICE.getCode() + ", " + code.code + "]";
    }

    static String text(byte[] bytes) {
        // trim strips leading and trailing characters up to U+0020, which includes zero bytes
        // padding a fixed-size reply.
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 5 ms and fails with "timed out" once 10 seconds pass without the condition
        // holding.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }
}
