/*
 * Shows the login option screen for the AuthAction passed in its arguments, and decides from the
 * lifecycle and the shared network state when to send a DoLogoutSdkModel request through the
 * hosting activity. onActivityCreated wires up the binding, takes the activity as RouterInterface
 * along with its activity-scoped MainViewModel, and passes this fragment to OtpClickObserver for
 * navigation events. The transitionStarted, networkDown and offlinePopupPending flags are shared
 * by onPause, both popups and the network observer. listener and mainViewModel are lateinit, so
 * onActivityCreated must run before onPause or any getter.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.interfaces.RouterInterface
import com.selrira.consors.utils.InfoUtil
import app.viewmodel.LoginTypeViewModel
import app.viewmodel.MainViewModel
import app.databinding.BaseOptionBinding
import app.menu.model.screen.LoginPopupModel
import app.sdk.model.DoLogoutSdkModel
import app.ui.state.DialogRequest
import app.ui.state.StatusType
import d.a.a.navigation.AuthAction
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

internal class LoginSelectionFragment : Fragment() {
    companion object {
        fun getInstance(loginDetail: AuthAction): LoginSelectionFragment {
            val splashFragment = LoginSelectionFragment()
            val arg = Bundle()
            arg.putSerializable("key_login_type", loginDetail)
            splashFragment.arguments = arg
            return splashFragment
        }

        /**
         * Static accessor for callers that hold only the fragment. It throws
         * UninitializedPropertyAccessException until onActivityCreated has set listener.
         */
        @JvmStatic
        fun getListener(fragment: LoginSelectionFragment) = fragment.listener
    }

    /**
     * The key must match getInstance. Without arguments, null is passed as the parameter.
     */
    private val myViewModel by viewModel<LoginTypeViewModel> { parametersOf(arguments?.getSerializable("key_login_type")) }
    private lateinit var binding: BaseOptionBinding
    private lateinit var listener: RouterInterface
    /**
     * When true, the next onPause may log out. onActivityCreated and the dismiss buttons of both
     * popups set it, and every onPause clears it.
     */
    @JvmField var transitionStarted: Boolean = true
    @JvmField var networkDown: Boolean = false
    private lateinit var mainViewModel: MainViewModel
    /**
     * Stays true until the network observer handles its first false value, so that value only
     * hides the layout and a later false counts as recovery. onPause sets it back to true.
     */
    private var offlinePopupPending = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.login_selection_fragment, container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause LogSel $transitionStarted transStat ${mainViewModel.isNetworkDown} netwrokDown $networkDown isBackPressed ${mainViewModel.isBackPressed}")
        // If both popups' flags are set, onPause always logs out: this branch handles a live
        // network with no back press, and the check below catches the other cases because
        // networkDown is true.
        if (transitionStarted && (!mainViewModel.isNetworkDown && !mainViewModel.isBackPressed)) {
            listener.sendRequest(DoLogoutSdkModel())
            transitionStarted = false
            networkDown = false
            offlinePopupPending = true
            return
        }
        if (networkDown && transitionStarted) listener.sendRequest(DoLogoutSdkModel())
        transitionStarted = false
        networkDown = false
        offlinePopupPending = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.viewModel = myViewModel
        listener = activity as RouterInterface
        // Being scoped to the activity, this MainViewModel is the same one SplashFragment reads,
        // so isNetworkDown and isBackPressed hold shared state.
        mainViewModel = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
        myViewModel.navigationEvents.observe(viewLifecycleOwner, OtpClickObserver(this))
        Timber.d("Offline pop up ${mainViewModel.isNetworkDown} ${offlinePopupPending}")
        // The offline OTP info popup shows only while offline, with the popup still pending and
        // isOFlagSet true. Its button sets both flags so the next pause logs out.
        if (mainViewModel.isNetworkDown && offlinePopupPending) {
            if (mainViewModel.isOFlagSet()) {
                InfoUtil.showPopUp(
                    requireContext(), DialogRequest.ShowPopup(
                        resources.getString(R.string.pop_up_generate_offline_otp_info_title),
                        resources.getString(R.string.pop_up_generate_offline_otp_info_content),
                        StatusType.INFO,
                        context!!.resources.getString(R.string.pop_up_info_positive_button),
                        { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            transitionStarted = true
                            networkDown = true
                        }
                    )
                )
            }
        }

        // Example: the first false hides rootLayout and clears offlinePopupPending, a later true
        // shows it again and sets networkDown, and the next false clears transitionStarted and
        // sends the logout here rather than in onPause.
        mainViewModel.getNetworkDownLiveData().observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.rootLayout.visibility = View.VISIBLE
                networkDown = true
            } else {
                networkDown = false
                if (!offlinePopupPending && !mainViewModel.isNetworkDown) {
                    //Network recovered
                    transitionStarted = false
                    listener.sendRequest(DoLogoutSdkModel())
                } else if (offlinePopupPending && !mainViewModel.isNetworkDown) {
                    binding.rootLayout.visibility = View.GONE
                }
                offlinePopupPending = false

            }
        })

        binding.cancelButton.visibility = View.GONE

        binding.firstIcon.scaleType = ImageView.ScaleType.FIT_CENTER

        // Setting both flags means a pause before the observer's first value logs out. A false
        // value from the observer then clears networkDown.
        transitionStarted = true
        networkDown = true
        mainViewModel.setResumed(false)
    }


    /**
     * The positive button logs out at once. The negative one sets both flags instead, so the
     * logout happens at the next onPause.
     */
    fun showNetworkErrorPopup() {
        InfoUtil.showPopUp(
            requireContext(), DialogRequest.ShowPopup(
                resources.getString(R.string.pop_up_common_error_title),
                resources.getString(R.string.pop_up_error_message_no_network),
                StatusType.INFO,
                context!!.resources.getString(R.string.pop_up_error_positive_button),
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    listener.sendRequest(DoLogoutSdkModel())
                },
                context!!.resources.getString(R.string.pop_up_info_negative_button),
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    transitionStarted = true
                    networkDown = true
                }
            )
        )
    }

    fun viewModelOf() = mainViewModel

    fun getListener() = listener

    /**
     * The fingerprint way to an OTP: the login popup for AuthAction.OTP, which starts the
     * fingerprint sheet by itself for a single user with biometrics (UserListObserver).
     */
    fun showFingerprintSheet() = listener.showScreen(LoginPopupModel(AuthAction.OTP))
}
