/*
 * Shows a settings screen for one user, whose id getInstance stores in the arguments and Koin
 * passes to the view model. onCreateView inflates the binding, and onActivityCreated, which needs
 * it, sets the lifecycle owner, binds the view model, takes the host as listener and routes
 * navigationEvents to MenuItemObserver.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.BaseTransferBinding
import app.interfaces.RouterInterface
import app.viewmodel.UserDetailsViewModel as UserSettingsViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UserSettingsFragment : Fragment() {


    companion object UserSettingsFactory {

        private const val USER_ID_KEY = "key_user_id"

        /**
         * Both getInstance and the view model factory use this key, so the stored id is the one
         * read back.
         */
        fun getUserIdKey() = USER_ID_KEY

        fun getInstance(userId: String) = UserSettingsFragment().apply {
            arguments = Bundle().apply {
                putString(getUserIdKey(), userId)
            }
        }
    }

    private val myViewModel: UserSettingsViewModel by viewModel {
        // Koin receives null when the fragment was built without getInstance.
        parametersOf(arguments?.getString(getUserIdKey()))
    }

    /**
     * Inflated from the user_settings_fragment layout, so it must be set before onActivityCreated
     * touches it.
     */
    private lateinit var binding: BaseTransferBinding

    /**
     * Reading it before onActivityCreated throws UninitializedPropertyAccessException.
     */
    lateinit var listener: RouterInterface

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.apply {
            // A lifecycle owner lets LiveData-backed binding expressions update the views.
            lifecycleOwner = this@UserSettingsFragment
            setTransferState(this@UserSettingsFragment.myViewModel)
        }

        // The listener is assigned before the observer is registered, and this throws if the host
        // is not a RouterInterface.
        listener = activity as RouterInterface

        myViewModel.apply {
            navigationEvents.observe(viewLifecycleOwner, MenuItemObserver<Any>(
                this@UserSettingsFragment
            ))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.user_settings_fragment,
            container,
            false
        )

        return binding.root
    }

    /** The settings view model, for MenuItemObserver. */
    val viewModel get() = myViewModel
}
