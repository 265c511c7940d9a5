/*
 * Turns the device's default Bluetooth adapter on for a session and off again later, with the main
 * steps serialised on one shared lock object. initialize copies a timeout from a DeviceManager
 * into the static connectTimeoutSeconds and returns the shared instance, and initAdapter must then
 * set adapter before enableAdapter runs. enableAdapter marks the controller busy and sets
 * shouldDisable only when it switched the adapter on itself, so handleDisconnected switches off
 * only an adapter that enableAdapter switched on. startIdleTimer schedules handleDisconnected
 * after connectTimeoutSeconds, and cancelTimer stops it. The on and off waits use locks and
 * conditions held statically by BtDeviceManager, which this class awaits but never signals.
 */
package app.activation;

import static app.activation.Logger.LOG;

import android.bluetooth.BluetoothAdapter;

import app.ui.helpers.ViewUtils;

import com.selrira.midapp.ast.sdk.sdkapi.SdkException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * BluetoothAdapterController is used to manage the internal bluetooth adapter of Android device.
 */
public final class BluetoothAdapterController {
    /**
     * Shared instance returned by initialize; the public constructor still allows other instances,
     * and all instances share the static fields.
     */
    public static BluetoothAdapterController instance = new BluetoothAdapterController();
    /**
     * Error source put into every SdkException this class throws; initialize replaces this
     * default.
     */
    public static ErrorSource deviceType = ErrorSource.HARDWARE_DEVICE;

    /**
     * Sets config variables and returns the shared instance.
     *
     * @param btDeviceManager device manager that provides the timeout.
     * @param deviceType      - device type.
     */
    public static BluetoothAdapterController initialize(DeviceManager btDeviceManager, ErrorSource deviceType) throws SdkException {
        // The getter is evaluated before either static is assigned, so if it throws, the old
        // timeout and device type both stay in place.
        BluetoothAdapterController.connectTimeoutSeconds = btDeviceManager.getBluetoothDisableTimeout();
        BluetoothAdapterController.deviceType = deviceType;
        return instance;
    }

    public final String tag;
    /**
     * Monitor held by enableAdapter, handleDisconnected, cancelTimer and the idle task's reset;
     * Java monitors are reentrant, so cancelTimer can run while enableAdapter or
     * handleDisconnected already holds it.
     */
    public final Object lock;
    /**
     * Null until initAdapter succeeds; enableAdapter needs it set, while disableAndAwait turns a
     * null adapter into a false result.
     */
    public BluetoothAdapter adapter;
    /**
     * Read by handleDisconnected to decide whether to switch the adapter off; nothing in this
     * class resets it to false, so later disconnects keep trying to disable.
     */
    public boolean shouldDisable;
    /**
     * True from the start of enableAdapter until handleDisconnected runs; an exception from
     * enableAdapter leaves it true.
     */
    public boolean busy;
    /**
     * Pause in milliseconds before the second enable attempt, used only when the first attempt
     * returns false.
     */
    public int enableTimeoutMs;
    /**
     * Upper bounds in seconds for the on and off condition waits; a timeout is only logged when
     * enabling, but it makes disableAndAwait return false.
     */
    public int enableWaitSeconds;
    public int disableWaitSeconds;
    /**
     * Pending idle timer, or null; startIdleTimer replaces it, and cancelTimer or the idle task
     * itself clears it.
     */
    public Timer timer;
    public static int connectTimeoutSeconds = 30;

    {
        tag = "BtAdapterController";
        lock = new Object();
        adapter = null;

        shouldDisable = false;
        busy = false;
        enableTimeoutMs = 5000;
        enableWaitSeconds = 20;
        disableWaitSeconds = 10;
        timer = null;
    }

    /**
     * Constructor.
     */
    public BluetoothAdapterController() {
    }

    public final boolean isBusy() {
        return this.busy;
    }

