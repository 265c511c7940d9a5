package app.activation;

/*
 * Connection states of the Bluetooth hardware device.
 */
public enum ConnectionState {
	/**
	 * Not initialized yet.
	 */
	UNINITIALIZED,
	/**
	 * Initialized but not connected.
	 */
	UNCONNECTED,
	/**
	 * Pairing with the device.
	 */
	PAIRING,
	/**
	 * The device is trying to connect to the mIdentity device.
	 */
	CONNECTING,
	/**
	 * Connected to the mIdentity device. Data can be exchanged.
	 */
	CONNECTED,
	/**
	 * Entered after an error has been reported.
	 */
	FINAL_STATE
}
