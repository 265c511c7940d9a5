/*
 * Shows a menu whose content depends on the menu type passed in the arguments, and turns item
 * clicks and toggles into requests sent through the host activity. onCreateView must run first,
 * because it sets the binding and the router listener that later steps use. onActivityCreated then
 * connects the observers, builds the label map from the item types and resets the flags. onResume
 * and refreshLabels push those labels to the list view model. The isToggling, isBusy and isReady
 * flags are shared between the click handlers, the loading observer and onPause, where they decide
 * whether leaving the screen sends a logout request.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.callback.AuthTagB as MenuItemListener
import app.interfaces.RouterInterface
import app.menu.MenuAdapter
import app.menu.model.screen.MenuDeleteUserFragmentModel
import d.a.a.navigation.MenuItem
import d.a.a.navigation.LoginState as MenuType
import d.a.a.navigation.UserAction
import app.sdk.model.CustomChangeUserAliasSdkRequest
import app.sdk.model.CustomDeleteUserSdkRequest
import app.sdk.model.DoCustomPinChangeSdkModel
import app.sdk.model.DoLogoutSdkModel
import app.ui.state.DialogRequest
import app.ui.state.NetworkMonitor
import app.ui.state.StatusType
import app.viewmodel.MainViewModel
import app.viewmodel.MenuListViewModel
import app.fragments.TogglePinBottomSheet as FingerprintDialog
import com.selrira.consors.utils.InfoUtil
import com.mcbbank.mcb2faapps.R
import app.databinding.MenuBaseBinding as MenuFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MenuFragment : Fragment(), MenuItemListener, FingerprintDialog.PinListener {

    companion object factory {
        /**
         * The menu type is stored under the same key that myViewModel reads, so a fragment made
         * without this factory has no type, and the cast in the view model parameters throws on
         * first access.
         */
        fun getInstance(menuType: MenuType): MenuFragment {
            return MenuFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("key_menu_type", menuType)
                arguments = bundle
            }
        }

        /** The host router, for the Java listeners. */
        @JvmStatic
        fun getListener(fragment: MenuFragment): RouterInterface = fragment.listener

        /** The loading state from MainLoadingObserver. */
        @JvmStatic
        fun setBusy(fragment: MenuFragment, busy: Boolean) {
            fragment.isBusy = busy
        }
    }

    /**
     * Created lazily by Koin on first use, with the menu type from the arguments as its parameter.
     */
    private val myViewModel: MenuListViewModel by viewModel {
        parametersOf(arguments?.getSerializable("key_menu_type") as MenuType)
    }
    /**
     * Filled in onActivityCreated with one label per known item type, then handed to the list view
     * model on every resume.
     */
    private val labels = mutableMapOf<Enum<MenuItem>, String>()

    lateinit var mainViewModel: MainViewModel
    lateinit var listener: RouterInterface
    private lateinit var layoutManager: RecyclerView.LayoutManager
    @JvmField var menuAdapter: MenuAdapter? = null
    lateinit var binding: MenuFragmentBinding

    /**
     * Set false in onActivityCreated and restored to true once setup ends; the action handlers
     * clear it before sending a request, and onPause needs it true before it can send a logout.
     */
    @JvmField var isToggling: Boolean = true
    var isBusy: Boolean = false
    @JvmField var isReady: Boolean = true

    private var fingerprintDialog: FingerprintDialog? = null

    private var itemCache: HashMap<String, View>? = null

    var isRefreshPending: Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        itemCache?.clear()
    }


    override fun onPause() {
        super.onPause()

        // The dialog is created not cancelable, so pausing is one of the places it is closed.
        fingerprintDialog?.dismiss()

        Timber.d(
            "menu onpause $isToggling ${mainViewModel.isNavigatingAway()} ${mainViewModel.isLoggedIn()} ${mainViewModel.isKeyReady()} "
        )

        // First case: the flag is set, the app is not navigating away, the user is logged in, the
        // key is not ready and the app is not locked. It sends a logout, resets the flags and
        // returns early.
        if (isToggling) {

            if (!mainViewModel.isNavigatingAway() && mainViewModel.isLoggedIn() && !mainViewModel.isKeyReady() &&
                !mainViewModel.isLocked()
            ) {

                listener.sendRequest(DoLogoutSdkModel())
                isToggling = false
                isBusy = false
                isReady = true

                return
            }
        }


        // Second case, reached when the first did not return. A pending load or SDK wait, with the
        // same checks except login, also sends a logout. Example: isToggling true, not logged in,
        // isBusy true, key not ready and not locked gives a logout here only.
        if (isBusy || mainViewModel.isSdkWaiting()) {

            if (isToggling &&
                !mainViewModel.isNavigatingAway() &&
                !mainViewModel.isKeyReady() &&
                !mainViewModel.isLocked()
            ) {

                listener.sendRequest(DoLogoutSdkModel())
            }
        }

        // Each path that reaches this point leaves the flags at false, false and true.
        isToggling = false
        isBusy = false
        isReady = true
    }


    override fun onResume() {
        super.onResume()
        myViewModel.updateMenuLabels(labels)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        binding.viewModel = myViewModel
        // Scoped to the activity, so this state is shared with other screens of the same activity;
        // activity!! throws if the fragment is detached.
        mainViewModel = ViewModelProviders.of(activity!!).get(MainViewModel::class.java)
        mainViewModel.getNetworkDownLiveData().observe(viewLifecycleOwner, MainLoadingObserver<Any>(this))

        myViewModel.menuItemsLiveData.observe(viewLifecycleOwner, MenuListObserver<Any>(this))
        myViewModel.clickEvents.observe(viewLifecycleOwner, MenuObserver<Any>(this))

        layoutManager = LinearLayoutManager(context)
        with(binding) {
            menuList.layoutManager = layoutManager
            leadingIcon.scaleType = ImageView.ScaleType.FIT_START
            actionButton.visibility = myViewModel.getBottomNavVisibility()
        }



        // Held false during setup and set back to true at the end.
        isToggling = false

        for (it in myViewModel.menuItemTypes) {
            // Items with no matching case hit continue and get no entry, so the map holds only the
            // labelled items.
            labels[it] = when (it) {
                MenuItem.TOUCH_ID -> getString(R.string.menu_touch_id)
                MenuItem.INFORMATION -> getString(R.string.menu_item_info_retchiles)
                MenuItem.SETTINGS -> getString(R.string.menu_item_user_settings)
                MenuItem.DELETE_USER -> getString(R.string.menu_item_delete_user)
                MenuItem.CONTACT_US -> getString(R.string.menu_item_contact)
                // Both OTP variants share one label.
                MenuItem.OTP_WHEN_ONLINE, MenuItem.OTP -> getString(R.string.menu_item_normal_otp_login)
                MenuItem.OTP_WITH_DATA -> getString(R.string.menu_item_qr_otp_login)
                MenuItem.ADD_USER -> getString(R.string.menu_item_add_user)


                MenuItem.BIOMETRICS -> "Biometrics"
                MenuItem.LANGUAGE -> "Change Language"

                MenuItem.IMPRINT -> "Imprint"
                MenuItem.DISCLAIMER -> "Disclaimer"
                MenuItem.PRIVACY -> "Privacy"
                MenuItem.LEGAL -> "LEGAL"

                MenuItem.FACTORY_RESET -> "Factory Reset"

                else -> continue
            }
        }


        isBusy = false
        isToggling = true
        // Clears the activity-wide busy state once the menu is set up.
        mainViewModel.setBusy(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onActivityCreated assigns its view model.
        binding = DataBindingUtil.inflate(inflater, R.layout.menu_fragment, container, false)

        // The host activity must implement RouterInterface, or this cast throws.
        listener = activity as RouterInterface
        return binding.root
    }

    override fun handleMenuAction(itemName: UserAction, position: Int) {
        // When offline, only an error popup is shown and no request is sent.
        if (!NetworkMonitor.getInstance().checkNetworkStatus(requireContext()).isConnected()) {
            InfoUtil.showPopUp(
                requireContext(), DialogRequest.ShowPopup(
                    context!!.resources.getString(R.string.pop_up_common_error_title),
                    context!!.resources.getString(R.string.pop_up_error_message_no_network),
                    StatusType.ERROR,
                    context!!.resources.getString(R.string.pop_up_error_positive_button)

                )
            )
            return
        }

        // Each handled action clears isToggling before its request, so the pause that may follow
        // does not send a logout; other actions do nothing.
        when (itemName) {
            UserAction.CHANGE_PIN -> {

                isToggling = false
                listener.sendRequest(DoCustomPinChangeSdkModel("", "".toCharArray()))
            }
            UserAction.DELETE_USER -> {
                isToggling = false
                listener.sendRequest(CustomDeleteUserSdkRequest("", "".toCharArray()))
            }

            UserAction.CHANGE_USER_NAME -> {

                isToggling = false
                listener.sendRequest(
                    CustomChangeUserAliasSdkRequest(
                        "",
                        "".toCharArray()
                    )
                )
            }
            else -> {

            }
        }
    }

    override fun onToggleCheckChanged(itemName: MenuItem, position: Int, checked: Boolean) {
        Timber.d("onToggleCheckChanged $isToggling")
        // Set before the switch is handled, so a pause while the fingerprint dialog is open can
        // reach the logout checks.
        isToggling = true
        when (itemName) {

            MenuItem.TOUCH_ID -> {
                fingerprintDialog = FingerprintDialog()
                fingerprintDialog?.setCancelable(false)
                fingerprintDialog?.listener = this

                // If the fragment has no fragment manager, no dialog is shown, yet
                // fingerprintDialog still holds the new instance.
                fragmentManager?.let {
                    fingerprintDialog?.show(
                        it,
                        "TAG"
                    )
                }

            }

            else -> {
            }
        }

    }

    /**
     * Clears isToggling before going back, so the pause this causes does not send a logout.
     */
    override fun refreshMenu() {

        isToggling = false
        listener.goBack()

    }



    /** Applies the labels again, so the items (the fingerprint switch) show the stored state. */
    fun refreshLabels() = myViewModel.updateMenuLabels(labels)

    /** Set by MenuAdapter: the settings entry was the last one clicked. */
    @JvmField var isSettingsSelected = false

    /** Set by MenuAdapter: the settings submenu is open. */
    @JvmField var isSettingsExpanded = false
}
