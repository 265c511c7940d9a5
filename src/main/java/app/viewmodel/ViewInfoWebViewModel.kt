/*
 * Drives a web info screen: the title, header and URL arrive through the constructor and are
 * copied into LiveData, with the loading indicator shown from the start. loadWebContent hands the
 * URL to webContent from a background coroutine and then hides the loader, using postValue because
 * it runs off the main thread. wrapInHtml frames given markup in a page using a font from the app
 * assets. Both buttons report their view id as a one-shot event.
 */
package app.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MenuUrlService
import app.util.SingleEvent
import com.mcbbank.mcb2faapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

class ViewInfoWebViewModel(
	private val title: String,
	val url: String,
	private val header: String
) : ViewModel() {

	// Event
	val clickEvent = MutableLiveData<SingleEvent<Int>>()
	val titleText = MutableLiveData<String>()
	val headerText = MutableLiveData<String>()
	val urlText = MutableLiveData<String>()
	val loadingVisibility = MutableLiveData<Int>()
	val webContent = MutableLiveData<String>()

	init {
		titleText.value = title
		headerText.value = header
		urlText.value = url
		loadingVisibility.value = View.VISIBLE

		// Starts as an empty string so observers see text before any load.
		webContent.value = ""

		// Service instance is built here but not kept
		val menuUrlService = Retrofit.Builder()
			.baseUrl("http://localhost")
			.addConverterFactory(ScalarsConverterFactory.create())
			.build()
			.create(MenuUrlService::class.java)
	}

	fun loadWebContent(context: Context?) {
		Timber.d(
			"""
            Menu loadWebContent $url""".trimIndent()
		)
		loadingVisibility.value = View.VISIBLE
		CoroutineScope(Dispatchers.Default).launch {
			try {
				webContent.postValue(url)
			} catch (e: Exception) {
				webContent.postValue(
					context?.resources?.getString(R.string.err_website_loading)
				)
			}
			// Runs after either branch, so the loader hides on success and on failure alike.
			loadingVisibility.postValue(View.GONE)
		}
	}

	fun wrapInHtml(data: String): String {
		// html styling
		return "" +
				"""
<!DOCTYPE HTML>
<html>
<head>
<style>
@font-face { font-family: view_info_webview_custom_font; src: url('file:///android_asset/font/view_info_webview_custom_font.ttf'); }body { font-family: view_info_webview_custom_font; }</style></head><body>""".trimIndent() +
				data +
				"</body></html>"
	}

	fun onConfirmClick(view: View) {
		clickEvent.value = SingleEvent(view.getId())
	}

	fun onCancelClick(view: View) {
		clickEvent.value = SingleEvent(view.getId())
	}
}
