/*
 * Turns a scanned barcode into a challenge result, and passes view clicks on as view IDs, both as
 * single-use events on LiveData. The scan text is first parsed as hex. If that parse comes back
 * with enabled set, the raw bytes are hex-encoded, cut at a marker and parsed again. Only a result
 * without enabled set reaches postResult, which builds the success state. Both LiveData fields are
 * set with setValue, so callers must be on the main thread.
 */
package app.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ticket.TicketCode
import app.transaction.FlickerParser
import app.util.SingleEvent
import java.nio.charset.Charset

class ChallengeViewModel(enabled: Boolean) : ViewModel() {

    // The constructor argument is not stored; the flag starts as false
    var enabled: Boolean = false

    val clicks = MutableLiveData<SingleEvent<Int>>()
    val results = MutableLiveData<SingleEvent<ChallengeState>>()

    fun onClick(view: View) {
        clicks.value = SingleEvent(view.id)
    }

    fun onScanResult(barcodeResult: com.journeyapps.barcodescanner.BarcodeResult?) {
        // A null scan result posts nothing.
        barcodeResult?.let {
            // Each character is encoded in ISO-8859-1 and masked with 0xFF, so every value lies in
            // 0..255.
            val challengeBytes: IntArray = barcodeResult.text.toByteArray(Charset.forName("ISO-8859-1")).map { byte -> byte.toInt() and 0xFF }.toIntArray()

            var challengeText = ""
            // Each value becomes two lowercase hex digits: 10 gives "a", padded to "0a".
            challengeBytes.forEach { byte ->
                challengeText += Integer.toHexString(byte).padStart(2, '0')
            }
            val flickerResult = FlickerParser.parse(challengeText)
            var tc: TicketCode
            if (flickerResult.enabled) {
                val challengeBytes: ByteArray = barcodeResult.rawBytes

                val hexString = StringBuilder()
                for (b in challengeBytes) {
                    // For a negative byte, %02X adds 256 first, so -1 prints as FF and 10 as 0A.
                    val hex = String.format("%02X", b)
                    hexString.append(hex)
                }
                val uppercaseHexString = hexString.toString().uppercase().replace(" ", "")
                val startIndex = uppercaseHexString.indexOf("444B")
                // The marker must start at hex index 0 through 9; three leading bytes put it at 6,
                // and parsing starts there. Otherwise a TicketCode with enabled set is built,
                // which lands in the error branch.
                tc = if (startIndex != -1 && startIndex < 10) {
                    val trimmedHex = uppercaseHexString.substring(startIndex)
                    FlickerParser.parse(trimmedHex)
                } else {
                    TicketCode(enabled = true, errorCode = 1)
                }
                if (tc.enabled) {
                    // The error carries an empty message.
                    results.value = SingleEvent(ChallengeState.ChallengeError(""))
                } else {
                    postResult(tc)
                }
            } else {
                tc = flickerResult
                postResult(tc)
            }
        }
    }

    fun postResult(tc: TicketCode) {
        val map = tc.toMap()
        val data = tc.fullCode
        val formattedData = tc.formatForLocale(true)
        // The cast throws ClassCastException if toMap returns a map that is not a HashMap.
        results.value = SingleEvent(ChallengeState.ChallengeSuccess(map as HashMap<String, String>, data, formattedData))
    }

}
