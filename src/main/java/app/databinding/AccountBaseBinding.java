/*
 * Holds the views of a layout with several texts, two icons, a seconds text, a copy layout and a
 * timer progress bar, together with the OtpWithDataViewModel that a subclass binds into them. The
 * constructor passes the binding component, root and observable-field count to ViewDataBinding and
 * keeps eleven of the supplied views in public final fields, while viewModel stays mutable for
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpWithDataViewModel;

public abstract class AccountBaseBinding extends ViewDataBinding {
  /**
   * Not final, so the concrete binding's setViewModel can replace it and then schedule a rebind.
   */
  public OtpWithDataViewModel viewModel;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView actionView;
  public final TextView labelView;
  public final ImageView iconView;
  public final ImageView secondaryIconView;
  public final TextView detailView;
  public final TextView summaryView;
  public final TextView secondsTv;
  public final LinearLayout tanCopyLinLay;
  public final ProgressBar timerProgressBar;

  public AccountBaseBinding(Object bindingComponent, View mapRoot, int localFieldCount,
      TextView titleView,
      TextView subtitleView,
      TextView actionView,
      TextView labelView,
      ImageView iconView,
      ImageView secondaryIconView,
      ImageView extraIcon,
      TextView detailView,
      TextView summaryView,
      TextView footerView,
      TextView extraText1,
      LinearLayout contentLayout,
      TextView extraText2,
      TextView extraText3,
      TextView extraText4,
      TextView extraText5,
      ProgressBar progressBar,
      TextView extraText6,
      View extraView1,
      View extraView2
  ) {
    super(bindingComponent, mapRoot, localFieldCount);

    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.labelView = labelView;
    this.iconView = iconView;
    this.secondaryIconView = secondaryIconView;
    this.detailView = detailView;
    this.summaryView = summaryView;
    // secondsTv is filled from the footerView argument, and the next two fields from contentLayout
    // and progressBar, so the argument order decides which view each field holds.
    this.secondsTv = footerView;
    this.tanCopyLinLay = contentLayout;
    this.timerProgressBar = progressBar;
  }

  public abstract void setViewModel(OtpWithDataViewModel viewModel);
}
