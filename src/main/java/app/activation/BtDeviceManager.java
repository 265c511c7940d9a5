package app.activation;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.sdk.sdkapi.SdkException;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import app.ui.helpers.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Bluetooth device manager.
 * 
 * Manages discovery of and the connection to a mIdentity hardware device
 * and the commands sent to it.
 */
public class BtDeviceManager {
	public static final String tag = Logger.simpleName(BtDeviceManager.class);
	public final BroadcastReceiver stateReceiver;
	public final BroadcastReceiver deviceReceiver;
	public BluetoothAdapterController transport;
	public SdkInterface sdk = new SdkInterface();
	public DeviceManager sdkContext;
	public ConnectionState state;	
	public IvCipher cipher;
	public BlockingQueue<byte[]> receiveQueue = new LinkedBlockingQueue<byte[]>();
	public Set<String> discoveredNames = Collections.synchronizedSet(new HashSet<String>());
	public BluetoothTransport channel;
	public final ReentrantLock discoveryStartLock = new ReentrantLock();
	public final Condition discoveryStartedCondition = discoveryStartLock.newCondition();
	public final ReentrantLock discoveryFinishLock = new ReentrantLock();
	public final Condition discoveryFinishedCondition = discoveryFinishLock.newCondition();
	/**
	 * These locks and conditions are static, so adapter on and off signals are shared by all
	 * instances.
	 */
	public static ReentrantLock adapterOnLock = new ReentrantLock();
	public static Condition adapterOnCondition = adapterOnLock.newCondition();
	public static ReentrantLock adapterOffLock = new ReentrantLock();
	public static Condition adapterOffCondition = adapterOffLock.newCondition();
	/**
	 * Fair lock: waiting threads acquire it in arrival order. connect, discover, exchange and
	 * close serialise on it.
	 */
	public final ReentrantLock commandLock = new ReentrantLock(true);
	/**
	 * Static and set by initialize(). getAdapter() returns null until the first initialize() has
	 * run.
	 */
	public static BluetoothAdapter adapter;

