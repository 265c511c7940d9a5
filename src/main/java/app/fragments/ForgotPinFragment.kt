/*
 * Shows the forgot-PIN card screen: getInstance packs a LoginSource into the arguments, the lazily
 * built ForgotPinViewModel reads it back through Koin, and that view model is bound to the
 * inflated layout. onCreateView must run before onActivityCreated, because onActivityCreated uses
 * binding and then fills the listener and the activity-scoped MainViewModel, which it hands the
 * forgot-PIN type. The companion accessors expose those two fields to outside callers.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.interfaces.RouterInterface
import app.databinding.BaseCardBinding
import d.a.a.navigation.LoginSource
import app.viewmodel.ForgotPinViewModel
import app.viewmodel.MainViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.core.parameter.parametersOf

@Suppress("unused")
class ForgotPinFragment : Fragment() {

    private lateinit var binding: BaseCardBinding
    /**
     * Created without locking on first access; Koin receives the LoginSource that getInstance
     * stored, or null when the argument is absent.
     */
    private val myViewModel: ForgotPinViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ForgotPinViewModelProvider(this, null) {
            parametersOf(arguments?.getSerializable("key_forgot_pin_type"))
        }
    )

    private lateinit var listener: RouterInterface

    private lateinit var mainViewModel: MainViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setCardState(myViewModel)
        // Throws ClassCastException if the host activity does not implement RouterInterface.
        listener = activity as RouterInterface
        // Apply viewModelProvider to mainViewModel
        mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
        // Pass the forgot PIN type on to the main view model
        mainViewModel.setForgotPinType(myViewModel.forgotPinType.toString())

        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and is
        // not added twice if the view is recreated.
        myViewModel.navigationEvents.observe(viewLifecycleOwner, ActionClickObserver<Any>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.forgot_pin_fragment, container, false)

        return binding.root
    }

    companion object {
        fun getInstance(forgotPinType: LoginSource): ForgotPinFragment {
            val fragment = ForgotPinFragment()
            val args = Bundle()
            // This key must match the one the lazy view model reads back.
            args.putSerializable("key_forgot_pin_type", forgotPinType)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun getListener(fragment: ForgotPinFragment) = fragment.listener

        @JvmStatic
        fun getMainViewModel(fragment: ForgotPinFragment) = fragment.mainViewModel
    }
}
