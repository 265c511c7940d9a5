/*
 * Runs a PIN change form whose three masked fields and error messages are bound to a
 * fragment-scoped ChangePinViewModel, while an activity-scoped MainViewModel reports SDK state.
 * onCreateView inflates the binding and captures the host activity as the router, and
 * onActivityCreated then wires the view models, input masking and LiveData observers. onPause
 * reads the shared SDK state together with pauseFlag and pinChangePending to decide whether to
 * show the logout dialog. Both onPause and onResume reset the form view model.
 */
package app.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.interfaces.RouterInterface
import app.databinding.InputFormBinding
import app.sdk.model.DoLogoutSdkModel
import app.ui.state.MaskedPasswordTransformation
import app.viewmodel.ChangePinViewModel
import app.viewmodel.MainViewModel
import unnamed.PinErrorObserver
import com.mcbbank.mcb2faapps.R
import timber.log.Timber

class ChangePinFragment : Fragment() {


    /**
     * The static getters hand out the private lateinit fields, so calling them before onCreateView
     * and onActivityCreated have run throws an uninitialized-property exception.
     */
    companion object {
        fun getInstance() = ChangePinFragment()

        @JvmStatic
        fun getListener(fragment: ChangePinFragment) = fragment.listener

        @JvmStatic
        fun getViewModel(fragment: ChangePinFragment) = fragment.viewModel

        @JvmStatic
        fun getMainViewModel(fragment: ChangePinFragment) = fragment.mainViewModel

        @JvmStatic
        fun getBinding(fragment: ChangePinFragment) = fragment.binding
    }


    private lateinit var mainViewModel: MainViewModel
    private lateinit var viewModel: ChangePinViewModel
    private lateinit var binding: InputFormBinding
    private lateinit var listener: RouterInterface
    /**
     * Public so that outside callers can set it; while true, leaving the screen with no SDK wait
     * or pause in progress triggers logout.
     */
    @JvmField var pauseFlag: Boolean = true
    @JvmField var pinChangePending: Boolean = false

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A pending change is cleared only when the SDK is both ready and waiting, so the pending
        // branch below cannot fire in that case.
        if(mainViewModel.isSdkReady()) {
            if(mainViewModel.isSdkWaiting()) {
                pinChangePending =false
            }
        }
        Timber.d("Change PIN OnPause ${pauseFlag} ${mainViewModel.isSdkWaiting()} ${mainViewModel.isPaused()} ${mainViewModel.isSdkReady()} ${pinChangePending}")

        // Leaving the screen without an SDK operation in progress ends the session
        if(pauseFlag && !mainViewModel.isSdkWaiting() && !mainViewModel.isPaused() ) {

            // For example, with pauseFlag true, isSdkWaiting false and isPaused false, this first
            // branch shows the dialog whatever the other flags hold.
            listener.showDialog(DoLogoutSdkModel())
        }else if(!mainViewModel.isSdkReady()){

            // When the SDK is not ready, logout is shown whenever the first branch did not already
            // fire, regardless of pinChangePending.
            listener.showDialog(DoLogoutSdkModel())
        }else if(pinChangePending && !mainViewModel.isPaused()) {
            listener.showDialog(DoLogoutSdkModel())
        }
        // Runs on every pause, whichever branch ran, so a resumed screen starts from a reset
        // state.
        viewModel.reset()

    }

    override fun onResume() {
        super.onResume()

        viewModel.reset()



    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ChangePinViewModel::class.java)

        binding.apply {
            lifecycleOwner = this@ChangePinFragment
            viewModel = this@ChangePinFragment.viewModel
            mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)


            // Numeric keyboards are set only for a logged-in user, but masking below applies in
            // every case.
            if (listener.isLoggedIn()) {
                inputEdit2.setInputType(InputType.TYPE_CLASS_NUMBER)
                inputEdit3.setInputType(InputType.TYPE_CLASS_NUMBER)
                inputEdit1.setInputType(InputType.TYPE_CLASS_NUMBER)
            }
            inputEdit2.transformationMethod = MaskedPasswordTransformation()
            inputEdit3.transformationMethod = MaskedPasswordTransformation()
            inputEdit1.transformationMethod = MaskedPasswordTransformation()
        }

        listener = activity as RouterInterface
        viewModel.navigationEvents.observe(viewLifecycleOwner, PinChangeObserver<Any>(this))
        // Each of the three error streams gets its own index, 0 to 2, so one observer class can
        // serve all three.
        viewModel.currentPinError.observe(viewLifecycleOwner, PinErrorObserver(0,this))
        viewModel.newPinError.observe(viewLifecycleOwner, PinErrorObserver(1, this))
        viewModel.confirmPinError.observe(viewLifecycleOwner, PinErrorObserver(2, this))

        viewModel.submitEnabled.observe(viewLifecycleOwner, object : Observer<Boolean> {
            // Each emission clears any error shown on inputLayout1 and enables the layout only
            // when the value is true.
            override fun onChanged(it: Boolean) {

                binding.inputLayout1.error = ""
                binding.inputLayout1.isEnabled = it
            }
        })


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_pin_fragement_fragment, container, false)


        // This must be set here because onActivityCreated calls listener.isLoggedIn() before it
        // reassigns listener.
        listener = activity as RouterInterface

        return binding.root
    }

}
