/*
 * Shows titled web content inside a fragment whose view model is built by Koin from three strings
 * stored in the fragment arguments. getInstance writes those strings into a Bundle, and the lazy
 * view model delegate reads them back when first accessed. onCreateView inflates the data-bound
 * layout, and onActivityCreated then binds the view model, starts loading and observes its click
 * events. A click on either close control is forwarded to the host activity as setCounter(1).
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.WebViewBinding
import app.interfaces.RouterInterface
import app.viewmodel.ViewInfoWebViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InfoWebFragment : Fragment() {

    lateinit var listener: RouterInterface
    /**
     * Koin passes these values by position in the order title, url, info header; with no arguments
     * Bundle, all three arrive as null.
     */
    val myviewModel: ViewInfoWebViewModel by viewModel {
        parametersOf(
            arguments?.getString(titleKey),
            arguments?.getString(urlKey),
            arguments?.getString(infoHeaderKey)
        )
    }

    private lateinit var binding: WebViewBinding

    companion object {
        val urlKey = "key_url"
        val titleKey = "key_title"
        val infoHeaderKey = "key_info_header"

        /**
         * The arguments Bundle is used, rather than constructor parameters, so the values can
         * still be read from arguments if the fragment is re-created.
         */
        fun getInstance(title: String, url: String, infoHeader: String) =
            InfoWebFragment().apply {
                arguments = Bundle().apply {
                    putString(titleKey, title)
                    putString(urlKey, url)
                    putString(infoHeaderKey, infoHeader)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // binding is only assigned in onCreateView, which runs before this callback; reading it
        // earlier throws UninitializedPropertyAccessException.
        binding.lifecycleOwner = this
        binding.viewModel = myviewModel

        // The cast throws ClassCastException if the host activity does not implement
        // RouterInterface.
        listener = activity as RouterInterface
        myviewModel.loadWebContent(context)
        // Only a non-null id returned by consume() is acted on, and ids other than the two close
        // controls are ignored.
        myviewModel.clickEvent.observe(viewLifecycleOwner, Observer {
            it.consume()?.let { consumedId ->
                when (consumedId) {
                    R.id.close_btn, R.id.menu_iv -> {
                        listener.setCounter(1)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_info_web, container, false)
        return binding.root
    }
}
