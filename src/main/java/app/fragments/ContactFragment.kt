/*
 * Shows a data-bound screen with a view model scoped to this fragment and a MainViewModel shared
 * with the hosting activity, which must implement RouterInterface. onCreateView creates the
 * binding first, and onActivityCreated then wires the view model, listener and navigation observer
 * into it. When the fragment pauses while syncOnResume is still set, the shared model reports not
 * paused and key ready, and no SDK wait is pending, it asks the activity to show a logout dialog.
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
import app.databinding.BaseStatusBinding as ContactFragmentBinding
import app.sdk.model.DoLogoutSdkModel
import app.viewmodel.PhoneDialViewModel as ContactViewModel
import app.viewmodel.MainViewModel
import com.mcbbank.mcb2faapps.R

class ContactFragment : Fragment() {

  private lateinit var viewModel: ContactViewModel
  private lateinit var binding: ContactFragmentBinding
  private lateinit var listener: RouterInterface
  private lateinit var mainViewModel: MainViewModel
  /**
   * Cleared on every pause, so each onActivityCreated allows at most one logout request from
   * onPause.
   */
  @JvmField var syncOnResume: Boolean = true

  companion object {
    fun getInstance(): ContactFragment {
      return ContactFragment()
    }

    @JvmStatic
    fun getListener(fragment: ContactFragment) = fragment.listener
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // All four checks must pass. For example, if isSdkWaiting() is true, no dialog is shown, and
    // the flag is still cleared below.
    if (syncOnResume && !mainViewModel.isPaused() && mainViewModel.isKeyReady() && !mainViewModel.isSdkWaiting()) {
      listener.showDialog(DoLogoutSdkModel())
    }
    syncOnResume = false
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
    // The activity-scoped provider returns the same MainViewModel instance that the activity and
    // its other fragments get. activity!! throws if the fragment is not attached.
    mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
    binding.viewModel = viewModel
    // The cast throws ClassCastException if the host activity does not implement RouterInterface.
    listener = activity as RouterInterface
    viewModel.navigationEvents.observe(viewLifecycleOwner, CloseMenuObserver<Any>(this))
    syncOnResume = true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.contact_fragment, container, false)
    return binding.root
  }
}
