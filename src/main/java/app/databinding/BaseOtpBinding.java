/*
 * Abstract base that a concrete binding calls with views already pulled from the layout. The
 * constructor copies fifteen of them into final fields, several under names that differ from their
 * argument, and otpState is filled later through the abstract setOtpState.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpWithDataAcceptedViewModel;

/**
 * Views of the OTP layout plus otpState, the OtpWithDataAcceptedViewModel given through setOtpState.
 */
public abstract class BaseOtpBinding extends ViewDataBinding
{
  public final Button actionButton;
  public final Group aspectRatio;
  public final TextView constraintLayout;
  public final TextView constraintLayout2;
  public final TextView constraintLayout3;
  public final TextView constraintLayout4;
  public final TextView countDownTextView;
  public final ImageView iconImageView;
  public final Button photoImageView2;
  /**
   * orderTypeTv, progressBar2, otpTv and secondsTv are TextViews. Only progressBar is a ProgressBar,
   * while aspectRatio and progressBar5 are Groups.
   */
  public final TextView orderTypeTv;
  public final TextView progressBar2;
  public final TextView otpTv;
  public final ProgressBar progressBar;
  public final TextView secondsTv;
  public final Group progressBar5;

  /**
   * Starts as null and is never written by this class, so only a subclass's setOtpState or a
   * direct assignment fills it.
   */
  public OtpWithDataAcceptedViewModel otpState;

  /**
   * Arguments are not in field order. constraintLayout4 comes before countDownTextView and
   * constraintLayout2, the argument named progressBar fills orderTypeTv, textView5 fills otpTv,
   * progressBar3 fills the ProgressBar field and progressBar4 fills secondsTv. Many arguments
   * share the TextView type, so only the caller's order decides which view lands in which field.
   */
  public BaseOtpBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, Group aspectRatio, TextView constraintLayout4, TextView countDownTextView, TextView constraintLayout2, TextView constraintLayout3, TextView constraintLayout, ImageView iconImageView, Button photoImageView2, TextView progressBar, TextView textView5, TextView progressBar2, ProgressBar progressBar3, TextView progressBar4, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, View view13, Group progressBar5)
  {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.aspectRatio = aspectRatio;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.countDownTextView = countDownTextView;
    this.iconImageView = iconImageView;
    this.photoImageView2 = photoImageView2;
    this.orderTypeTv = progressBar;
    this.progressBar2 = progressBar2;
    this.otpTv = textView5;
    this.progressBar = progressBar3;
    this.secondsTv = progressBar4;
    this.progressBar5 = progressBar5;
  }


  public abstract void setOtpState(OtpWithDataAcceptedViewModel otpState);
}
