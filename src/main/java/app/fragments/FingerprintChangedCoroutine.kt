/*
 * Waits one second, then swaps the sheet's normal fingerprint layout for the changed layout and
 * sets its error title and message; with no context both texts become null.
 */
package app.fragments

import android.view.View
import com.mcbbank.mcb2faapps.R
import kotlinx.coroutines.delay

internal suspend fun FingerprintBottomSheet.onKeyInvalidated() {
    delay(1000L)
    binding.fpNormalLayout.visibility = View.GONE
    binding.fpChangedLayout.visibility = View.VISIBLE
    binding.textView21.text =
        context?.resources?.getString(R.string.pop_up_common_error_title)
    binding.textView20.text =
        context?.resources?.getString(R.string.pop_up_error_fp_modified)
}
