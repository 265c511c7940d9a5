/*
 * Runs a data-bound form screen whose fields are bound to a Koin view model, with click events and
 * two error streams sent to observers. onCreateView inflates the binding and takes the host
 * activity as the RouterInterface. onActivityCreated then attaches the view model and observers,
 * so it depends on the binding already existing. Fields are cleared on every resume and pause. The
 * companion lets observers reach the private listener and binding.
 */
package app.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.mcbbank.mcb2faapps.R
import app.databinding.FormBindingBase as ActivationManualUserIdFragmentBinding
import app.interfaces.RouterInterface
import app.viewmodel.LoginFormViewModel as ActivationManualUserIdViewModel
import unnamed.AuthErrorObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationManualUserIdFragment : Fragment() {
    private lateinit var binding: ActivationManualUserIdFragmentBinding

    private lateinit var listener: RouterInterface

    /**
     * Resolved lazily through Koin on first use and scoped to this fragment, so it survives
     * configuration changes.
     */
    private val myViewModel: ActivationManualUserIdViewModel by viewModel()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clearing on both resume and pause means values typed earlier never reappear when the
        // screen is left and shown again.
        myViewModel.clearFields()
    }

    override fun onPause() {
        myViewModel.clearFields()
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = myViewModel

        // The observer gets the fragment itself and can reach its listener, binding and view model
        // through the companion and the viewModel property.
        myViewModel.clicks.observe(viewLifecycleOwner, ActivationObserver<Any>(this))

        // The first argument is the only difference between the two error observers: 0 for
        // activation-code errors, 1 for user-ID errors.
        myViewModel.activationCodeError.observe(viewLifecycleOwner, AuthErrorObserver(0, this))

        myViewModel.userIdError.observe(viewLifecycleOwner, AuthErrorObserver(1, this))

        // Add text watchers to filter text input
        if ("MCB" == "BOA" || "MCB" == "MCB") {
            // On a mismatch the disallowed characters are removed and the cursor moved to the end.
            // setText fires this watcher again, which then finds the text matching or empty.
            // Example: "ab!" becomes "ab".
            binding.secondaryInput.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, startPos: Int, before: Int, count: Int) {
                    // Letters, digits, '-' and '_' only. The '-' after a range is literal, and '+'
                    // rejects empty text.
                    val allowedRegex: Regex = "^[a-zA-Z0-9-_]+$".toRegex()

                    val checkString = s.toString()
                    val isCharAllowed: Boolean = checkString.matches(allowedRegex)

                    if (isCharAllowed){ timber.log.Timber.i("isCharAllowed true") } else { timber.log.Timber.i("isCharAllowed false")
                        // The regex needs at least one character, so empty text fails it. This
                        // guard stops the watcher once the text is empty.
                        if (s.isNotEmpty()) {

                            val strC = s.toString()
                            // This removal pattern is the negation of the allowed class, so the
                            // result always matches allowedRegex unless it is empty.
                            val containsNum = strC.replace("[^a-zA-Z0-9-_]".toRegex(), "")

                            binding.secondaryInput.setText(containsNum)
                            binding.secondaryInput.setSelection(binding.secondaryInput.text!!.length)
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) {}

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            })
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activation_manual_user_id_fragment, container, false)

        // Throws ClassCastException if the host activity does not implement RouterInterface.
        listener = activity as RouterInterface

        return binding.root
    }

    companion object ActivationManualUserIdFragmentFactory {
        /**
         * Creates the fragment with no arguments, since this form needs none.
         */
        fun getInstance() = ActivationManualUserIdFragment()

        @JvmStatic
        fun getListener(fragment: ActivationManualUserIdFragment) = fragment.listener

        @JvmStatic
        fun getBinding(fragment: ActivationManualUserIdFragment) = fragment.binding
    }

    /** The form's view model, for ActivationObserver. */
    val viewModel get() = myViewModel
}