    /**
     * Enables the bluetooth adapter. Waits until the adapter is on.
     *
     * @throws SdkException On error
     */
    public final void enableAdapter() throws SdkException {
        synchronized (lock) {
            this.busy = true;
            // A pending idle timer is stopped first so that it cannot fire handleDisconnected and
            // switch the adapter off while it is being enabled.
            this.cancelTimer();

            LOG.begin(this.tag).appendCode(10390).endLine();

            if (!this.adapter.isEnabled()) {
                try {
                    LOG.begin(this.tag).appendCode(10392).endLine();
                    // A false result means the enable request was not started; the retry sits in
                    // finally so it also runs after an interrupted sleep, and a second false
                    // throws BT_ENABLE_ADAPTER_FAILED.
                    if (!this.adapter.enable()) {
                        try {
                            LOG.begin(this.tag).appendCode(10393).endLine();
                            Thread.sleep(this.enableTimeoutMs);
                        } catch (InterruptedException ex) {
                            // nothing to do
                        } finally {
                            if (!this.adapter.enable()) {
                                LOG.begin(this.tag).appendCode(10394).endLine();
                                LOG.begin(this.tag).appendRaw(ErrorCode2.BT_ENABLE_ADAPTER_FAILED.toString()).endLine();
                                throw new SdkException(deviceType, ErrorCode2.BT_ENABLE_ADAPTER_FAILED.code);
                            }
                        }
                    }

                    // wait for adapter ON state...
                    try {
                        BtDeviceManager.adapterOnLock.lock();
                        LOG.begin(this.tag).appendCode(10395).endLine();
                        // await returns false after enableWaitSeconds without a signal; that case
                        // is only logged, and the isEnabled check below decides success.
                        if (!BtDeviceManager.adapterOnCondition.await(this.enableWaitSeconds, TimeUnit.SECONDS)) {
                            LOG.begin(this.tag).appendCode(10396).endLine();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early and is only logged; the state check
                        // below still decides the outcome.
                        LOG.begin(this.tag).appendCode(10397).appendThrowable(e).endLine();
                    } finally {
                        BtDeviceManager.adapterOnLock.unlock();
                    }

                } catch (SecurityException se) {
                    // A SecurityException thrown by either enable call becomes an SdkException
                    // carrying BT_DEVICE_PERMISSIONS.
                    LOG.begin(this.tag).appendRaw(ErrorCode2.BT_DEVICE_PERMISSIONS.toString()).appendThrowable(se).endLine();
                    throw new SdkException(deviceType, ErrorCode2.BT_DEVICE_PERMISSIONS.code);
                }

                // Paranoia check.
                if (!this.adapter.isEnabled()) {
                    LOG.begin(this.tag).appendCode(10399).endLine();
                    LOG.begin(this.tag).appendRaw(ErrorCode2.BT_ENABLE_ADAPTER_FAILED.toString()).endLine();
                    throw new SdkException(deviceType, ErrorCode2.BT_ENABLE_ADAPTER_FAILED.code);

                }

                // Reached only when this call switched the adapter on, so a later disconnect
                // switches off only what was switched on here.
                this.setShouldDisable(true);
                LOG.begin(this.tag).appendCode(10398).endLine();

            } else {
                // The adapter was already on, so shouldDisable is left unchanged.
                LOG.begin(this.tag).appendCode(10391).endLine();
            }
        }
    }

    /**
     * Sets whether the bluetooth adapter should be disabled or not.
     *
     * @param shouldDisable enable of disable internal bluetooth adapter.
     */
    public final void setShouldDisable(boolean shouldDisable) {
        ViewUtils.sendDeviceCommand(LOG, tag, 10409);
        this.shouldDisable = shouldDisable;
    }

    /**
     * Marks the controller as not busy and disables the bluetooth adapter,
     * waiting until it is off, if setting allows it.
     */
    public final void handleDisconnected() {
        synchronized (this.lock) {
            // busy is cleared before the shouldDisable check, so isBusy reports false even when
            // the adapter is left on.
            this.busy = false;
            LOG.appendCode(10400).endLine();
            if (this.shouldDisable) {
                LOG.appendCode(10401).endLine();
                if (this.disableAndAwait()) {
                    LOG.appendCode(10402).endLine();
                } else {
                    LOG.appendCode(10403).endLine();
                }
            } else {
                LOG.appendCode(10404).endLine();
            }
        }
    }

    /**
     * Starts a timer that calls handleDisconnected after connectTimeoutSeconds
     * unless cancelTimer is called before.
     */
    public final void startIdleTimer() {
        // Each call replaces any earlier timer, so only the latest schedule can fire.
        this.cancelTimer();

        final Timer idleTimer = new Timer();
        this.timer = idleTimer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public final void run() {
                LOG.appendCode(10385).endLine();
                handleDisconnected();
                // This Timer carries a single task, so it is cancelled after the run to end its
                // background thread.
                idleTimer.cancel();
                synchronized (lock) {
                    // The field is cleared only if it still points at this timer, so a newer timer
                    // started in the meantime is kept.
                    if (BluetoothAdapterController.this.timer == idleTimer) {
                        BluetoothAdapterController.this.timer = null;
                    }
                }
            }
        };
        LOG.appendCode(10386).appendInt(BluetoothAdapterController.connectTimeoutSeconds).appendCode(10387).endLine();
        // The delay is connectTimeoutSeconds times 1000 milliseconds; for example, the default 30
        // gives 30000 ms.
        this.timer.schedule(timerTask, BluetoothAdapterController.connectTimeoutSeconds * 1000);
    }

