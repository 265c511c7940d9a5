/*
 * Shows the PIN selection screen for one user. getInstance stores the user's id, alias and
 * activation code in the fragment arguments, and these reach the Koin-resolved
 * PinSelectionViewModel as parameters. onCreateView inflates the binding, then onActivityCreated
 * binds the view model as presenter, bolds a text view, takes the host activity as the router
 * listener and observes the view model's clicks with PinChoiceObserver. That observer reaches back
 * through getListener and myViewModel10.
 */
package app.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.interfaces.RouterInterface
import app.databinding.PinSelectionFragmentBinding
import app.viewmodel.PinSelectionViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class PinSelectionFragment : Fragment() {
    private lateinit var binding: PinSelectionFragmentBinding
    private lateinit var listener: RouterInterface
    // View model resolved on first use, with the user arguments as its parameters
    private val myViewModel: PinSelectionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(PinSelectionViewModel::class, null) {
            // A fragment built with the plain constructor has no arguments, so all three
            // parameters arrive as null.
            parametersOf(
                arguments?.getString("user_id"),
                arguments?.getString("user_alias"),
                arguments?.getString("activation_code")
            )
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.setLifecycleOwner(this)
        binding.setPresenter(myViewModel)
        binding.textView17.typeface = Typeface.DEFAULT_BOLD
        // Throws ClassCastException when the host activity does not implement RouterInterface.
        listener = activity as RouterInterface
        myViewModel.clicks.observe(viewLifecycleOwner, PinChoiceObserver<Any>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.pin_selection_fragment, container, false)
        return binding.root
    }

    companion object {
        /**
         * Values go into the arguments bundle rather than fields because the bundle is restored
         * when the system recreates the fragment.
         */
        fun getInstance(userId : String, userAlias : String, activationCode : String): PinSelectionFragment {
            val fragment =
                PinSelectionFragment()
            val args = Bundle()
            args.putString("user_id", userId)
            args.putString("user_alias", userAlias)
            args.putString("activation_code", activationCode)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun getListener(fragment: PinSelectionFragment) = fragment.listener
    }

    /** The view model, for PinChoiceObserver. */
    val myViewModel10 get() = myViewModel
}
