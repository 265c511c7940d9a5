/*
 * Shows a one-time code passed in arguments, alongside a 120-second countdown driven by the shared
 * OtpTimer, and lets the user close, copy or regenerate the code. getInstance stores the code and
 * referrer in arguments, and the Koin-provided view model receives them as constructor parameters.
 * onCreateView must run before onActivityCreated, because it creates binding and mainViewModel,
 * which the observers use. View-model navigation events become RouterInterface dialogs on the
 * activity. pendingSync makes onPause request a logout unless a close or regenerate action already
 * cleared it.
 */
package app.fragments

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.interfaces.RouterInterface
import app.databinding.TokenBinding as FragmentWebToAppOtpWithoutDataBinding
import app.sdk.model.DoLogoutSdkModel
import app.sdk.model.RegenerateOtpWebToAppSdkRequest
import app.ui.state.OtpTimer
import app.viewmodel.MainViewModel
import app.viewmodel.WebToAppOtpViewModel as WebToAppOtpWithoutDataViewModel
import com.mcbbank.mcb2faapps.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WebToAppOtpFragment : Fragment() {
  /**
   * Set true by any tick above 30 seconds; the expiry styling at zero is applied only when this is
   * true.
   */
  var timerRunning: Boolean = false
  /**
   * Cleared by close, regenerate or the first pause, so onPause requests a logout dialog at most
   * once.
   */
  @JvmField
  var pendingSync: Boolean = true
  private lateinit var listener: RouterInterface
  lateinit var binding: FragmentWebToAppOtpWithoutDataBinding
  var resyncing: Boolean = false

  @JvmField
  var paused = true

  companion object {
    /**
     * The keys written here must match the ones the view model lambda reads. A fragment built
     * without this method passes two nulls.
     */
    fun getInstance(otp: String, transCommunicationReferrer: String): WebToAppOtpFragment {
      val fragment = WebToAppOtpFragment()
      val bundle = Bundle()
      bundle.putString("key_otp", otp)
      bundle.putString("key_referrer", transCommunicationReferrer)
      fragment.arguments = bundle
      return fragment
    }

    @JvmStatic
    fun getBinding(fragment: WebToAppOtpFragment) = fragment.binding

    @JvmStatic
    fun getListener(fragment: WebToAppOtpFragment) = fragment.listener

    @JvmStatic
    fun getMainViewModel(fragment: WebToAppOtpFragment) = fragment.mainViewModel

    @JvmStatic
    fun setResyncing(fragment: WebToAppOtpFragment, resyncing: Boolean) {
      fragment.resyncing = resyncing
    }
  }

  private lateinit var mainViewModel: MainViewModel


  /**
   * Created lazily by Koin on first access, with the otp and referrer arguments in that order.
   */
  private val myViewModel: WebToAppOtpWithoutDataViewModel by viewModel {
    parametersOf(
      arguments?.getString("key_otp"),
      arguments?.getString("key_referrer")
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    Timber.d("DISMISSED")
    // OtpTimer.instance is shared, so it is cancelled both here and in onDetach.
    OtpTimer.instance.cancel()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    Timber.d("DETACHED")
    OtpTimer.instance.cancel()
  }

  override fun onPause() {
    super.onPause()
    Timber.d("PAUSE")
    if(pendingSync) {
      listener.showDialog(DoLogoutSdkModel())
    }
    pendingSync = false
    paused = true
  }

  @SuppressLint("SetTextI18n")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The start value of 120 matches progressBar.max below, so each remaining second is one unit
    // of progress.
    OtpTimer.instance.start2(120)
    listener = activity as RouterInterface

    binding.viewModel = myViewModel
    // chunked(1) splits the code into single characters, so "1234" displays as "1 2 3 4".
    binding.copiedText.text = "${myViewModel.otp.chunked(1).joinToString(" ")}"
    binding.progressBar.max = 120
    mainViewModel.getNetworkDownLiveData().observe(this.viewLifecycleOwner, LoadingStateObserver<Boolean>(this))


    OtpTimer.secondsLeft.observe(this.viewLifecycleOwner, { it ->
      binding.progressBar.progress = it
      binding.timerTextTv.text = it.formatTimer()

      // At 30 seconds or fewer, the bar and the timer text turn red; above that, they use the
      // primary colour.
      if (it <= 30) {
        binding.progressBar.progressTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.progressBarRed
            )
        )
        binding.timerTextTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.progressBarRed
            )
        )

      } else {
        timerRunning = true
        binding.progressBar.progressTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        binding.timerTextTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
      }
      // At zero, the bar keeps a progress of 1 at half opacity, the texts turn grey and the timer
      // text is hidden.
      if (it == 0) {
        if (timerRunning) {
          binding.progressBar.progress = 1
          binding.progressBar.alpha = 0.5f
          binding.dividerView.setBackgroundColor(context!!.resources.getColor(R.color.disableBg))
          binding.copiedText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
          binding.remainingTimeText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
          binding.timerTextTv.visibility = View.GONE
          binding.secondsText.setTextColor(context!!.resources.getColor(R.color.warmGrey))
        }
      }
    })

    myViewModel.navigationEvents.observe(this.viewLifecycleOwner, a@{
      // consume() supplies the clicked view id; a null event gives null and matches no branch.
      when (it?.consume()) {
        R.id.close_iv -> {
          pendingSync = false
          listener.showDialog(DoLogoutSdkModel())
        }
        R.id.otp_tv -> return@a
        R.id.copy_tan_iv -> {
          binding.tanCopyLinLay.visibility = View.VISIBLE
          val otp = myViewModel.otp
          // The cast is nullable, so if no clipboard service exists, the copy is skipped through
          // the safe call.
          val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
          val clip = ClipData.newPlainText("OTP", otp)
          clipboard?.setPrimaryClip(clip)
          // TanCopyHider(this) is posted to run on the layout 2000 ms after the layout is made
          // visible.
          binding.tanCopyLinLay.postDelayed(
              TanCopyHider(this),
              2000L
          )
        }
        R.id.new_regen_iv, R.id.new_regen_btn -> {

          // Cleared before the dialog, so the pause the dialog may cause does not request a second
          // logout.
          pendingSync = false
          Timber.i("Resync reached Offline? ${mainViewModel.isQrEnabled()}")
          // A regenerate request is sent when QR is enabled or the O flag is unset; otherwise the
          // user gets a logout dialog.
          if (mainViewModel.isQrEnabled() || !mainViewModel.isOFlagSet()) {
            listener.showDialog(RegenerateOtpWebToAppSdkRequest())
          } else {
            listener.showDialog(DoLogoutSdkModel())
          }
        }
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding =
      DataBindingUtil.inflate(
          inflater,
          R.layout.fragment_web_to_app_otp_without_data,
          container,
          false
      )
    // Makes this fragment the lifecycle owner, so LiveData-backed expressions in the layout update
    // while it is active.
    binding.lifecycleOwner = this
    binding.viewModel = myViewModel
    mainViewModel = ViewModelProvider(activity!!).get(MainViewModel::class.java)
    return binding.root

  }

  /**
   * The value is split into minutes and seconds. For example, 95 gives minute 1 and seconds 35 and
   * uses the minute format; 45 gives minute 0 and uses the seconds-only format with 45.
   */
  private fun Int.formatTimer(): String {
    val minute = TimeUnit.SECONDS.toMinutes(toLong())
    val seconds = this % 60

    return when {
      minute.toInt() != 0 -> {
        context?.resources?.getString(R.string.remaining_timer_format)?.let { format ->
          String.format(format, minute, seconds)
        }
      }
      else -> {
        context?.resources?.getString(R.string.remaining_timer_sec_format)?.let { format ->
          String.format(format, seconds)
        }
      }
    } as String
  }
}
