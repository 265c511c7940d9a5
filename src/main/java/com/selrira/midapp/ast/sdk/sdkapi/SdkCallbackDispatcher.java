/*
 * Bridges events from the native SDK layer to one static LoggingSdkListener. Each nested notifier
 * class turns the raw integer codes it receives into Ast enums through their find methods and
 * forwards them to the listener. getNotifierClasses gives JniHelper descriptions of these classes
 * to the native side, and dispatchAll reads one message from the shared SdkInterface and passes
 * its fields to every notifier in turn. A listener must be installed, through the constructor or
 * setListener, before events arrive, because nearly every notifier calls it directly. A Throwable
 * from a callback is logged by logUncaughtException and reported to native code as an alert by
 * notifyAlert rather than passed to the caller.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import app.activation.AppConfigReader;
import app.activation.ErrorSource;
import app.activation.DeviceInformation;
import app.activation.InformationProvider;
import app.activation.JniHelper;
import app.activation.Logger;
import app.activation.UpdateDispatcher;

import android.util.Log;

import com.selrira.midapp.ast.api.AstLogListener;
import com.selrira.midapp.ast.api.enums.AstCheckPinReason;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstConfirmationType;
import com.selrira.midapp.ast.api.enums.AstConnectionState;
import com.selrira.midapp.ast.api.enums.AstContextType;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstInformationKey;
import com.selrira.midapp.ast.api.enums.AstLogStatus;
import com.selrira.midapp.ast.api.enums.AstMessageType;
import com.selrira.midapp.ast.api.enums.AstPinReason;
import com.selrira.midapp.ast.api.enums.AstPropertyOwner;
import com.selrira.midapp.ast.api.enums.AstPropertySynchronizationDirection;
import com.selrira.midapp.ast.api.enums.AstPropertyType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUrlBlockedReason;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are static, so every instance and every nested notifier reads the same listener, log
 * listener and SdkInterface; creating instances does not give separate dispatchers.
 */
public class SdkCallbackDispatcher
{
	/**
	 * Shared native interface used by dispatchAll to poll for and read messages; notifyAlert does
	 * not use it and builds its own SdkInterface instead.
	 */
	public static SdkInterface sdk = new SdkInterface();

	/** Listener receiving the SDK callbacks */
	public static LoggingSdkListener listener;

	/** Listener receiving the log messages */
	public static AstLogListener logListener;

	/** Logger tag */
	public static final String tag = Logger.simpleName(SdkCallbackDispatcher.class);

	/**
	 * Get the Logger tag
	 *
	 * @return the tag string
	 */
	public static String getTag()
	{
		return tag;
	}

