/*
 * Shows the delete-user form, binding a screen-scoped DeleteUserViewModel to the inflated layout
 * and sharing the activity-scoped MainViewModel. onCreateView inflates the binding first, then
 * onActivityCreated fills in both view models, the router listener and a navigation-event
 * observer, and onResume depends on that order having run. On each resume, while shouldDismiss is
 * true and the main view model reports neither an SDK wait nor a pause, it posts a callback to the
 * listener.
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
import app.databinding.FormBaseBinding as DeleteUserFragmentBinding
import app.ui.helpers.postCallback
import app.viewmodel.ActionViewModel as DeleteUserViewModel
import app.viewmodel.MainViewModel
import com.mcbbank.mcb2faapps.R

class DeleteUserFragment : Fragment() {
    private lateinit var binding: DeleteUserFragmentBinding
    private lateinit var listener: RouterInterface
    /**
     * Public field visible to Java; once set to false, onResume posts nothing.
     */
    @JvmField var shouldDismiss = true
    private lateinit var mainViewModel: MainViewModel
    private lateinit var viewModel: DeleteUserViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (shouldDismiss) {
            if (!mainViewModel.isSdkWaiting() && !mainViewModel.isPaused()) {
                postCallback(
                    action = null,
                    resId = 1,
                    marker = null,
                    cb = listener
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DeleteUserViewModel::class.java)
        // activity!! throws if the fragment is detached; scoping to the activity shares one
        // MainViewModel with the host's other screens.
        mainViewModel = ViewModelProvider(activity!!).get(
            MainViewModel::class.java)
        binding.viewModel = viewModel
        // Throws ClassCastException when the host activity does not implement RouterInterface.
        listener = activity as RouterInterface
        // Bound to viewLifecycleOwner, so the observer stops receiving events once the view is
        // destroyed.
        viewModel.navigationEvents.observe(
            viewLifecycleOwner, UserScreenButtonObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.delete_user_fragment, container, false)
        return binding.root
    }

    companion object {
        fun getInstance(): DeleteUserFragment {
            return DeleteUserFragment()
        }

        @JvmStatic
        fun getListener(fragment: DeleteUserFragment) = fragment.listener
    }
}
