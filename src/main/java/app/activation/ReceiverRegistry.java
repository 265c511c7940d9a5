/*
 * Single shared registry of broadcast receivers registered on the ContextProvider context.
 * Registration is idempotent, and unregistration only touches receivers this registry added. Every
 * public method is synchronized on the enum instance, so register, unregister and unregisterAll
 * never interleave on the set. Membership uses the receiver's equals and hashCode.
 */
package app.activation;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.selrira.midapp.ast.sdk.sdkapi.ContextProvider;

import java.util.HashSet;
import java.util.Set;

public enum ReceiverRegistry
{
	INSTANCE;

	public final String tag = Logger.simpleName(ReceiverRegistry.class);

	public Set<BroadcastReceiver> receivers = new HashSet<>();

	/**
	 * Checks if the Receiver is already registered.
	 *
	 * @param receiver receiver
	 *
	 * @return the boolean
	 */
	private synchronized boolean isRegistered(final BroadcastReceiver receiver)
	{
		final boolean contains = receivers.contains(receiver);
		Logger.LOG.begin(tag).appendCode(10382).appendBoolean(contains).endLine();
		return contains;
	}

	/**
	 * Unregister All Broadcast receivers.
	 */
	public final synchronized void unregisterAll()
	{
		// An empty set returns at once, so no context is needed.
		if (receivers.size() == 0)
		{
			return;
		}

		try
		{
			// An exception from one receiver ends the loop, yet the finally block still clears the
			// whole set, remaining receivers included.
			for (final BroadcastReceiver receiver : receivers)
			{
				ContextProvider.INSTANCE.getContext().unregisterReceiver(receiver);
			}
		}
		catch (final Exception e)
		{
			final String msg = e.getMessage();
			Logger.LOG.begin(tag).appendCode(10384).appendRaw(msg).endLine();
		}
		finally
		{
			receivers.clear();
		}
	}

	/**
	 * Unregister Broadcast receiver
	 *
	 * @param receiver receiver to unregister
	 */
	public final synchronized void unregister(final BroadcastReceiver receiver)
	{
		// Receivers not in the set are ignored, even if they were registered elsewhere.
		if (isRegistered(receiver))
		{
			try
			{
				ContextProvider.INSTANCE.getContext().unregisterReceiver(receiver);
			}
			catch (final Exception e)
			{
				final String msg = e.getMessage();
				Logger.LOG.begin(tag).appendCode(10383).appendRaw(msg).endLine();
			}
			finally
			{
				// Removed even when unregisterReceiver threw, so a second call does nothing.
				receivers.remove(receiver);
			}
		}
	}

	/**
	 * Register broadcast receiver
	 *
	 * @param receiver    receiver to register
	 * @param filterToUse filter which should be used
	 */
	public final synchronized void register(final BroadcastReceiver receiver, final IntentFilter filterToUse)
	{
		// A duplicate register call is a no-op, even with a different filter.
		if (isRegistered(receiver))
		{
			return;
		}

		Boolean ok = false;

		try
		{
			ContextProvider.INSTANCE.getContext().registerReceiver(receiver, filterToUse);
			ok = true;
		}
		catch (final Exception e)
		{
			final String pattern = "registeredReceiver() failed (%s)";
			final String msg = String.format(pattern, e.getMessage());
			Logger.LOG.begin(tag).appendText(msg).endLine();
			ok = false;
		}
		finally
		{
			// Added only when registerReceiver returned normally, so a failed registration can be
			// retried.
			if (ok)
			{
				receivers.add(receiver);
			}
		}
	}
}