	/**
	 * Returns the Bluetooth adapter.
	 * 
	 * @return the Bluetooth adapter
	 */
	public static BluetoothAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Creates the broadcast receivers and switches to the UNINITIALIZED state.
	 * 
	 * @param sdkContext context used to initialize the transport
	 */
	public BtDeviceManager(final DeviceManager sdkContext) {
		stateReceiver = new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				
				Logger.LOG.begin(getTag())
					.appendCode(10489)
					.appendRaw(action)
					.endLine();
				
				// Actions outside the adapter set are ignored. The set is rebuilt on each
				// broadcast.
				if (!getAdapterActions().contains(action)) {
					return;
				}
				
				if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					try {
						discoveryFinishLock.lock();
						discoveryFinishedCondition.signal();
					} finally {
						discoveryFinishLock.unlock();
					}
				} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
					try {
						discoveryStartLock.lock();
						discoveryStartedCondition.signal();
						// Cleared on each discovery start, so discover() returns only the names
						// seen since the latest start.
						discoveredNames.clear();
					} finally {
						discoveryStartLock.unlock();
					}
				} else if (BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED.equals(action)) {
				} else if (BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE.equals(action)) {
				} else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
				} else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
				} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
					switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
						case BluetoothAdapter.STATE_ON:
							Logger.LOG.begin(getTag())
								.appendCode(10492)
								.endLine();
							try {
								adapterOnLock.lock();
								adapterOnCondition.signal();
							} finally {
								adapterOnLock.unlock();
							}
							break;
						
						case BluetoothAdapter.STATE_OFF:
							Logger.LOG.begin(getTag())
								.appendCode(10490)
								.endLine();
							// On STATE_OFF, shouldDisable on the transport is cleared before
							// waiters on adapterOffCondition are woken.
							transport.setShouldDisable(false);
							try {
								adapterOffLock.lock();
								adapterOffCondition.signal();
							} finally {
								adapterOffLock.unlock();
							}
							break;
							
						case BluetoothAdapter.STATE_TURNING_ON:
							Logger.LOG.begin(getTag())
								.appendCode(10493)
								.endLine();
							break;
							
						case BluetoothAdapter.STATE_TURNING_OFF:
							Logger.LOG.begin(getTag())
								.appendCode(10491)
								.endLine();
							break;
					}
				}
			}
		};
		
		deviceReceiver = new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				
				Logger.LOG.begin(getTag())
					.appendText(String.format("BtDeviceReceiver action: %s", action))
					.endLine();
				
				// Actions outside the device set are ignored before the device extra is read.
				if (!getDeviceActions().contains(action)) {
					return;
				}
				
				// obtain device, name and address
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (!isMidentityDevice(device)) {
					return;
				}
				
				String address;
				String name;
				try {
					address = device.getAddress();
					name = device.getName();
				} catch (Exception e) {
					reportError(ErrorCode2.DEVICE_ERROR_GENERAL_EXCEPTION.code);
					return;
				}
					
				if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
					Logger.LOG.begin(getTag())
						.appendCode(10494)
						.endLine();
					
				} else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
				} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
					Logger.LOG.begin(getTag())
						.appendCode(10495)
						.endLine();
					// Any ACL disconnect of a mIdentity device drops the state to UNCONNECTED, so
					// exchange then rejects commands until the next connect.
					setState(ConnectionState.UNCONNECTED);
					
				} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
				} else if (BluetoothDevice.ACTION_CLASS_CHANGED.equals(action)) {
				}
				
				// Device found
				else if (BluetoothDevice.ACTION_FOUND.equals(action)) {						
					// add name to the discovered names if device is part of bonded devices
					final BluetoothAdapter adapter = getAdapter();
					
					// The bonded list is fetched again on every ACTION_FOUND. Only devices that
					// are bonded and pass isMidentityDevice add their name.
					Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
					for (BluetoothDevice element : deviceSet) {
						if (element.getAddress().equals(address)) {
							discoveredNames.add(name);
							Logger.LOG.begin(getTag())
								.appendCode(10496)
								.appendRaw(name)
								.endLine();
						}
					}
					
					// count the bonded Midentity devices 
					Set<BluetoothDevice> bondedDeviceSet = new HashSet<BluetoothDevice>();
					for (BluetoothDevice element : deviceSet) {
						if (isMidentityDevice(element)) {
							bondedDeviceSet.add(element);
						}
					}
					
					// if the number of bonded Midentity devices matches
					// the number of discovered names then stop discovering
					if (bondedDeviceSet.size() == discoveredNames.size()) {
						adapter.cancelDiscovery();
					}
				}
				else if (BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {
				}
			}
		};
		
		// store context
		this.sdkContext = sdkContext;
		
		// switch to UNINITIALIZED state (initialization done with first connect/discover)
		setState(ConnectionState.UNINITIALIZED);
	}

	/**
	 * Reports a hardware device error. This function also switches the device to the
	 * {@link ConnectionState#FINAL_STATE FINAL_STATE}.
	 * 
	 * @param errorCode hardware error code
	 */
	private void reportError(final int errorCode) {
		// switch to FINAL_STATE
		setState(ConnectionState.FINAL_STATE);

		// call back to report alert
		SdkInterface cb = this.sdk;
		cb.doAlert(AstDeviceType.MIDENTITY.getKey(), ErrorSource.HARDWARE_DEVICE.getCode(), errorCode);
	}
	
	/**
	 * Switch the connection state.
	 * 
	 * @param state the state to switch to
	 */
	private synchronized void setState(ConnectionState state) {
		Logger.LOG.begin(tag)
			.appendCode(10464)
			.appendEnum(this.state)
			.appendCode(10465)
			.appendEnum(state)
			.endLine();
		
		this.state = state;
	}

	/**
	 * Sends a command message to the device using the current channel.
	 * 
	 * @param message the command message
	 * @throws SdkException in case of error
	 */
	private void sendCommand(final FrameBuffer message) throws SdkException {
		byte[] chunk;
		while ((chunk = message.pollChunk()) != null) {
			channel.writeBytes(chunk);
			// Each chunk is drained for up to 10000 ms before the next chunk is written.
			channel.awaitAck(10000);
		}
	}
	
	/**
	 * Checks if this is a mIdentity device.
	 * 
	 * @return if this is a mIdentity device
	 */
	public static boolean isMidentityDevice(final BluetoothDevice d) {
		String name = d.getName();
		// A device whose name is null counts as not mIdentity. The prefix match is case-sensitive.
		return (name == null) ? false : name.startsWith("mIDentity");
	}

	/**
	 * Establishes the channel to the named device and exchanges the session key
	 * needed to send commands to the hardware device.
	 * 
	 * @return 0 on success, -1 on failure
	 */
	public final int connect(String logicalName) {
		Logger.LOG.begin(tag)
			.appendCode(10450)
			.appendRaw(logicalName)
			.endLine();
		
		try {
			commandLock.lock();
			
			// check if the device has been initialized
			if (state == ConnectionState.UNINITIALIZED) {
				try {
					// initialization
					initialize();
				} catch (SdkException iex) {
					Logger.LOG.begin(tag)
						.appendCode(10451)
						.appendRaw(iex.source)
						.appendCode(10452)
						.appendInt(iex.errorCode)
						.endLine();
					
					// call back to report alert
					SdkInterface cb = sdk;
					cb.setBtDeviceAlert(iex.errorCode);
					return -1;
				}
			}
			
			try {
				transport.enableAdapter();
			} catch (SdkException tex) {
				Logger.LOG.begin(tag)
					.appendCode(10453)
					.appendRaw(tex.source)
					.appendCode(10454)
					.appendInt(tex.errorCode)
					.endLine();
				
				// call back to report alert
				SdkInterface cb = sdk;
				cb.setBtDeviceAlert(tex.errorCode);
				return -1;
			}
			
			// close the transport
			transport.cancelTimer();
			
			// get matching device
			BluetoothDevice device = null;
			final BluetoothAdapter adapter = getAdapter();
			Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
			
			for (BluetoothDevice element : pairedDevices) {
				// Exact name match among bonded devices. With duplicate names, the first one
				// iterated wins.
				if (logicalName.equals(element.getName())) {
					device = element;
					break;
				}
			}
			
			// sanity checks
			if (device == null) {
				Logger.LOG.begin(tag)
					.appendCode(10455)
					.appendEnum(ErrorSource.HARDWARE_DEVICE)
					.appendCode(10456)
					.appendEnum(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED)
					.endLine();

				// call back to report alert
				SdkInterface cb = sdk;
				cb.setBtDeviceAlert(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED.code);
				
			} else if (commandLock.hasQueuedThreads()) {
				Logger.LOG.begin(tag)
					.appendCode(10457)
					.appendEnum(ErrorSource.HARDWARE_DEVICE)
					.appendCode(10458)
					.appendEnum(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED)
					.endLine();

				// call back to report alert
				SdkInterface cb = sdk;
				cb.setBtDeviceAlert(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED.code);
				
			} else {
				
				// switch current state
				setState(ConnectionState.CONNECTING);
				
				Logger.LOG.begin(tag)
					.appendCode(10459)
					.appendRaw(device.getName())
					.endLine();
				
				// cancel ongoing discovery
				cancelDiscoveryAndWait();
				
				// connect channel to device
				if (channel.connect(device)) {
					// send session key request
					FrameBuffer message = new FrameBuffer(ErrorSource.HARDWARE_DEVICE);
					byte[] challenge = IvCipher.buildChallengeRequest();
					
					message.enqueueFrame(TransferDirection.TYPE_8, challenge);
					sendCommand(message);
					// receive session key response
					byte[] response = channel.readFrame(10000);
					Logger.LOG.begin(tag)
						.appendCode(10433)
						.endLine();
					
					// The second read carries only the status of the session key request. The key
					// material comes from the first read, so the two reads must stay in this
					// order.
					if (!FrameBuffer.isResponseHeader(channel.readFrame(10000))) {
						throw new SdkException(ErrorSource.HARDWARE_DEVICE, ErrorCode2.BT_GETCHALLENGE_COMMAND_FAILED.code);
					}
					Logger.LOG.begin(tag)
						.appendCode(10434)
						.endLine();
					
					// The session key is the first 16 bytes of the response read at 400. A longer
					// response is cut to 16 bytes, and a shorter one is padded by Arrays.copyOf.
					cipher = new IvCipher(ErrorSource.HARDWARE_DEVICE, Arrays.copyOf(response, 16));
					
					// switch current state
					setState(ConnectionState.CONNECTED);
					return 0;
					
				} else {
					Logger.LOG.begin(tag)
						.appendCode(10460)
						.appendEnum(ErrorSource.HARDWARE_DEVICE)
						.appendCode(10461)
						.appendEnum(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED)
						.endLine();

					// call back to report alert
					SdkInterface cb = sdk;
					cb.setBtDeviceAlert(ErrorCode2.ERROR_BT_CONNECT_TO_SOCKET_FAILED.code);
				}
			}
		} catch (SdkException sex) {
			// Any SdkException in connect ends in FINAL_STATE, because reportError runs after
			// this. connect initialises only from UNINITIALIZED, so FINAL_STATE persists until
			// close() resets it.
			setState(ConnectionState.UNCONNECTED);
			Logger.LOG.begin(tag)
				.appendCode(10462)
				.appendRaw(sex.source)
				.appendCode(10463)
				.appendInt(sex.errorCode)
				.endLine();
			
			reportError(sex.errorCode);
			
		} finally {
			commandLock.unlock();
		}
		
		return -1;
	}

	/**
	 * Exchange messages with the mIdentity device.
	 * 
	 * @return recv message or null
	 */
	public final byte[] exchange(final byte[] send) {
		// The state is checked before commandLock is taken. CONNECTED, CONNECTING and PAIRING pass
		// this check once a session key exists.
		if (state == ConnectionState.UNINITIALIZED) {
			Logger.LOG.begin(tag)
				.appendEnum(ErrorCode2.ERROR_UNEXPECTED_COMMAND_STATE_UNINITIALIZED)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(ErrorCode2.ERROR_UNEXPECTED_COMMAND_STATE_UNINITIALIZED.code);
			return null;
			
		} else if ((state == ConnectionState.UNCONNECTED) || (state == ConnectionState.FINAL_STATE) || (cipher == null)) {
			Logger.LOG.begin(tag)
				.appendEnum(ErrorCode2.ERROR_UNEXPECTED_COMMAND_STATE_UNCONNECTED)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(ErrorCode2.ERROR_UNEXPECTED_COMMAND_STATE_UNCONNECTED.code);
			return null;
		}
		
		// check command input and send data over the channel
		if (send == null) {
			Logger.LOG.begin(tag)
				.appendEnum(ErrorCode2.ERROR_BT_TAKE_FROM_MESSAGE_QUEUE_NULL)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(ErrorCode2.ERROR_BT_TRANSFER_DATA.code);
			return null;
		}
		
		// create encrypted command message
		FrameBuffer message = new FrameBuffer(ErrorSource.HARDWARE_DEVICE);
		
		try {
			// Encryption runs outside commandLock. A failure here reports a transfer error and
			// sends nothing.
			message.enqueueFrame(TransferDirection.TYPE_11, cipher.encrypt(send));
		} catch (SdkException sex) {
			Logger.LOG.begin(tag)
				.appendEnum(ErrorCode2.ERROR_BT_TAKE_FROM_MESSAGE_QUEUE_NULL)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(ErrorCode2.ERROR_BT_TRANSFER_DATA.code);
			return null;
		}
		
		// send data over channel
		try {
			commandLock.lock();
			
			sendCommand(message);
			
			// read channel until message completed
			int timeout = 10000;
			// Reads whole messages until one arrives without an extension. The first message uses
			// the base 10000 ms timeout.
			do {
				int readLength = 0;
				
				// read next segment
				message = new FrameBuffer(ErrorSource.HARDWARE_DEVICE);
				
				while (message.hasPendingFrame()) {
					byte[] segment = channel.readFrame(timeout);
					message.receiveBytes(segment);
					
					readLength += segment.length;
					Logger.LOG.begin(tag)
						.appendCode(10435)
						.appendInt(segment.length)
						.appendCode(10436)
						.appendInt(readLength)
						.endLine();
				}
				
				Logger.LOG.begin(tag)
					.appendCode(10437)
					.appendBoolean(message.hasStatus())
					.endLine();
				
				// check for extensions (allow the data timeout per additional segment)
				if (message.hasStatus()) {
					Logger.LOG.begin(tag)
						.appendCode(10438)
						.appendInt(message.getStatus())
						.appendCode(10439)
						.endLine();
					
					// Each extension allows the full data timeout per extra segment for the next
					// message read. For example, 3 extensions give 3 * 10000 = 30000 ms per
					// segment read.
					timeout = message.getStatus() * 10000;
				}
				
			} while (message.hasStatus());
			// message is replaced on every loop pass, so only the payload of the last message read
			// is decrypted.
			byte[] encrypted = message.finishPayload();
			
			// decrypt message content
			return cipher.decrypt(encrypted);
			
		} catch (SdkException sex) {
			Logger.LOG.begin(tag)
				.appendEnum(ErrorCode2.ERROR_BT_TAKE_FROM_MESSAGE_QUEUE_NULL)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(sex.errorCode);
			return null;
			
		} finally {
			commandLock.unlock();
		}
	}

	/**
	 * Starts discovering mIdentity devices and waits for the discovery to finish.
	 * 
	 * @return the names of the discovered bonded devices,
	 * or null if the discovery failed
	 */
	public final Object[] discover() {
		Logger.LOG.begin(tag)
			.appendCode(10443)
			.appendEnum(state)
			.endLine();
		
		try {
			commandLock.lock();
			
			// check if the mIdentity device is in the right state
			if (state == ConnectionState.UNINITIALIZED) {
				try {
					// initialize the first time
					initialize();
				} catch (SdkException iex) {
					Logger.LOG.begin(tag)
						.appendCode(10444)
						.appendRaw(iex.source)
						.appendCode(10445)
						.appendInt(iex.errorCode)
						.endLine();
					
					// call back to report alert
					SdkInterface cb = sdk;
					cb.setBtDeviceAlert(iex.errorCode);
					return null;
				}
			}
			
			try {
				transport.enableAdapter();
			} catch (SdkException tex) {
				Logger.LOG.begin(tag)
					.appendCode(10446)
					.appendRaw(tex.source)
					.appendCode(10447)
					.appendInt(tex.errorCode)
					.endLine();
				
				// call back to report alert
				SdkInterface cb = sdk;
				cb.setBtDeviceAlert(tex.errorCode);
				return null;
			}
			
			// prepare the transport for discovery
			transport.startIdleTimer();
			
			// cancel ongoing discovery
			cancelDiscoveryAndWait();

			// start discovery
			adapter.startDiscovery();
			
			// wait for discovery to finish or timeout
			try {
				discoveryFinishLock.lock();
				// Returns on the finished broadcast, on the signal from close(), or after 60 s.
				// The outcome is not checked, so the names gathered so far are returned in every
				// case.
				discoveryFinishedCondition.await(60L, TimeUnit.SECONDS);
			} catch (InterruptedException iex) {
				Logger.LOG.begin(tag)
					.appendCode(10448)
					.appendThrowable(iex)
					.endLine();
			} finally {
				discoveryFinishLock.unlock();
			}
			
		} finally {
			commandLock.unlock();
		}
		
		Logger.LOG.begin(tag)
			.appendCode(10449)
			.appendInt(discoveredNames.size())
			.endLine();
		// Returns an empty array when nothing was found. null is returned only when initialisation
		// or transport.enableAdapter fails.
		return discoveredNames.toArray();
	}

	/**
	 * Sets the device name. The new name is sent to the device over a
	 * proprietary protocol.
	 * 
	 * @param name the new device name
	 */
	public final int setDeviceName(final String name) {
		Logger.LOG.begin(tag)
			.appendCode(10469)
			.appendRaw(name)
			.endLine();
		
		// check if we're connected
		if (!transport.isBusy()) {
			return -1;
		}
		
		// create command and send to channel
		byte len = 0;
		byte[] bname = new byte[] {};
		try {
			if (name != null) {
				bname = name.getBytes("UTF-8");
				len = (byte) bname.length;
			}
		} catch (UnsupportedEncodingException ex) {
			Logger.LOG.begin(tag)
				.appendCode(10470)
				.appendThrowable(ex)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(ErrorCode2.DEVICE_ERROR_SET_DEVICE_ENCODING.code);
			return -1;
		}
		
		// create proprietary name setting command
		byte[] request = new byte [3 + (len & 0xFF)];
		
		// mark the command as proprietary
		request[0] = (byte) 0xDF;
		request[1] = 0x31;
		request[2] = len;
		
		// copy name after proprietary marker
		System.arraycopy(bname, 0, request, 3, len & 0xFF);
		
		// send command
		Logger.LOG.begin(tag)
			.appendCode(10471)
			.appendRaw(new String(bname))
			.appendCode(10472)
			.appendRaw(new String(request))
			.endLine();
		VendorRequester cc = new VendorRequester(ErrorSource.HARDWARE_DEVICE, channel, 10000);
		try {
			// set name
			cc.sendParameter(request);
			return 0;
		} catch (SdkException ex) {
			Logger.LOG.begin(tag)
				.appendCode(10473)
				.appendRaw(ex.source)
				.appendCode(10474)
				.appendInt(ex.errorCode)
				.endLine();
			
			// call back to report alert
			sdk.setBtDeviceAlert(ex.errorCode);
			return -1;
		}
	}
	
	/**
	 * Sends the reset command to the hardware device.
	 */
	public final void resetDevice() {
		// Uses a 3000 ms timeout. Unlike the read methods, a failure here moves the state to
		// FINAL_STATE through reportError.
		VendorRequester cc =  new VendorRequester(ErrorSource.HARDWARE_DEVICE, channel, 3000);
		try {
			cc.readParameter(VendorRequester.ParameterKind.BATTERY_CHECK);
		} catch (SdkException tex) {
			Logger.LOG.begin(tag)
				.appendCode(10466)
				.appendRaw(tex.source)
				.appendCode(10467)
				.appendInt(tex.errorCode)
				.endLine();
			
			reportError(tex.errorCode);
		}
	}
	
	/**
	 * Closes any open channels.
	 */
	public final void close() {
		// Receivers are registered only in initialize(), so they are unregistered only when the
		// state is not UNINITIALIZED. Otherwise close only logs.
		if (state != ConnectionState.UNINITIALIZED) {
			// wake up threads waiting for discovery
			try {
				// Wakes threads blocked in discover() or cancelDiscoveryAndWait() before
				// commandLock is taken below. signal() wakes one waiter per condition.
				discoveryStartLock.lock();
				discoveryStartedCondition.signal();
			} finally {
				discoveryStartLock.unlock();
			}
			try {
				discoveryFinishLock.lock();
				discoveryFinishedCondition.signal();
			} finally {
				discoveryFinishLock.unlock();
			}
			
			try {
				commandLock.lock();

				// close channel
				channel.closeStreams();
				
				// close transport
				transport.handleDisconnected();
			} finally {
				commandLock.unlock();
			}
			
			// switch current state
			setState(ConnectionState.UNINITIALIZED);
			
			// unregister receiver for bluetooth adapter changes
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10486);
			ReceiverRegistry.INSTANCE.unregister(stateReceiver);
			
			// unregister receiver for devices changes
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10488);
			ReceiverRegistry.INSTANCE.unregister(deviceReceiver);
		} else {
			ViewUtils.sendDeviceCommand(Logger.LOG, tag,
					10468);
		}
	}

	/**
	 * Checks if we are connected to the hardware device.
	 * 
	 * @return if we are connected to the hardware device
	 */
	public final boolean isConnected() {
		return state == ConnectionState.CONNECTED;
	}

	/**
	 * Reads the status of the hardware device.
	 * 
	 * @return the status of the hardware device
	 */
	public final byte[] readStatus() {
		// check if we're connected
		if (!transport.isBusy()) {
			return null;
		}
		
		// send command
		VendorRequester cc = new VendorRequester(ErrorSource.HARDWARE_DEVICE, channel, 10000);
		
		try {
			// read status
			byte[] response = cc.readParameter(VendorRequester.ParameterKind.DEVICE_NAME);
			
			Logger.LOG.begin(tag)
				.appendCode(10477)
				.appendRaw(SecureStringGuard.toHex(response))
				.endLine();
			
			// provide status
			return response;
			
		} catch (SdkException ex) {
			Logger.LOG.begin(tag)
				.appendCode(10475)
				.appendRaw(ex.source)
				.appendCode(10476)
				.appendInt(ex.errorCode)
				.endLine();
			sdk.setBtDeviceAlert(ex.errorCode);
			return null;
		}
	}

	/**
	 * Reads the serial number from the hardware device.
	 * 
	 * @return the serial number from the hardware device
	 */
	public final byte[] readSerialNumber() {
		// check if we're connected
		if (!transport.isBusy()) {
			return null;
		}
		
		// send command
		VendorRequester cc = new VendorRequester(ErrorSource.HARDWARE_DEVICE, channel, 10000);
		
		try {
			// read serial number
			byte[] response = cc.readParameter(VendorRequester.ParameterKind.SERIAL_NUMBER);
			
			Logger.LOG.begin(tag)
				.appendCode(10480)
				.appendRaw(SecureStringGuard.toHex(response))
				.endLine();
			
			// provide serial number
			return SecureStringGuard.protect(response);
			
		} catch (SdkException ex) {
			Logger.LOG.begin(tag)
				.appendCode(10478)
				.appendRaw(ex.source)
				.appendCode(10479)
				.appendInt(ex.errorCode)
				.endLine();
			sdk.setBtDeviceAlert(ex.errorCode);
			return null;
		}
	}
	
	/**
	 * Reads the certificate from the hardware device.
	 * 
	 * @return the certificate from the hardware device
	 */
	public final byte[] readCertificate() {
		// check if we're connected
		if (!transport.isBusy()) {
			return null;
		}
		
		// send command
		VendorRequester cc =  new VendorRequester(ErrorSource.HARDWARE_DEVICE, channel, 10000);
		
		try {
			// read certificate
			byte[] response = cc.readParameter(VendorRequester.ParameterKind.FIRMWARE_VERSION);
			
			// provide certificate
			return SecureStringGuard.protect(response);
			
		} catch (SdkException ex) {
			Logger.LOG.begin(tag)
				.appendCode(10481)
				.appendRaw(ex.source)
				.appendCode(10482)
				.appendInt(ex.errorCode)
				.endLine();
			sdk.setBtDeviceAlert(ex.errorCode);
			return null;
		}
	}
	
	/**
	 * Reads the key information from the hardware device.
	 * 
	 * @return the key information from the hardware device
	 */
	public final byte[] readKeyInfo() {
		// check if we're connected
		if (!transport.isBusy()) {
			return null;
		}

		// send command
		VendorRequester cc =  new VendorRequester(ErrorSource.HARDWARE_DEVICE, channel, 10000);
		
		try {
			// read key information
			byte[] response = cc.readParameter(VendorRequester.ParameterKind.BLUETOOTH_VERSION);
			
			return SecureStringGuard.protect(response);
			
		} catch (SdkException ex) {
			Logger.LOG.begin(tag)
				.appendCode(10483)
				.appendRaw(ex.source)
				.appendCode(10484)
				.appendInt(ex.errorCode)
				.endLine();
			sdk.setBtDeviceAlert(ex.errorCode);
			return null;
		}
	}

	/**
	 * Creates the channel, registers the broadcast receivers and
	 * initializes the Bluetooth transport.
	 */
	private void initialize() throws SdkException {
		// create channel
		channel = new BluetoothTransport(ErrorSource.HARDWARE_DEVICE, this);
		
		Logger.LOG.begin(tag)
			.appendCode(10485)
			.endLine();

		// register receiver for bluetooth adapter state change
		IntentFilter filter = new IntentFilter();
		for (String action : buildAdapterActions()) {
			filter.addAction(action);
		}
		ReceiverRegistry.INSTANCE.register(stateReceiver, filter);

		// register receiver for device change broadcast
		registerDeviceReceiver();
		
		try {
			// create transport controller and get adapter
			transport = BluetoothAdapterController.initialize(sdkContext, ErrorSource.HARDWARE_DEVICE);
			// The transport is created after both receivers are registered. The state becomes
			// UNCONNECTED only if none of these steps threw.
			adapter = transport.initAdapter();
		} catch (SdkException sex) {
			ReceiverRegistry.INSTANCE.unregister(stateReceiver);
			ReceiverRegistry.INSTANCE.unregister(deviceReceiver);
			throw sex;
		}
		
		// set initial state
		setState(ConnectionState.UNCONNECTED);
	}
	
	private void cancelDiscoveryAndWait() {
		final BluetoothAdapter adapter = getAdapter();
		
		// Only waits when a scan is running. Otherwise no finished broadcast would arrive to
		// signal the condition.
		if (adapter.isDiscovering()) {
			ViewUtils.sendDeviceCommand(Logger.LOG, tag, 10440);
						
			adapter.cancelDiscovery();
			
			// wait a maximum of 5 seconds for discovery to end
			try {
				discoveryFinishLock.lock();
				// Waits at most 5 s, then proceeds whether or not the finished broadcast came.
				discoveryFinishedCondition.await(5, TimeUnit.SECONDS);
				
				Logger.LOG.begin(tag)
					.appendCode(10441)
					.endLine();
			} catch (InterruptedException iex) {
				Logger.LOG.begin(tag)
					.appendCode(10442)
					.appendThrowable(iex)
					.endLine();
			} finally {
				discoveryFinishLock.unlock();
			}
		}
	}
	
	private void registerDeviceReceiver() {
		Logger.LOG.begin(tag)
			.appendCode(10487)
			.endLine();
		
		IntentFilter filter = new IntentFilter();
        for (String action : buildDeviceActions()) {
            filter.addAction(action);
        }
		ReceiverRegistry.INSTANCE.register(deviceReceiver, filter);
	}
	
	/**
	 * Build adapter action list.
	 * 
	 * @return list of adapter Strings
	 */
	public static Set<String> getAdapterActions() {
		// Returns a new set on every call, so callers may modify it freely.
		return buildAdapterActions();
	}

	/**
	 * Builds the complete set of bluetooth adapter actions.
	 * 
	 * @return set of action Strings
	 */
	public static Set<String> buildAdapterActions() {
		// create a set
		Set<String> actions = new HashSet<String>();
		
        // add actions to the filter set
		actions.add(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		actions.add(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		actions.add(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
		actions.add(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		actions.add(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		actions.add(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		actions.add(BluetoothAdapter.ACTION_STATE_CHANGED);
		
		return actions;
	}

	/**
	 * Build device action list.
	 * 
	 * @return list of device Strings
	 */
	public static Set<String> getDeviceActions() {
		return buildDeviceActions();
	}
	
	/**
	 * Builds the complete set of device actions.
	 * 
	 * @return set of action Strings
	 */
	public static Set<String> buildDeviceActions() {
		// create a set
		Set<String> actions = new HashSet<String>();

        // add actions to the filter set
		actions.add(BluetoothDevice.ACTION_ACL_CONNECTED);
		actions.add(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
		actions.add(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		actions.add(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		actions.add(BluetoothDevice.ACTION_CLASS_CHANGED);
		actions.add(BluetoothDevice.ACTION_FOUND);
		actions.add(BluetoothDevice.ACTION_NAME_CHANGED);
		
		return actions;
	}

	/**
	 * Returns the log tag.
	 */
	public static String getTag() {
		return BtDeviceManager.tag;
	}
}