	/**
	 * Reads the next message from the native layer and passes its fields to the notifiers.
	 * Returns at once unless <code>nb_15()</code> reports -1.
	 */
	public static void dispatchAll()
	{
		// Any value other than -1 from nb_15 ends the call before a message is read, so a single
		// call handles at most one message and does nothing otherwise.
		if (sdk.nb_15() != -1)
		{
			return;
		}
		// nb_12 is called with 0L and its array is read by position only; each notifier below
		// takes indices from 0 upward according to its own parameter list, so the same element is
		// handed to one notifier as a device type and to another as a status.
		String[] nextMessage = sdk.nb_12(0L);
		// The notifiers run strictly in this order against the same message; each one catches
		// Throwables from its own listener call, so one failing callback does not stop the
		// notifiers that follow it.
		ActivationBeginNotifier.notifyActivationBegin((Integer) (Object) nextMessage[0]);
		ActivationEndNotifier.notifyActivationEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		LoginBeginNotifier.notifyLoginBegin((Integer) (Object) nextMessage[0], (List) (Object) nextMessage[1]);
		LoginEndNotifier.notifyLoginEnd((Integer) (Object) nextMessage[0], (Integer) (Object) nextMessage[1],
				nextMessage[2], nextMessage[3], (Integer) (Object) nextMessage[4],
				(Integer) (Object) nextMessage[5]);
		ReActivationEndNotifier.notifyReActivationEnd((Integer) (Object) nextMessage[0]);
		PinChangeBeginNotifier.notifyPinChangeBegin((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		PinChangeEndNotifier.notifyPinChangeEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1], (Integer) (Object) nextMessage[2]);
		ServerConnectionNotifier.notifyServerConnection((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		DeviceConnectionNotifier.notifyDeviceConnection((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		TransactionBlockBeginNotifier.notifyTransactionBlockBegin((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		TransactionBlockEndNotifier.notifyTransactionBlockEnd((Integer) (Object) nextMessage[0]);
		TransactionBeginNotifier.notifyTransactionBegin((Integer) (Object) nextMessage[0], nextMessage[1],
				(Integer) (Object) nextMessage[2]);
		TransactionEndNotifier.notifyTransactionEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		DisplayMessageNotifier.notifyDisplayMessage((Integer) (Object) nextMessage[0], nextMessage[1],
				(Integer) (Object) nextMessage[2]);
		// These notifiers take no arguments, so the message fields play no part in these calls.
		InfoHardwareDisplayMessageBeginNotifier.notifyInfoHardwareDisplayMessageBegin();
		InfoHardwareDisplayMessageEndNotifier.notifyInfoHardwareDisplayMessageEnd();
		InfoHardwareTransactionBeginNotifier.notifyInfoHardwareTransactionBegin();
		InfoHardwareTransactionEndNotifier.notifyInfoHardwareTransactionEnd();
		PinRequiredBeginNotifier.notifyPinRequiredBegin((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		PinRequiredEndNotifier.notifyPinRequiredEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1], (Integer) (Object) nextMessage[2]);
		AlertNotifier.notifyAlert((Integer) (Object) nextMessage[0], (Integer) (Object) nextMessage[1],
				(Integer) (Object) nextMessage[2]);
		// The array returned by the config reader is discarded here; only its side effects, such
		// as storing the server busy timeout, remain.
		AppConfigParameterReader.getAppConfigParameter2((Integer) (Object) nextMessage[0]);
		// Element 1 is passed on as certificate bytes, which CertificateDataAvailableNotifier
		// parses as X.509 before the listener is called.
		CertificateDataAvailableNotifier.notifyCertificateDataAvailable((Integer) (Object) nextMessage[0],
				(byte[]) (Object) nextMessage[1]);
		TransportPinBeginNotifier.notifyTransportPinBegin((Integer) (Object) nextMessage[0]);
		TransportPinEndNotifier.notifyTransportPinEnd((Integer) (Object) nextMessage[0]);
		PinUnblockBeginNotifier.notifyPinUnblockBegin();
		PinUnblockEndNotifier.notifyPinUnblockEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		SetPropertyBeginNotifier.notifySetPropertyBegin((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		SetPropertyEndNotifier.notifySetPropertyEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1], (Integer) (Object) nextMessage[2],
				(Integer) (Object) nextMessage[3]);
		GetPropertyBeginNotifier.notifyGetPropertyBegin((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1]);
		GetPropertyEndNotifier.notifyGetPropertyEnd((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1], (byte[]) (Object) nextMessage[2],
				(Integer) (Object) nextMessage[3], (Integer) (Object) nextMessage[4],
				(Integer) (Object) nextMessage[5]);
		InformationAvailableNotifier.notifyInformationAvailable((Integer) (Object) nextMessage[0],
				(Integer) (Object) nextMessage[1], nextMessage[2], nextMessage[3], nextMessage[4]);
		ReportNotifier.notifyReport((Integer) (Object) nextMessage[0], (Integer) (Object) nextMessage[1]);
		DeactivateEndNotifier.notifyDeactivateEnd((Integer) (Object) nextMessage[0],
				(List) (Object) nextMessage[1]);
		DetectHwDevicesEndNotifier.notifyDetectHwDevicesEnd((Integer) (Object) nextMessage[0],
				(List) (Object) nextMessage[1]);
		ConnectHwDeviceEndNotifier.notifyConnectHwDeviceEnd((Integer) (Object) nextMessage[0]);
		DisconnectHwDeviceEndNotifier.notifyDisconnectHwDeviceEnd((Integer) (Object) nextMessage[0]);
		RegisterOfflineFunctionsEndNotifier.notifyRegisterOfflineFunctionsEnd((Integer) (Object) nextMessage[0]);
		// Unlike most calls, element 0 goes in as the property name string, and elements 1 to 3 as
		// the owner, direction and status codes.
		PropertySynchronizationNotifier.notifyPropertySynchronization(nextMessage[0],
				(Integer) (Object) nextMessage[1], (Integer) (Object) nextMessage[2],
				(Integer) (Object) nextMessage[3]);
		BusyBeginNotifier.notifyBusyBegin();
		BusyEndNotifier.notifyBusyEnd();
		SetUserIdEndNotifier.notifySetUserIdEnd((Integer) (Object) nextMessage[0]);
		// Element 0 is passed as the blocked URL string and element 1 as the reason code.
		UrlBlockedNotifier.notifyUrlBlocked(nextMessage[0], (Integer) (Object) nextMessage[1]);
		// This call reaches logListener, not listener, and does nothing while no log listener is
		// set.
		ReceiveLogMessageNotifier.notifyReceiveLogMessage(nextMessage[0], (Integer) (Object) nextMessage[1]);
		RegisterMessagingEndNotifier.notifyRegisterMessagingEnd((Integer) (Object) nextMessage[0]);
	}

	/**
	 * The constructor only replaces the static listener shared by every notifier; the instance
	 * itself keeps no state, so whichever of this constructor or setListener ran last decides
	 * where events go.
	 */
	public SdkCallbackDispatcher(LoggingSdkListener listener)
	{
		SdkCallbackDispatcher.listener = listener;
	}

	/**
	 * Same effect as the constructor without creating an instance; all later events, from any
	 * thread that reads the static field, go to this listener.
	 */
	public static void setListener(LoggingSdkListener listener)
	{
		SdkCallbackDispatcher.listener = listener;
	}

	/* Raises an alert of the given type for the virtual device through the native interface */
	public static void notifyAlert(int type)
	{
		// A new SdkInterface is created for each alert rather than reusing the shared sdk field.
		SdkInterface napi = new SdkInterface();
		// Alerts raised here always name the virtual device and the JNI SDK listener error source,
		// whatever device the failed callback concerned; only the type argument tells alerts
		// apart.
		int deviceId = AstDeviceType.VIRTUALDEVICE.getKey();
		int cid = ErrorSource.JNI_SDK_LISTENER.getCode();
		napi.doAlert(deviceId, cid, type);
	}

	/**
	 * The log listener is optional, unlike the main listener: ReceiveLogMessageNotifier checks it
	 * for null before use.
	 */
	public static void setLogListener(AstLogListener logListener)
	{
		SdkCallbackDispatcher.logListener = logListener;
	}

	/* Forward log messages to logcat in case errors occur during SDK execution */
	public static void logUncaughtException(String callbackFunction, Throwable t)
	{
		// Writes one line to the app Logger: the callback name, code 10142, the throwable and code
		// 10143. The same failure is then also written to Android logcat at error level under the
		// tag AstSdk, with the full stack trace.
		Logger.LOG.begin(getTag())
				.appendRaw(callbackFunction)
				.appendCode(10142).appendThrowable(t)
				.appendCode(10143).endLine();
		Log.e("AstSdk", "Uncaught exception in " + callbackFunction, t);
	}

	/**
	 * Provide the access information for all notifier classes.
	 *
	 * @return An array of notifier class description as delivered by <code>JniHelper.describeMethods()</code>
	 */
	public static Object[][] getNotifierClasses()
	{
		// Native code receives one description per notifier class in the order added here,
		// starting with AppConfigParameterReader; a new notifier class is described to the native
		// side only if a line for it is added to this list.
		List<Object[]> list = new ArrayList<>();
		list.add(JniHelper.describeMethods(AppConfigParameterReader.class));
		list.add(JniHelper.describeMethods(ActivationBeginNotifier.class));
		list.add(JniHelper.describeMethods(ActivationEndNotifier.class));
		list.add(JniHelper.describeMethods(AlertNotifier.class));
		list.add(JniHelper.describeMethods(CertificateDataAvailableNotifier.class));
		list.add(JniHelper.describeMethods(ConnectHwDeviceEndNotifier.class));
		list.add(JniHelper.describeMethods(DeactivateEndNotifier.class));
		list.add(JniHelper.describeMethods(DetectHwDevicesEndNotifier.class));
		list.add(JniHelper.describeMethods(DeviceConnectionNotifier.class));
		list.add(JniHelper.describeMethods(DisconnectHwDeviceEndNotifier.class));
		list.add(JniHelper.describeMethods(DisplayMessageNotifier.class));
		list.add(JniHelper.describeMethods(GetPropertyBeginNotifier.class));
		list.add(JniHelper.describeMethods(GetPropertyEndNotifier.class));
		list.add(JniHelper.describeMethods(InfoHardwareDisplayMessageBeginNotifier.class));
		list.add(JniHelper.describeMethods(InfoHardwareDisplayMessageEndNotifier.class));
		list.add(JniHelper.describeMethods(InfoHardwareTransactionBeginNotifier.class));
		list.add(JniHelper.describeMethods(InfoHardwareTransactionEndNotifier.class));
		list.add(JniHelper.describeMethods(InformationAvailableNotifier.class));
		list.add(JniHelper.describeMethods(LoginBeginNotifier.class));
		list.add(JniHelper.describeMethods(LoginEndNotifier.class));
		list.add(JniHelper.describeMethods(PinChangeBeginNotifier.class));
		list.add(JniHelper.describeMethods(PinChangeEndNotifier.class));
		list.add(JniHelper.describeMethods(PinRequiredBeginNotifier.class));
		list.add(JniHelper.describeMethods(PinRequiredEndNotifier.class));
		list.add(JniHelper.describeMethods(PinUnblockBeginNotifier.class));
		list.add(JniHelper.describeMethods(PinUnblockEndNotifier.class));
		list.add(JniHelper.describeMethods(ReActivationEndNotifier.class));
		list.add(JniHelper.describeMethods(ReportNotifier.class));
		list.add(JniHelper.describeMethods(ServerConnectionNotifier.class));
		list.add(JniHelper.describeMethods(SetPropertyBeginNotifier.class));
		list.add(JniHelper.describeMethods(SetPropertyEndNotifier.class));
		list.add(JniHelper.describeMethods(TransactionBeginNotifier.class));
		list.add(JniHelper.describeMethods(TransactionBlockBeginNotifier.class));
		list.add(JniHelper.describeMethods(TransactionBlockEndNotifier.class));
		list.add(JniHelper.describeMethods(TransactionEndNotifier.class));
		list.add(JniHelper.describeMethods(TransportPinBeginNotifier.class));
		list.add(JniHelper.describeMethods(TransportPinEndNotifier.class));
		list.add(JniHelper.describeMethods(RegisterOfflineFunctionsEndNotifier.class));
		list.add(JniHelper.describeMethods(PropertySynchronizationNotifier.class));
		list.add(JniHelper.describeMethods(BusyBeginNotifier.class));
		list.add(JniHelper.describeMethods(BusyEndNotifier.class));
		list.add(JniHelper.describeMethods(SetUserIdEndNotifier.class));
		list.add(JniHelper.describeMethods(UrlBlockedNotifier.class));
		list.add(JniHelper.describeMethods(ReceiveLogMessageNotifier.class));
		list.add(JniHelper.describeMethods(RegisterMessagingEndNotifier.class));

		// An array sized exactly to the list lets toArray fill it directly instead of allocating a
		// second one.
		Object[][] ret = new Object[list.size()][];
		return list.toArray(ret);
	}

	/* Notifier classes whose methods are called from the native layer */

	/**
	 * A callback dispatcher for "Activation begin" event
	 */
	public static class ActivationBeginNotifier
	{
		/**
		 * The device code is mapped with AstDeviceType.find before the listener sees it; a
		 * listener failure is logged and reported as the activation-begin alert.
		 */
		public static void notifyActivationBegin(int deviceType)
		{
			try
			{
				listener.onActivationBegin(AstDeviceType.find(deviceType));
			} catch (Throwable t)
			{
				logUncaughtException("onActivationBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_ACTIVATION_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Activation end" event
	 */
	public static class ActivationEndNotifier
	{
		/**
		 * Tells the listener first, then for status UPDATE_AVAILABLE or UPDATE_NECESSARY also
		 * passes the device type to UpdateDispatcher; for example status OK reaches only the
		 * listener, while UPDATE_NECESSARY reaches the listener and then handleDeviceType for the
		 * same device.
		 */
		public static void notifyActivationEnd(int deviceType, int status)
		{
			try
			{
				listener.onActivationEnd(AstDeviceType.find(deviceType), AstStatus.find(status));
				// Runs after the listener call, so if the listener throws, update handling is
				// skipped and only the activation-end alert is raised.
				if (AstStatus.find(status).equals(AstStatus.UPDATE_AVAILABLE)
						|| AstStatus.find(status).equals(AstStatus.UPDATE_NECESSARY))
				{
					UpdateDispatcher.handleDeviceType(AstDeviceType.find(deviceType));
				}
			} catch (Throwable t)
			{
				logUncaughtException("onActivationEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_ACTIVATION_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Login begin" event
	 */
	public static class LoginBeginNotifier
	{
		/**
		 * The device code is converted, while the list is passed to onLoginBegin unchanged.
		 */
		public static void notifyLoginBegin(int deviceType, List<String> list)
		{
			try
			{
				listener.onLoginBegin(AstDeviceType.find(deviceType), list);
			} catch (Throwable t)
			{
				logUncaughtException("onLoginBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_LOGIN_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Login end" event
	 */
	public static class LoginEndNotifier
	{
		/**
		 * result and detail strings and both counters are forwarded as received; only the device
		 * and status codes are converted to enums.
		 */
		public static void notifyLoginEnd(int deviceType, int status, String result, String detail,
		                                  int counter, int maxCounter)
		{
			try
			{
				listener.onLoginEnd(AstDeviceType.find(deviceType), AstStatus.find(status), result,
						detail, counter, maxCounter);
				// Any status other than OK or UPDATE_AVAILABLE clears the stored certificate and
				// tenant in the shared client info. UPDATE_NECESSARY falls into this group, so it
				// both clears them here and triggers update handling in the next check, while
				// UPDATE_AVAILABLE keeps them and also triggers update handling.
				if (!AstStatus.find(status).equals(AstStatus.UPDATE_AVAILABLE)
						&& !AstStatus.find(status).equals(AstStatus.OK))
				{
					InformationProvider.INSTANCE.getClientInfo().setCertificate((X509Certificate) null);
					InformationProvider.INSTANCE.getClientInfo().setTenant(null);
				}
				if (AstStatus.find(status).equals(AstStatus.UPDATE_AVAILABLE)
						|| AstStatus.find(status).equals(AstStatus.UPDATE_NECESSARY))
				{
					UpdateDispatcher.handleDeviceType(AstDeviceType.find(deviceType));
				}

			} catch (Throwable t)
			{
				logUncaughtException("onLoginEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_LOGIN_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Re-Activation end" event
	 */
	public static class ReActivationEndNotifier
	{
		/**
		 * This event carries no device type, so update handling for UPDATE_AVAILABLE or
		 * UPDATE_NECESSARY is always run for the virtual device.
		 */
		public static void notifyReActivationEnd(int status)
		{
			try
			{
				listener.onReActivationEnd(AstStatus.find(status));
				if (AstStatus.find(status).equals(AstStatus.UPDATE_AVAILABLE)
						|| AstStatus.find(status).equals(AstStatus.UPDATE_NECESSARY))
				{
					UpdateDispatcher.handleDeviceType(AstDeviceType.VIRTUALDEVICE);
				}
			} catch (Throwable t)
			{
				logUncaughtException("onReActivationEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_RE_ACTIVATION_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "PIN change begin" event
	 */
	public static class PinChangeBeginNotifier
	{
		/**
		 * Both device code and status are converted before onPinChangeBegin; a failure raises the
		 * PIN-change-begin alert.
		 */
		public static void notifyPinChangeBegin(int deviceType, int status)
		{
			try
			{
				listener.onPinChangeBegin(AstDeviceType.find(deviceType), AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onPinChangeBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PIN_CHANGE_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "PIN change end" event
	 */
	public static class PinChangeEndNotifier
	{
		/**
		 * counter is forwarded as a plain int without any conversion or range check.
		 */
		public static void notifyPinChangeEnd(int deviceType, int status, int counter)
		{
			try
			{
				listener.onPinChangeEnd(AstDeviceType.find(deviceType), AstStatus.find(status), counter);
			} catch (Throwable t)
			{
				logUncaughtException("onPinChangeEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PIN_CHANGE_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Server connection" event
	 */
	public static class ServerConnectionNotifier
	{
		/**
		 * connectionState is mapped with AstConnectionState.find before the server connection
		 * callback.
		 */
		public static void notifyServerConnection(int deviceType, int connectionState)
		{
			try
			{
				listener.onServerConnection(AstDeviceType.find(deviceType), AstConnectionState.find(connectionState));
			} catch (Throwable t)
			{
				logUncaughtException("onServerConnection()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_SERVER_CONNECTION.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Device connection" event
	 */
	public static class DeviceConnectionNotifier
	{
		/**
		 * Same conversion as the server connection notifier, but it calls onDeviceConnection and
		 * reports failures with its own alert text.
		 */
		public static void notifyDeviceConnection(int deviceType, int connectionState)
		{
			try
			{
				listener.onDeviceConnection(AstDeviceType.find(deviceType), AstConnectionState.find(connectionState));
			} catch (Throwable t)
			{
				logUncaughtException("onDeviceConnection()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_DEVICE_CONNECTION.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Transaction block begin" event
	 */
	public static class TransactionBlockBeginNotifier
	{
		/**
		 * confirmationCode is forwarded as a plain int, unlike TransactionBeginNotifier where the
		 * confirmation value is mapped to AstConfirmationType.
		 */
		public static void notifyTransactionBlockBegin(int deviceType, int confirmationCode)
		{
			try
			{
				listener.onTransactionBlockBegin(AstDeviceType.find(deviceType), confirmationCode);
			} catch (Throwable t)
			{
				logUncaughtException("onTransactionBlockBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_TRANSACTION_BLOCK_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Transaction block end" event
	 */
	public static class TransactionBlockEndNotifier
	{
		/**
		 * Only the device code arrives with this event; it is converted and forwarded.
		 */
		public static void notifyTransactionBlockEnd(int deviceType)
		{
			try
			{
				listener.onTransactionBlockEnd(AstDeviceType.find(deviceType));
			} catch (Throwable t)
			{
				logUncaughtException("onTransactionBlockEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_TRANSACTION_BLOCK_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Transaction begin" event
	 */
	public static class TransactionBeginNotifier
	{
		/**
		 * userData is passed through as received; the confirmation type code is mapped with
		 * AstConfirmationType.find.
		 */
		public static void notifyTransactionBegin(int deviceType, String userData, int confirmationType)
		{
			try
			{
				listener.onTransactionBegin(AstDeviceType.find(deviceType), userData,
						AstConfirmationType.find(confirmationType));
			} catch (Throwable t)
			{
				logUncaughtException("onTransactionBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_TRANSACTION_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Transaction end" event
	 */
	public static class TransactionEndNotifier
	{
		/**
		 * Converts device and status codes and calls onTransactionEnd; a failure raises the
		 * transaction-end alert.
		 */
		public static void notifyTransactionEnd(int deviceType, int status)
		{
			try
			{
				listener.onTransactionEnd(AstDeviceType.find(deviceType), AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onTransactionEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_TRANSACTION_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Display message" event
	 */
	public static class DisplayMessageNotifier
	{
		/**
		 * The message text is passed unchanged, and its type code is mapped with
		 * AstMessageType.find.
		 */
		public static void notifyDisplayMessage(int deviceType, String message, int messageType)
		{
			try
			{
				listener.onDisplayMessage(AstDeviceType.find(deviceType), message, AstMessageType.find(messageType));
			} catch (Throwable t)
			{
				logUncaughtException("onDisplayMessage()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_DISPLAY_MESSAGE.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Info display message begin" event
	 */
	public static class InfoHardwareDisplayMessageBeginNotifier
	{
		/**
		 * Carries no data; it only signals the listener and reports any listener failure as an
		 * alert.
		 */
		public static void notifyInfoHardwareDisplayMessageBegin()
		{
			try
			{
				listener.onInfoHardwareDisplayMessageBegin();
			} catch (Throwable t)
			{
				logUncaughtException("onInfoHardwareDisplayMessageBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_INFO_HARDWARE_DISPLAY_MESSAGE_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Info display message end" event
	 */
	public static class InfoHardwareDisplayMessageEndNotifier
	{
		/**
		 * Argument-free signal like the begin notifier, with its own alert text on failure.
		 */
		public static void notifyInfoHardwareDisplayMessageEnd()
		{
			try
			{
				listener.onInfoHardwareDisplayMessageEnd();
			} catch (Throwable t)
			{
				logUncaughtException("onInfoHardwareDisplayMessageEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_INFO_HARDWARE_DISPLAY_MESSAGE_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Info transaction begin" event
	 */
	public static class InfoHardwareTransactionBeginNotifier
	{
		/**
		 * Argument-free signal to onInfoHardwareTransactionBegin.
		 */
		public static void notifyInfoHardwareTransactionBegin()
		{
			try
			{
				listener.onInfoHardwareTransactionBegin();
			} catch (Throwable t)
			{
				logUncaughtException("onInfoHardwareTransactionBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_INFO_HARDWARE_TRANSACTION_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Info transaction end" event
	 */
	public static class InfoHardwareTransactionEndNotifier
	{
		/**
		 * Argument-free signal to onInfoHardwareTransactionEnd.
		 */
		public static void notifyInfoHardwareTransactionEnd()
		{
			try
			{
				listener.onInfoHardwareTransactionEnd();
			} catch (Throwable t)
			{
				logUncaughtException("onInfoHardwareTransactionEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_INFO_HARDWARE_TRANSACTION_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "PIN input begin" event
	 */
	public static class PinRequiredBeginNotifier
	{
		/**
		 * The reason code is mapped with AstPinReason.find before the listener is asked for PIN
		 * input.
		 */
		public static void notifyPinRequiredBegin(int deviceType, int pinReason)
		{
			try
			{
				listener.onPinRequiredBegin(AstDeviceType.find(deviceType), AstPinReason.find(pinReason));
			} catch (Throwable t)
			{
				logUncaughtException("onPinRequiredBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PIN_REQUIRED_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "PIN input end" event
	 */
	public static class PinRequiredEndNotifier
	{
		/**
		 * The remaining counter is forwarded as a plain int together with the converted status.
		 */
		public static void notifyPinRequiredEnd(int deviceType, int status, int counter)
		{
			try
			{
				listener.onPinRequiredEnd(AstDeviceType.find(deviceType), AstStatus.find(status), counter);
			} catch (Throwable t)
			{
				logUncaughtException("onPinRequiredEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PIN_REQUIRED_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Alert" event
	 */
	public static class AlertNotifier
	{
		/**
		 * alertType and alertEntity are forwarded as raw ints without enum conversion; only the
		 * device code is mapped.
		 */
		public static void notifyAlert(int deviceType, int alertType, int alertEntity)
		{
			try
			{
				listener.onAlert(AstDeviceType.find(deviceType), alertType, alertEntity);
			} catch (Throwable t)
			{
				logUncaughtException("onAlert()", t);
				// The nested method is also called notifyAlert and would hide the outer one, so
				// the outer method is named through its class here.
				SdkCallbackDispatcher.notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_ALERT.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Application config parameter" event
	 */
	public static class AppConfigParameterReader
	{
		/**
		 * Answers native requests for configuration values as a String array. The id is mapped
		 * with AstConfigParameter.findById and read through a new AppConfigReader built over the
		 * current listener. Single values come back in a one-element array, the whitelist as the
		 * full list, rejected parameters as an empty array, and null if any other Throwable
		 * occurs.
		 */
		public static String[] getAppConfigParameter2(int appConfigParameterId)
		{
			try
			{
				AppConfigReader appConfigReader = new AppConfigReader(listener);
				AstConfigParameter parameterId = AstConfigParameter.findById(appConfigParameterId);
				String stringRet = "";
				try
				{
					// result starts as a one-element array holding the empty string, so an id that
					// reaches the default branch returns an array with one empty string.
					String[] result = new String[]{stringRet};
					switch (parameterId)
					{
						case WHITELIST:
							// List.toArray reuses result only when the list fits in it: a
							// two-entry whitelist yields a new two-element array, while an empty
							// list yields result with its single slot set to null.
							result = appConfigReader.getStringList(parameterId).toArray(result);
							break;
						case ALLOWED_HOST_DEVICES:
						case CERTIFICATE_POLICY:
						case CONFIG_BUNDLE:
						case WEB_VIEW_ERROR_PAGE:
							result[0] = appConfigReader.getParameter(String.class, parameterId);
							break;
						case CONNECTION_RETRY_COUNTER:
						case CONNECTION_RETRY_INTERVAL:
							// The Integer is unboxed into an int, so a null from the reader would
							// throw NullPointerException, which the outer handler turns into an
							// alert and a null return.
							int int_value = appConfigReader.getParameter(Integer.class, parameterId);
							result[0] = Integer.toString(int_value);
							break;
						case SERVER_BUSY_TIMEOUT:
							int intValue = appConfigReader.getParameter(Integer.class, parameterId);
							// Besides being returned, the timeout is stored in the shared client
							// info; for example a value of 30 is stored and returned as an array
							// holding "30".
							InformationProvider.INSTANCE.getClientInfo().setServerBusyTimeout(intValue);
							result[0] = Integer.toString(intValue);
							break;
						case USE_DEVICE_NAME_HARDWARE:
						case USE_DEVICE_NAME_SOFTWARE:
						case ALLOW_OFFLINE_PIN_VERIFICATION:
							boolean bool_value = appConfigReader.getParameter(
									Boolean.class, parameterId);
							// Boolean.toString yields exactly "true" or "false" for the native
							// side.
							result[0] = Boolean.toString(bool_value);
							break;
						case USER_CREDENTIALS_PATH:
						case LANGUAGE:
						case BLUETOOTH_DISABLE_TIMEOUT:
						case WEB_VIEW_BASIC_AUTH:
						case BROWSER_ERROR_CODES:
							// These parameters are refused with an SdkException, which the inner
							// catch answers with an empty array and a log line, without raising an
							// alert.
							throw new SdkException(ErrorSource.ROUTER, f.UNKNOWN_PARAMETER_ERROR.code);
						default:
							break;
					}
					return result;
				} catch (SdkException e)
				{
					/* Unsupported parameter: log it and return an empty result */
					Logger.LOG.begin(getTag()).appendCode(10141).
							appendEnum(parameterId).appendThrowable(e).endLine();
					return new String[0];
				}
			} catch (Throwable t)
			{
				// Any other Throwable is logged and alerted, and the native caller receives null
				// instead of an array.
				logUncaughtException("getAppConfigParameter()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_GET_APP_CONFIG_PARAMETER.text);
				return null;
			}
		}
	}

	/**
	 * A callback dispatcher for "Certificate data available" event
	 */
	public static class CertificateDataAvailableNotifier
	{
		/**
		 * Parses the bytes as an X.509 certificate and stores it in the shared client info before
		 * calling the listener, so bytes that fail to parse skip the listener entirely and raise
		 * the alert instead; the listener receives the original bytes, not the parsed certificate.
		 */
		public static void notifyCertificateDataAvailable(int deviceType, byte[] data)
		{
			try
			{
				InputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(data));
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				Certificate certificate = certificateFactory.generateCertificate(inputStream);
				InformationProvider.INSTANCE.getClientInfo().setCertificate((X509Certificate) certificate);
				listener.onCertificateDataAvailable(AstDeviceType.find(deviceType), data);
			} catch (Throwable t)
			{
				logUncaughtException("onCertificateDataAvailable()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_CERTIFICATE_DATA_AVAILABLE.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Transport PIN begin" event
	 */
	public static class TransportPinBeginNotifier
	{
		/**
		 * The code is mapped with AstCheckPinReason.find, and this event has no device type.
		 */
		public static void notifyTransportPinBegin(int checkPinReason)
		{
			try
			{
				listener.onTransportPinBegin(AstCheckPinReason.find(checkPinReason));
			} catch (Throwable t)
			{
				logUncaughtException("onTransportPinBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_TRANSPORT_PIN_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Transport PIN end" event
	 */
	public static class TransportPinEndNotifier
	{
		/**
		 * Only a status arrives with this event; it is converted and forwarded.
		 */
		public static void notifyTransportPinEnd(int status)
		{
			try
			{
				listener.onTransportPinEnd(AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onTransportPinEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_TRANSPORT_PIN_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "PIN unblock begin" event
	 */
	public static class PinUnblockBeginNotifier
	{
		/**
		 * Argument-free signal to onPinUnblockBegin.
		 */
		public static void notifyPinUnblockBegin()
		{
			try
			{
				listener.onPinUnblockBegin();
			} catch (Throwable t)
			{
				logUncaughtException("onPinUnblockBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PIN_UNBLOCK_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "PIN unblock end" event
	 */
	public static class PinUnblockEndNotifier
	{
		/**
		 * Status is converted and counter forwarded as a plain int.
		 */
		public static void notifyPinUnblockEnd(int status, int counter)
		{
			try
			{
				listener.onPinUnblockEnd(AstStatus.find(status), counter);
			} catch (Throwable t)
			{
				logUncaughtException("onPinUnblockEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PIN_UNBLOCK_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "SetProperty begin" event
	 */
	public static class SetPropertyBeginNotifier
	{
		/**
		 * Forwards the converted codes to onSetPropertyBegin; a failure raises the
		 * set-property-begin alert.
		 */
		public static void notifySetPropertyBegin(int deviceType, int propertyType)
		{
			try
			{
				listener.onSetPropertyBegin(AstDeviceType.find(deviceType), AstStatus.find(propertyType));
			} catch (Throwable t)
			{
				logUncaughtException("onSetPropertyBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_SET_PROPERTY_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "SetProperty end" event
	 */
	public static class SetPropertyEndNotifier
	{
		/**
		 * pinCounter and pukCounter are forwarded as plain ints after the device and status
		 * conversion.
		 */
		public static void notifySetPropertyEnd(int deviceType, int status, int pinCounter, int pukCounter)
		{
			try
			{
				listener.onSetPropertyEnd(AstDeviceType.find(deviceType), AstStatus.find(status),
						pinCounter, pukCounter);
			} catch (Throwable t)
			{
				logUncaughtException("onSetPropertyEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_SET_PROPERTY_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "GetProperty begin" event
	 */
	public static class GetPropertyBeginNotifier
	{
		public static void notifyGetPropertyBegin(int deviceType, int propertyType)
		{
			try
			{
				listener.onGetPropertyBegin(AstDeviceType.find(deviceType), AstStatus.find(propertyType));
			} catch (Throwable t)
			{
				logUncaughtException("onGetPropertyBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_GET_PROPERTY_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "GetProperty end" event
	 */
	public static class GetPropertyEndNotifier
	{
		/**
		 * The result bytes are forwarded unchanged, and propertyType is mapped with
		 * AstPropertyType.findPropertyType.
		 */
		public static void notifyGetPropertyEnd(int deviceType, int status, byte[] result,
		                                        int propertyType, int pinCounter, int pukCounter)
		{
			try
			{
				listener.onGetPropertyEnd(AstDeviceType.find(deviceType), AstStatus.find(status), result,
						AstPropertyType.findPropertyType(propertyType), pinCounter, pukCounter);
			} catch (Throwable t)
			{
				logUncaughtException("onGetPropertyEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_GET_PROPERTY_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Information available" event
	 */
	public static class InformationAvailableNotifier
	{
		/**
		 * Normalises info according to its key before forwarding it: some keys also update the
		 * shared client info, some turn info into null or a DeviceInformation, and any key without
		 * a case is dropped without reaching the listener.
		 */
		public static void notifyInformationAvailable(
				int contextType, int key, Object info, Object clientCertificateIssuer, Object serialNumber)
		{
			// Class literals let each case cast info with Class.cast, which throws
			// ClassCastException when info has another runtime type; outside the
			// DEVICE_INFORMATION case that exception reaches the outer handler and raises an
			// alert.
			final Class<Integer> INTEGER_CLASS;
			final Class<String> STRING_CLASS;
			final Class<byte[]> BYTE_ARRAY_CLASS;
			INTEGER_CLASS = Integer.class;
			STRING_CLASS = String.class;
			BYTE_ARRAY_CLASS = byte[].class;
			try
			{
				// The key is looked up again for the listener call below, so both lookups must
				// agree; any key without a case returns at the default branch before the listener
				// runs.
				switch (AstInformationKey.find(key))
				{
					case DEVICE_ID:
						// The device id must arrive as an Integer; it is stored in the shared
						// client info and forwarded as is.
						info = INTEGER_CLASS.cast(info);
						InformationProvider.INSTANCE.getClientInfo().setDeviceId((Integer) info);
						break;
					case DEVICE_SERIAL_NUMBER:
					case DEVICE_HARDWARE_VERSION:
					case LOCAL_KS_DEVICE_NAME:
						// These keys only check that info is a byte array and forward it
						// unchanged.
						info = BYTE_ARRAY_CLASS.cast(info);
						break;
					case TENANT_ID:
						// The tenant bytes are decoded with the platform default charset and
						// stored as a string, while the listener still receives the raw bytes.
						InformationProvider.INSTANCE.getClientInfo().setTenant(new String((byte[]) BYTE_ARRAY_CLASS.
								cast(info)));
						info = BYTE_ARRAY_CLASS.cast(info);
						break;
					case SDK_VERSION:
						// Same handling as the tenant: decoded and stored as the SDK version
						// string, raw bytes forwarded.
						InformationProvider.INSTANCE.getClientInfo().setSdkVersionString(new String((byte[]) BYTE_ARRAY_CLASS.
								cast(info)));
						info = BYTE_ARRAY_CLASS.cast(info);
						break;
					case OFFLINE_KEYSTORE_PASSWORD_RESET_NECESSARY:
					case MASS_ACTIVATION_NECESSARY:
					case UNSUPPORTED_HOST_DEVICE:
						// These keys act as flags, so the listener receives null as the info value
						// whatever was passed in.
						info = null;
						break;
					case DEVICE_INFORMATION:
						// Builds a DeviceInformation from info as the device id, the issuer string
						// and the serial number bytes; the issuer and serial number arguments are
						// read only for this key.
						try
						{
							DeviceInformation deviceInformation = new DeviceInformation();
							int intDeviceId = INTEGER_CLASS.cast(info);
							String stringIssuer = STRING_CLASS.cast(clientCertificateIssuer);
							byte[] stringSerialNumber = BYTE_ARRAY_CLASS.cast(serialNumber);
							deviceInformation.setDeviceId(intDeviceId);
							deviceInformation.setIssuer(stringIssuer);
							deviceInformation.setSerialNumber(stringSerialNumber);
							info = deviceInformation;
						} catch (Exception e)
						{
							// A failed cast here is only logged, with no alert, and the listener
							// still runs with info left exactly as it arrived, since info is
							// replaced only after all three casts succeed.
							logUncaughtException("OnInformationAvailableClass()", e);
						}
						break;
					default:
						return;
				}
				listener.onInformationAvailable(AstContextType.find(contextType), AstInformationKey.find(key),
						info);
			} catch (Throwable t)
			{
				logUncaughtException("onInformationAvailable()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_INFORMATION_AVAILABLE.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Report" event
	 */
	public static class ReportNotifier
	{
		/**
		 * The report value is forwarded as a raw int with only the device code converted.
		 */
		public static void notifyReport(int deviceType, int report)
		{
			try
			{
				listener.onReport(AstDeviceType.find(deviceType), report);
			} catch (Throwable t)
			{
				logUncaughtException("onReport()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_REPORT.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Deactivate end" event
	 */
	public static class DeactivateEndNotifier
	{
		/**
		 * Status is converted and the list passed to onDeactivateEnd unchanged.
		 */
		public static void notifyDeactivateEnd(int status, List<String> list)
		{
			try
			{
				listener.onDeactivateEnd(AstStatus.find(status), list);
			} catch (Throwable t)
			{
				logUncaughtException("onDeactivateEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_DEACTIVATE_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Detect HW device end" event
	 */
	public static class DetectHwDevicesEndNotifier
	{
		/**
		 * Same shape as the deactivate notifier: converted status plus the list of detected
		 * devices as received.
		 */
		public static void notifyDetectHwDevicesEnd(int status, List<String> list)
		{
			try
			{
				listener.onDetectHwDevicesEnd(AstStatus.find(status), list);
			} catch (Throwable t)
			{
				logUncaughtException("onDetectHwDevicesEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_DETECT_HW_DEVICES_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Connect HW device end" event
	 */
	public static class ConnectHwDeviceEndNotifier
	{
		/**
		 * Status-only event forwarded to onConnectHwDeviceEnd.
		 */
		public static void notifyConnectHwDeviceEnd(int status)
		{
			try
			{
				listener.onConnectHwDeviceEnd(AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onConnectHwDeviceEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_CONNECT_HW_DEVICE_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Disconnect HW device end" event
	 */
	public static class DisconnectHwDeviceEndNotifier
	{
		/**
		 * Status-only event forwarded to onDisconnectHwDeviceEnd.
		 */
		public static void notifyDisconnectHwDeviceEnd(int status)
		{
			try
			{
				listener.onDisconnectHwDeviceEnd(AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onDisconnectHwDeviceEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_DISCONNECT_HW_DEVICE_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Register offline functions end" event
	 */
	public static class RegisterOfflineFunctionsEndNotifier
	{
		/**
		 * Status-only event forwarded to onRegisterOfflineFunctionsEnd.
		 */
		public static void notifyRegisterOfflineFunctionsEnd(int status)
		{
			try
			{
				listener.onRegisterOfflineFunctionsEnd(AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onRegisterOfflineFunctionsEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_REGISTER_OFFLINE_FUNCTIONS_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Property synchronization" event
	 */
	public static class PropertySynchronizationNotifier
	{
		/**
		 * The property name is passed as is; the owner code goes through
		 * AstPropertyOwner.findPropertyOwner, the third code through
		 * AstPropertySynchronizationDirection.find, and the status through AstStatus.find.
		 */
		public static void notifyPropertySynchronization(String propertyName, int propertyOwner, int propertyType,
		                                                 int status)
		{
			try
			{
				listener.onPropertySynchronization(propertyName, AstPropertyOwner.findPropertyOwner(propertyOwner),
						AstPropertySynchronizationDirection.find(propertyType), AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onPropertySynchronization()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_PROPERTY_SYNCHRONIZATION.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "BusyBegin" events
	 */
	public static class BusyBeginNotifier
	{
		/**
		 * Argument-free signal to onBusyBegin.
		 */
		public static void notifyBusyBegin()
		{
			try
			{
				listener.onBusyBegin();
			} catch (Throwable t)
			{
				logUncaughtException("onBusyBegin()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_BUSY_BEGIN.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "BusyEnd" events
	 */
	public static class BusyEndNotifier
	{
		/**
		 * Argument-free signal to onBusyEnd, reported with its own alert text on failure.
		 */
		public static void notifyBusyEnd()
		{
			try
			{
				listener.onBusyEnd();
			} catch (Throwable t)
			{
				logUncaughtException("onBusyEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_BUSY_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Set User ID end" events
	 */
	public static class SetUserIdEndNotifier
	{
		/**
		 * Status-only event forwarded to onSetUserIdEnd.
		 */
		public static void notifySetUserIdEnd(int status)
		{
			try
			{
				listener.onSetUserIdEnd(AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onSetUserIdEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_SET_USER_ID_END.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "URL blocked" events
	 */
	public static class UrlBlockedNotifier
	{
		/**
		 * The URL is passed unchanged and the reason code is mapped with AstUrlBlockedReason.find.
		 */
		public static void notifyUrlBlocked(String url, int reason)
		{
			try
			{
				listener.onUrlBlocked(url, AstUrlBlockedReason.find(reason));
			} catch (Throwable t)
			{
				logUncaughtException("onUrlBlocked()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_URL_BLOCKED.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Receive log message" events
	 */
	public static class ReceiveLogMessageNotifier
	{
		/**
		 * Goes to logListener instead of listener; while no log listener is set, the message is
		 * dropped without error or alert.
		 */
		public static void notifyReceiveLogMessage(String message, int status)
		{
			try
			{
				if (logListener != null)
				{
					logListener.onReceiveLogMessage(message, AstLogStatus.find(status));
				}
			} catch (Throwable t)
			{
				logUncaughtException("onReceiveLogMessage()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_RECEIVE_LOG_MESSAGE.text);
			}
		}
	}

	/**
	 * A callback dispatcher for "Register messaging end" events
	 */
	public static class RegisterMessagingEndNotifier
	{
		/**
		 * Status-only event forwarded to onRegisterMessagingEnd.
		 */
		public static void notifyRegisterMessagingEnd(int status)
		{
			try
			{
				listener.onRegisterMessagingEnd(AstStatus.find(status));
			} catch (Throwable t)
			{
				logUncaughtException("onRegisterMessagingEnd()", t);
				notifyAlert(SdkExceptionMessage.UNCHECKED_EXCEPTION_ON_REGISTER_MESSAGING_END_MESSAGE.text);
			}
		}
	}
}
