/*
 * Shows a screen for changing a user's name, backed by a view model that Koin builds from four
 * strings stored in the fragment arguments by getInstance. onCreateView inflates and binds the
 * layout. onActivityCreated then takes the host activity as the router, fetches the activity-wide
 * MainViewModel, loads all users into userList off the main thread, and hooks three observers to
 * the view model's live data. onPause calls the router's postCallback unless pause handling is
 * switched off or MainViewModel reports the SDK waiting or the app paused. The user-list job is
 * cancelled when the view is destroyed.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChangeNameBaseBinding
import app.interfaces.RouterInterface
import app.user.model.User
import d.a.a.navigation.ActivationSource
import app.viewmodel.AliasViewModel as ChangeNameViewModel
import app.viewmodel.MainViewModel
import com.mcbbank.mcb2faapps.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Create through getInstance so the arguments read by myViewModel are present.
 */
class ChangeNameFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChangeNameBaseBinding
    lateinit var listener: RouterInterface
    /**
     * Exposed as a plain Java field so callers can set it false, which makes onPause skip
     * postCallback.
     */
    @JvmField var pauseListenerEnabled = true
    /**
     * Scoped to the activity in onActivityCreated, so fragments of the same activity share this
     * instance.
     */
    lateinit var mainViewModel: MainViewModel
   /**
    * Stays null until getUserListFromRepo finishes.
    */
   @JvmField var userList: List<User>? = null
    private var userListJob: Job? = null

    /**
     * NONE skips locking, which assumes the first read does not happen on two threads at once.
     */
    private val myViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChangeNameViewModel> {
            // A missing argument becomes null here, as it does for a fragment built with the plain
            // constructor instead of getInstance.
            parametersOf(
                arguments?.getString(KEY_USER_ID),
                arguments?.getString(KEY_USER_ALIAS),
                arguments?.getString(KEY_USER_ACT_CODE),
                arguments?.getString(KEY_CALLER_PAGE)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The coroutine runs in a scope not tied to the fragment, so this cancel is the only thing
        // that stops it.
        userListJob?.cancel()
    }
    override fun onPause() {
        super.onPause()
        Timber.d("Change Name OnPause $pauseListenerEnabled ${mainViewModel.isSdkWaiting()} ${mainViewModel.isPaused()}")
        // Postcallback runs only for true, false, false; for example, isPaused() returning true
        // suppresses it.
        if (pauseListenerEnabled && !mainViewModel.isSdkWaiting() && !mainViewModel.isPaused()) {
            listener.postCallback()
        }
    }
    suspend fun getUserListFromRepo() {
        // getAllUsers runs on Default; the assignment happens back on the caller's dispatcher,
        // Main when launched from onActivityCreated.
        userList = withContext(Dispatchers.Default) { mainViewModel.getAllUsers() }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws ClassCastException if the host activity does not implement RouterInterface.
        listener = activity as RouterInterface
        mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
        userListJob = CoroutineScope(Dispatchers.Main).launch {
            getUserListFromRepo()
        }
        // Tying the observers to viewLifecycleOwner detaches them when the view is destroyed, so a
        // recreated view does not collect duplicates.
        myViewModel.clicks.observe(viewLifecycleOwner, ActionObserver<Any>(this))
        myViewModel.aliasError.observe(viewLifecycleOwner, AliasErrorObserver<Any>(this))
        myViewModel.aliasData.observe(viewLifecycleOwner, ResultStringObserver<Any>(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_name_fragment, container, false)
        // This first read of myViewModel creates the view model from the arguments.
        binding.viewModel = myViewModel
        return binding.root
    }

    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_USER_ALIAS = "key_user_alias"
        private const val KEY_USER_ACT_CODE = "key_user_act_code"
        private const val KEY_CALLER_PAGE = "key_caller_page"

        fun getInstance(
            userId: String,
            userAlias: String,
            actCode: String,
            callerPage: ActivationSource
        ): ChangeNameFragment {
            val fragment = ChangeNameFragment()
            val arguments = Bundle()
            arguments.putString(KEY_USER_ID, userId)
            arguments.putString(KEY_USER_ALIAS, userAlias)
            arguments.putString(KEY_USER_ACT_CODE, actCode)
            // The caller page is stored as its toString form, which is what the view model
            // receives.
            arguments.putString(KEY_CALLER_PAGE, callerPage.toString())
            fragment.arguments = arguments
            return fragment
        }

        /** The change-name view model, for the Java observers. */
        @JvmStatic
        fun getViewModel(fragment: ChangeNameFragment) = fragment.myViewModel
    }

    /**
     * Gives Kotlin callers the same instance that the companion's getViewModel returns.
     */
    val myViewModel2 get() = myViewModel
}
