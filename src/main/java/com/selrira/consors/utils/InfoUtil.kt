/*
 * Keeps at most one dialog of each kind (popup alert, bottom sheet, progress, countdown) in shared
 * fields, so any caller can show or close them without holding a reference. showPopUp turns a
 * DialogRequest into a non-cancelable alert, or closes the popup and bottom sheet on Hidden.
 * showProgress reuses a visible progress dialog and only changes its message. Each dismiss method
 * closes its dialog and nulls its field, so the next show builds a fresh one. dismissAll chains
 * all four dismiss methods, and onDestroy runs it on ON_DESTROY once the object is registered as a
 * lifecycle observer.
 */
package com.selrira.consors.utils

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.state.DialogRequest
import app.ui.state.StatusType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selrira.consors.MainActivity
import com.mcbbank.mcb2faapps.R
import java.util.Locale

object InfoUtil : LifecycleObserver {
    var progressDialog: ProgressDialog? = null
    var bottomDialog: BottomSheetDialog? = null
    var alertDialog: AlertDialog? = null
    var countdownDialog: AlertDialog? = null

    /**
     * Runs for 3000 ms with 1000 ms ticks. Only onFinish acts, so the countdown dialog closes
     * three seconds after the timer is started.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            dismissCountdown()
        }
    }

    /**
     * Each ShowPopup replaces any current popup. Hidden leaves the progress and countdown dialogs
     * open.
     */
    fun showPopUp(context: Context, popUp: DialogRequest) {
        when (popUp) {
            is DialogRequest.ShowPopup -> {
                // Dismissing first keeps the alertDialog field from pointing at an older dialog
                // that is still on screen.
                dismissPopUp()

                val dialogBuilder = AlertDialog.Builder(context, R.style.DialogStyle)
                val dialogView: View

                // INFO fills in both buttons. Every other status type sets only the title, the
                // message and the positive button, and leaves the layout's negative button
                // untouched.
                when (popUp.alertType) {
                    StatusType.INFO -> {
                        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_info_alert, null, false)

                        dialogView.apply {
                            val title = findViewById<TextView>(R.id.title_tv)!!
                            val message = findViewById<TextView>(R.id.message_tv)!!
                            val btnPositive = findViewById<TextView>(R.id.positive_btn_tv)!!
                            val btnNegative = findViewById<TextView>(R.id.negative_btn_tv)!!

                            title.text = popUp.title
                            message.text = popUp.message
                            btnPositive.text = popUp.positiveText.uppercase(Locale.getDefault())
                            btnPositive.setOnClickListener {
                                // The listener reads alertDialog when the button is clicked, and
                                // by then the field holds the dialog created below. The callback
                                // receives that dialog so it can dismiss it.
                                popUp.positiveCallback.invoke(alertDialog!!, DialogInterface.BUTTON_POSITIVE)
                            }

                            // A null negativeText gives the button null text.
                            btnNegative.text = popUp.negativeText?.uppercase(Locale.getDefault())
                            btnNegative.setOnClickListener {
                                popUp.negativeCallback.invoke(alertDialog!!, DialogInterface.BUTTON_NEGATIVE)
                            }
                        }
                    }
                    else -> {
                        // This branch needs context to be a MainActivity, because any other
                        // Context throws ClassCastException at the cast.
                        dialogView = (context as MainActivity).layoutInflater.inflate(R.layout.dialog_bottom_info_alert, null)

                        dialogView.apply {
                            val title = findViewById<TextView>(R.id.title_tv)!!
                            val message = findViewById<TextView>(R.id.message_tv)!!
                            val btnPositive = findViewById<TextView>(R.id.positive_btn_tv)!!

                            title.text = popUp.title
                            message.text = popUp.message
                            btnPositive.text = popUp.positiveText.uppercase(Locale.getDefault())
                            btnPositive.setOnClickListener {
                                popUp.positiveCallback.invoke(alertDialog!!, DialogInterface.BUTTON_POSITIVE)
                            }
                        }
                    }
                }

                dialogBuilder.setView(dialogView)
                alertDialog = dialogBuilder.create()

                val backgroundColor = ColorDrawable(Color.TRANSPARENT)
                // A transparent background inset by 60 pixels on every side lets the layout's own
                // shape show with a margin, while setLayout stretches the window to full width.
                val insetDrawable = InsetDrawable(backgroundColor, 60)
                alertDialog?.window?.setBackgroundDrawable(insetDrawable)
                alertDialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                alertDialog?.show()
                // Cancel on back and cancel on outside touch are both disabled, so the popup
                // closes only through its buttons or a dismiss call.
                alertDialog?.setCancelable(false)
                alertDialog?.setCanceledOnTouchOutside(false)
            }
            is DialogRequest.Hidden -> {
                dismissPopUp()
                dismissBottomDialog()
            }
        }
    }

    fun showProgress(context: Context, message: String) {
        // If a progress dialog is already showing, only its message is replaced. Otherwise a new
        // non-cancelable one is built from the given context and overwrites any stale reference.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.setMessage(message)
        } else {
            progressDialog = ProgressDialog(context)
            progressDialog?.setMessage(message)
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        }
    }

    fun dismissPopUp() {
        alertDialog?.dismiss()
        alertDialog = null
    }

    fun dismissBottomDialog() {
        bottomDialog?.dismiss()
        bottomDialog = null
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun dismissCountdown() {
        // Cancelling the timer stops a pending onFinish from later closing a countdown dialog
        // shown after this one.
        countDownTimer.cancel()
        countdownDialog?.dismiss()
        countdownDialog = null
    }

    /** Closes every dialog held here (a screen change leaves none open). */
    fun dismissAll() {
        dismissPopUp()
        dismissBottomDialog()
        dismissProgress()
        dismissCountdown()
    }

    /**
     * Every dialog held here is dismissed and all references are dropped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismissAll()
    }

    /** The object itself, as the Java observers name it (InfoUtil.instance). */
    @JvmField
    val instance: InfoUtil = this
}