    /**
     * Disables the Bluetooth adapter and waits for it to shut down.
     *
     * @return true if the adapter went off or the wait was interrupted,
     * false if there is no adapter or the wait timed out
     */
    private boolean disableAndAwait() {
        if (this.adapter != null) {
            boolean bReturn = true;
            // The return value of disable() is not checked; success is judged only by the
            // off-condition wait.
            this.adapter.disable();
            try {
                BtDeviceManager.adapterOffLock.lock();
                LOG.begin(this.tag).appendCode(10405).endLine();

                if (!BtDeviceManager.adapterOffCondition.await(this.disableWaitSeconds, TimeUnit.SECONDS)) {
                    LOG.begin(this.tag).appendCode(10406).endLine();
                    bReturn = false;
                }
            } catch (InterruptedException e) {
                LOG.begin(this.tag).appendCode(10407).appendThrowable(e).endLine();

            } finally {
                BtDeviceManager.adapterOffLock.unlock();
            }

            // After a confirmed or interrupted wait, the idle timer is cancelled so it cannot
            // trigger a second disable.
            if (bReturn) {
                this.cancelTimer();
                return true;
            }
            return false;
        } else {
            LOG.appendCode(10408).endLine();
            return false;
        }
    }

    /**
     * Cancels the timer, if it is running.
     */
    public final void cancelTimer() {
        synchronized (this.lock) {
            if (this.timer != null) {
                LOG.appendCode(10388).endLine();
                this.timer.cancel();
                // purge removes the cancelled tasks from the timer's queue before the reference is
                // dropped.
                this.timer.purge();
                this.timer = null;
            }
        }
    }

    /**
     * Initializes internal bluetooth adapter controller.
     *
     * @return bluetooth adapter
     */
    public final BluetoothAdapter initAdapter() throws SdkException {
        // On Android, getDefaultAdapter returns null on hardware without Bluetooth; that case
        // throws and leaves adapter null.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        if (this.adapter != null) {
            return this.adapter;
        } else {
            LOG.begin(this.tag).appendCode(10389).endLine();
            throw new SdkException(deviceType, ErrorCode2.ERROR_BT_NO_BLUETOOTH_ADAPTER_DETECTED.code);
        }
    }
}
