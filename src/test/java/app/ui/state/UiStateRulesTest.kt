/*
 * Robolectric tests of these helpers against a real activity, each checked through its visible
 * results: masked characters, status fields, listener calls, return values, and the bar's progress
 * and tint. The network test drives the monitor and the receiver by swapping the connectivity
 * shadow's active NetworkInfo before each call, so each check reads whatever was set last.
 */
package app.ui.state

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.ProgressBar
import app.menu.UrlMatchWebViewClient
import app.ui.helpers.setProgressChecked
import app.ui.helpers.tintProgressBar
import app.ui.state.NetworkMonitor.ConnectionType
import com.selrira.consors.utils.NetworkBroadCastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The UI helpers a screen rests on: the PIN mask, the network state, the popup's defaults, the web view's client, the progress bar. */
@RunWith(RobolectricTestRunner::class)
class UiStateRulesTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Setting the active network info to null here stands for having no network at all.
     */
    private val connectivity = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * The network is always available; CONNECTED gets the CONNECTED detailed state and any other
     * state gets CONNECTING, so network(TYPE_MOBILE, CONNECTING) is a mobile network still coming
     * up.
     */
    private fun network(type: Int, state: NetworkInfo.State) = ShadowNetworkInfo.newInstance(
        if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.CONNECTING,
        type, 0, true, state)

    @Test
    fun passwordMaskShowsOneStarPerCharacter() {
        val masked = MaskedPasswordTransformation().getTransformation("4711", View(activity))
        assertEquals(4, masked.length)
        assertEquals("****", (0 until masked.length).map { masked[it] }.joinToString(""))
        // Positions 1 to 3 give two characters, which must also be stars, so the mask holds for
        // slices too.
        val part = masked.subSequence(1, 3)
        assertEquals("**", (0 until part.length).map { part[it] }.joinToString(""))
        // A null view throws NullPointerException instead of giving a mask.
        assertThrows(NullPointerException::class.java) { MaskedPasswordTransformation().getTransformation("4711", null) }
    }

    @Test
    fun networkStateFollowsTheActiveNetworkAndRemembersADisconnect() {
        // The steps build on each other: the later checks expect the disconnect recorded at the
        // second check, so their order matters.
        val monitor = NetworkMonitor.getInstance()
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED))
        var status = monitor.checkNetworkStatus(activity)
        assertEquals(ConnectionType.WIFI_DATA, status.currentConnection)
        assertTrue(status.isConnected() && status.isSwitched)

        connectivity.setActiveNetworkInfo(null)
        status = monitor.checkNetworkStatus(activity)
        assertFalse(status.isConnected())
        assertTrue(status.isDisconnectedOnce)

        // Connecting counts as connected; the disconnect stays on record, in every instance.
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING))
        status = NetworkMonitor().checkNetworkStatus(activity)
        assertEquals(ConnectionType.MOBILE_DATA, status.currentConnection)
        assertTrue(status.isDisconnectedOnce)
        assertEquals(status, monitor.updateNetworkStatus(ConnectionType.MOBILE_DATA))

        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTED))
        // A connected Ethernet network maps to no data type and reads as NOT_CONNECTED.
        assertEquals(ConnectionType.NOT_CONNECTED, monitor.checkNetworkStatus(activity).currentConnection)

        // The broadcast receiver tells its listener, if one is set, whether a network is up.
        val heard = mutableListOf<Boolean>()
        // Without a listener, and with a null context and intent, onReceive returns without
        // throwing.
        NetworkBroadCastReceiver().onReceive(null, null)
        NetworkBroadCastReceiver.setListener(object : NetworkBroadCastReceiver.ConnectivityListener {
            override fun onConnectivityChanged(connected: Boolean) { heard.add(connected) }
        })
        // The listener is static; the finally clears it even if a call throws, so it cannot reach
        // later tests.
        try {
            connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTING))
            NetworkBroadCastReceiver().onReceive(activity, null)
            connectivity.setActiveNetworkInfo(null)
            NetworkBroadCastReceiver().onReceive(activity, null)
        } finally {
            NetworkBroadCastReceiver.setListener(null)
        }
        // Two calls in order, true for connecting Wi-Fi and false for no network; the earlier call
        // without a listener added nothing.
        assertEquals(listOf(true, false), heard)
    }

    @Test
    fun webPageClientKeepsEveryLinkInTheWebView() {
        val page = "https://bank.example/info"
        val client = UrlMatchWebViewClient(page)
        for (url in listOf(page, "https://other.example/")) {
            // A main-frame GET request; only its URL differs between the two runs.
            val request = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders(): Map<String, String> = emptyMap()
            }
            // false means the WebView loads the URL itself; the url doubles as the failure
            // message.
            assertFalse(url, client.shouldOverrideUrlLoading(null, request))
        }
        assertThrows(NullPointerException::class.java) { client.shouldOverrideUrlLoading(null, null as WebResourceRequest?) }
    }

    @Test
    fun progressHelpersCheckBothValuesBeforeTouchingTheBar() {
        // The horizontal style makes the bar determinate; the default spinner style ignores
        // setProgress.
        val bar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
        bar.progress = 10
        // Each missing value fails with its own message, and neither failure touches the bar,
        // which still shows 10 afterwards.
        assertEquals("no progress", assertThrows(IllegalStateException::class.java) { setProgressChecked(bar, "no bar", null, "no progress") }.message)
        assertEquals("no bar", assertThrows(IllegalStateException::class.java) { setProgressChecked(null, "no bar", 40, "no progress") }.message)
        assertEquals(10, bar.progress)
        setProgressChecked(bar, "no bar", 40, "no progress")
        assertEquals(40, bar.progress)

        tintProgressBar(activity, android.R.color.holo_red_dark, bar)
        val red = activity.getColor(android.R.color.holo_red_dark)
        // The resolved red must be the tint both for a disabled state (minus state_enabled) and as
        // the list's default.
        assertEquals(red, bar.progressTintList!!.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0))
        assertEquals(red, bar.progressTintList!!.defaultColor)
    }
}
