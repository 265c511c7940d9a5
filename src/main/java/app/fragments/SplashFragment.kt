/*
 * Hosts the splash view bound to VisibilityViewModel, which is built from the boolean in the
 * fragment's arguments, and passes that view model's clicks to ActivationOptionObserver. listener
 * and mainViewModel are taken from the activity in onCreateView, so getListener works once the
 * view exists. onPause may send a DoLogoutSdkModel request; shouldCheckSession guards it,
 * onActivityCreated sets it and every onPause clears it.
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
import app.databinding.ButtonsBindingBase
import app.sdk.model.DoLogoutSdkModel
import app.viewmodel.MainViewModel
import app.viewmodel.VisibilityViewModel as SplashViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SplashFragment : Fragment() {
    companion object {
        fun getInstance(isLoginStart: Boolean): SplashFragment {
            val splashFragment = SplashFragment()
            val arg = Bundle()
            arg.putBoolean("key_show_back", isLoginStart)
            splashFragment.arguments = arg
            return splashFragment
        }
    }

    private lateinit var binding: ButtonsBindingBase
    private lateinit var listener: RouterInterface
    lateinit var mainViewModel: MainViewModel

    /**
     * The key must match getInstance. getBoolean yields false when it is absent.
     */
    private val myViewModel by viewModel<SplashViewModel> { parametersOf(arguments?.getBoolean("key_show_back")) }
    var shouldCheckSession: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.splash_fragment, container,
            false
        )

        // Throws ClassCastException if the hosting activity does not implement RouterInterface.
        // The activity-scoped MainViewModel below is the same instance LoginSelectionFragment
        // uses.
        listener = activity as RouterInterface
        mainViewModel = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Example: isLocked true, isNetworkDown false and isBackPressed false sends the request. A
        // recorded back press or a down network suppresses it.
        if (shouldCheckSession && !mainViewModel.isBackPressed && (mainViewModel.isLocked() && !mainViewModel.isNetworkDown)) {
            listener.sendRequest(DoLogoutSdkModel())
        }
        // Cleared so that only the first pause after onActivityCreated can trigger the logout.
        shouldCheckSession = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel=myViewModel

        binding.secondIcon.scaleType=ImageView.ScaleType.FIT_CENTER

        myViewModel.clicks.observe(viewLifecycleOwner, ActivationOptionObserver(this))
        // Set again each time the view is created, because the previous onPause cleared it.
        shouldCheckSession = true
    }

    fun getListener() = listener

    fun getSplashViewModel() = myViewModel
}
