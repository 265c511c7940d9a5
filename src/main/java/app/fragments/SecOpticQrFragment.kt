/*
 * Hosts a camera view that decodes only QR codes continuously and hands each result to
 * BarcodeScanCallback. onCreateView must run first because it fills the lateinit binding, the
 * activity-scoped MainViewModel and the RouterInterface listener, which the later callbacks read.
 * onActivityCreated then wires the decoder and the LiveData observers and asks the host for camera
 * permission. The permissionPending flag links that request to onResume, which posts a callback to
 * the listener at most once per grant.
 */
package app.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.HomePageDefaults
import app.databinding.ScannerBinding
import d.a.a.navigation.PageId
import app.ui.helpers.postCallback
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.selrira.consors.MainActivity
import app.interfaces.RouterInterface
import app.viewmodel.MainViewModel
import app.viewmodel.ChallengeViewModel as SecOpticQrViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SecOpticQrFragment : Fragment() {

    companion object SecOpticQrFactory {
        private const val KEY_IS_ONLINE = "key_is_online"

        /**
         * The flag is read back when Koin builds myViewModel.
         */
        fun getInstance(isOnline: Boolean) = SecOpticQrFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IS_ONLINE, isOnline)
            }
        }

        @JvmStatic
        fun bindingOf(fragment: SecOpticQrFragment) = fragment.binding

        @JvmStatic
        fun getListener(fragment: SecOpticQrFragment) = fragment.listener

        @JvmStatic
        fun listenerOf(fragment: SecOpticQrFragment) = fragment.listener

        @JvmStatic
        fun getMainViewModel(fragment: SecOpticQrFragment) = fragment.mainViewModel

        @JvmStatic
        fun mainViewModelOf(fragment: SecOpticQrFragment) = fragment.mainViewModel

        @JvmStatic
        fun isScanningOf(fragment: SecOpticQrFragment) = fragment.isScanning
    }

    private lateinit var binding: ScannerBinding

    /**
     * Created lazily on first access; if arguments are missing, Koin receives a null Boolean
     * instead of the flag.
     */
    private val myViewModel: SecOpticQrViewModel by viewModel {
        parametersOf(arguments?.getBoolean(KEY_IS_ONLINE))
    }

    private lateinit var mainViewModel: MainViewModel

    private lateinit var listener: RouterInterface

    /**
     * Set true by the permission callback and consumed and cleared by the next onResume.
     */
    @JvmField
    var permissionPending = true

    /**
     * Reset to true on every resume and readable through isScanningOf.
     */
    @JvmField
    var isScanning = true

    /**
     * List of supported barcode formats.
     */
    private val barcodeFormats = listOf(BarcodeFormat.QR_CODE)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the camera preview that onPause stopped.
        binding.barcodeView.resume()

        // For example, after the permission lambda sets the flag, the next resume posts only if
        // the main view model is neither waiting on the SDK nor paused; otherwise the chance is
        // dropped.
        if (permissionPending) {
            if (!mainViewModel.isSdkWaiting() && !mainViewModel.isPaused()) {
                postCallback(null, 1, null, listener)
            }
        }

        // Cleared on every resume, whether or not anything was posted.
        permissionPending = false

        isScanning = true
    }

    override fun onPause() {
        super.onPause()

        // Stops the camera so it is not held while the fragment is in the background.
        binding.barcodeView.pause()
    }

    @JvmField
    var isLoaded = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The flag is set here and cleared before the permission request, so only the permission
        // lambda leaves it true for onResume.
        permissionPending = true

        mainViewModel.apply {
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            getNetworkDownLiveData().observe(viewLifecycleOwner, NetworkStateObserver<Boolean>(this@SecOpticQrFragment))
        }

        binding.apply {
            barcodeView.apply {
                // Only look for QR codes.
                barcodeView.decoderFactory = DefaultDecoderFactory(barcodeFormats)

                // Hide the status text.
                setStatusText("")

                // Decode frames continuously and hand the results to BarcodeScanCallback.
                barcodeView.decodeContinuous(
                    BarcodeScanCallback(
                        this@SecOpticQrFragment
                    )
                )
            }
        }

        myViewModel.apply {
            clicks.observe(viewLifecycleOwner, SecOpticQrMenuObserver<Any>(
                this@SecOpticQrFragment
            ))

            results.observe(viewLifecycleOwner, QrResultObserver<Any>(
                this@SecOpticQrFragment
            ))
        }

        // The network layout is shown only when the configured home page is the QR scanner page.
        binding.networkLayout.visibility = when (HomePageDefaults.homePage) {
            PageId.QR_SCANNER_PAGE -> View.VISIBLE
            else -> View.GONE
        }

        permissionPending = false

        (activity as MainActivity).askForPermission(Manifest.permission.CAMERA) {
            // The timing of this lambda is decided by MainActivity.askForPermission.
            permissionPending = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sec_optic_qr_fragment,
            container,
            false
        )

        binding.viewModel = myViewModel

        // This throws if the fragment is detached; scoping to the activity shares one
        // MainViewModel with the host.
        mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)

        // This throws ClassCastException if the host does not implement RouterInterface.
        listener = activity as RouterInterface

        return binding.root
    }

    /** The scanner's view model, as BarcodeScanCallback hands it each scan. */
    fun getViewModel() = myViewModel
}
