/*
 * Runs a transaction PIN entry screen that shows a countdown from TimerManager and can start a
 * fingerprint sheet that works on a stored encrypted password. getInstance packs the arguments
 * that Koin passes into PinEntryViewModel. onActivityCreated takes the host activity as
 * AuthCallback, gets the activity-scoped MainViewModel and attaches observers for clicks and PIN
 * errors. A fingerprint result goes through onPinEntered, which sets the SDK flag and hands the
 * password to the host. awaitingFingerprint and fingerprintSheet are shared by
 * startFingerprintAuth, the sheet callbacks and onPause, so a second sheet cannot start while one
 * is pending.
 */
package app.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.callback.AuthCallback
import app.databinding.PinInputViewBinding
import app.interfaces.RouterInterface
import app.sdk.model.PinRequiredSdkRequest
import app.ui.state.MaskedPasswordTransformation
import app.ui.state.TimerManager
import app.viewmodel.MainViewModel
import app.viewmodel.PinEntryViewModel
import com.selrira.midapp.ast.api.enums.AstConfirmation
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TransactionPinRequiredFragment : Fragment(), FingerprintBottomSheet.PinBottomSheetListener
{
   // The keys must match those written in getInstance; if there is no arguments bundle, every
   // parameter here is null.
   private val viewModel: PinEntryViewModel by viewModel {
      parametersOf(
         arguments?.getString("key_user_id"),
         arguments?.getBoolean("key_biometrics_enabled", false),
         arguments?.getString("key_encrypted_pass")
      )
   }
   private lateinit var binding: PinInputViewBinding
   // listener and mainViewModel are assigned only in onActivityCreated, so onPinEntered and
   // getListener throw if they run before it.
   private lateinit var listener: AuthCallback
   private lateinit var mainViewModel: MainViewModel

   companion object
   {
      fun getInstance(userId: String, biometricsEnabled: Boolean, encryptedPass: String): TransactionPinRequiredFragment
      {
         // Storing the values in the arguments bundle rather than in fields lets them survive
         // re-creation of the fragment by the system.
         return TransactionPinRequiredFragment().apply {
            arguments = Bundle().apply {
               putString("key_user_id", userId)
               putBoolean("key_biometrics_enabled", biometricsEnabled)
               putString("key_encrypted_pass", encryptedPass)
            }
         }
      }

      // PinConfirmObserver's and TransPinErrorObserver's reach into the screen; the host activity
      // is the router (RouterInterface extends AuthCallback)
      @JvmStatic
      fun getListener(fragment: TransactionPinRequiredFragment) = fragment.listener as RouterInterface

      // getBinding throws if it is called before onCreateView has assigned binding.
      @JvmStatic
      fun getBinding(fragment: TransactionPinRequiredFragment) = fragment.binding

      @JvmStatic
      fun getViewModelOf(fragment: TransactionPinRequiredFragment) = fragment.viewModel

      // This goes through the same pending-sheet guard as the automatic start in
      // onActivityCreated.
      @JvmStatic
      fun triggerFingerprint(fragment: TransactionPinRequiredFragment) = fragment.startFingerprintAuth()
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View
   {
      binding = DataBindingUtil.inflate(
         inflater,
         R.layout.transaction_pin_required_fragment,
         container,
         false
      )
      return binding.root
   }

   override fun onDestroyView()
   {
      super.onDestroyView()
   }

   override fun onPause()
   {
      super.onPause()
      // The view model's PIN is cleared, and the pending sheet is dropped and its flag reset, so a
      // later start can show a fresh sheet.
      viewModel.clearPin()
      awaitingFingerprint = false
      fingerprintSheet?.dismiss()
   }

   private var fingerprintSheet: FingerprintBottomSheet? = null
   private var awaitingFingerprint = false


   private fun startFingerprintAuth()
   {
      // onPinEntered, onAuthCancelled and onPause clear the flag; onAuthFailed leaves it set, so a
      // failed scan keeps this sheet as the pending one.
      if (awaitingFingerprint) return
      awaitingFingerprint = true

      val sheet = FingerprintBottomSheet.newInstance().apply {
         isCancelable = false
         startFingerprint(
            fpPopupTitle = FingerprintBottomSheet.FpPopupType.LOGIN,
            fpReason   = FingerprintBottomSheet.FpMode.DECRYPT,
            password   = viewModel.encryptedPass!!.toCharArray(),
            authListener = this@TransactionPinRequiredFragment
         )
      }
      fingerprintSheet = sheet
      // The sheet is only shown while the fragment is attached to a manager
      val fm = fragmentManager ?: return
      sheet.show(fm, "FingerprintBottomSheet")
   }

   override fun onPinEntered(password: CharArray)
   {
      fingerprintSheet?.dismiss()
      awaitingFingerprint = false
      // The shared flag is set before the host receives the request.
      mainViewModel.setSdkFlag(true)
      // The password delivered by the sheet is wrapped with an OK confirmation and passed to the
      // host activity.
      listener.showDialog(PinRequiredSdkRequest(
         AstConfirmation.OK, password
      ))
   }

   override fun onAuthFailed()
   {
   }

   override fun onAuthCancelled()
   {
      awaitingFingerprint = false
   }

   override fun onActivityCreated(savedInstanceState: Bundle?)
   {
      super.onActivityCreated(savedInstanceState)
      listener = activity as AuthCallback
      binding.lifecycleOwner = this
      binding.viewModel = viewModel
      binding.passwordInput.transformationMethod = MaskedPasswordTransformation()

      // The maximum equals the full timer length, so the bar shrinks as secondsLeft falls.
      binding.progressBar.max = TimerManager.seconds
      mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
      TimerManager.secondsLeft.observe(viewLifecycleOwner, Observer { otpSecondsRemaining ->
         binding.titleText.text = "$otpSecondsRemaining Sek"
         binding.progressBar.progress = otpSecondsRemaining
         // At 31 seconds the bar and title keep colorPrimary; from 30 seconds down, both turn red.
         val color = if (otpSecondsRemaining <= 30)
            R.color.progressBarRed else R.color.colorPrimary
         binding.progressBar.progressTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), color))
         binding.titleText.setTextColor(
            ContextCompat.getColor(requireContext(), color)
         )
      })

      // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
      viewModel.clicks.observe(viewLifecycleOwner, PinConfirmObserver<Any>(this))
      viewModel.pinError.observe(viewLifecycleOwner, TransPinErrorObserver<Any>(this))

      // The fingerprint sheet opens automatically only when the view model's visible flag is true.
      if (viewModel.visible)
      {
         startFingerprintAuth()
      }

   }
}
