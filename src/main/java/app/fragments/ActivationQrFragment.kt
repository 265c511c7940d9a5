/*
 * Runs a camera scanner that decodes only QR codes and links it to a view model resolved through
 * Koin. onCreateView inflates the data-bound layout and takes the host activity as router.
 * onActivityCreated, which needs that binding, then starts continuous decoding and observes the
 * view model's click and parsed-result streams. The camera runs between onResume and onPause, and
 * the companion accessors expose the private router and view model to helper classes.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.interfaces.RouterInterface
import app.databinding.ScanViewBinding
import app.viewmodel.QrScanViewModel as ActivationQrViewModel
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ActivationQrFragment : Fragment() {
    companion object {
        fun getInstance() = ActivationQrFragment()

        @JvmStatic
        fun getListener(fragment: ActivationQrFragment) = fragment.listener

        @JvmStatic
        fun viewModelOf(fragment: ActivationQrFragment) = fragment.myViewModel
    }

    /** A view of this screen by id (the observers pause and resume the scanner through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Resolved on first access and then cached; NONE skips locking, so reads should stay on one
     * thread.
     */
    private val myViewModel: ActivationQrViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ActivationQrViewModel>()
    }
    private lateinit var binding: ScanViewBinding
    private lateinit var listener: RouterInterface
    private val barcodeFormats = listOf(BarcodeFormat.QR_CODE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activation_qr_fragment, container, false)
        // Throws ClassCastException unless the host activity implements RouterInterface.
        listener = activity as RouterInterface
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = myViewModel
        binding.qrScanner.run {
            barcodeView.decoderFactory = DefaultDecoderFactory(barcodeFormats)
            setStatusText("")
            // Continuous decoding keeps reporting codes after the first one, each to an adapter
            // that holds this fragment.
            barcodeView.decodeContinuous(ScanListenerAdapter(this@ActivationQrFragment))
        }

        // Because these observers are tied to viewLifecycleOwner, they detach when the view is
        // destroyed.
        myViewModel.clicks.observe(viewLifecycleOwner, MenuClickObserver<Any>(this))
        myViewModel.parsedResult.observe(viewLifecycleOwner, QrScanObserver<Any>(this))
    }

    override fun onResume() {
        super.onResume()
        binding.qrScanner.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.qrScanner.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
