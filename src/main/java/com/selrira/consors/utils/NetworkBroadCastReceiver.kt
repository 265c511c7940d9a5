/*
 * Reports network connectivity to a single static listener. On each broadcast, onReceive asks
 * ConnectivityManager for the active network and passes true when there is one that is connected
 * or connecting. While no listener is set, broadcasts are ignored, and setListener(null) stops
 * delivery.
 */
package com.selrira.consors.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkBroadCastReceiver : BroadcastReceiver() {
    companion object {
        private var listener: ConnectivityListener? = null

        fun setListener(listener: ConnectivityListener?) {
            Companion.listener = listener
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The listener is read once into a local, so the null check and the call use the same
        // listener even if setListener runs in between.
        val currentListener = listener
        if (currentListener != null) {
            val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = cm.activeNetworkInfo
            val isConnected = ni != null && ni.isConnectedOrConnecting
            currentListener.onConnectivityChanged(isConnected)
        }
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(connected: Boolean)
    }

}
