/*
 * Holds the views of a layout with accept and decline buttons, a progress bar, several texts and a
 * RecyclerView of items, together with the MenuViewModel a subclass binds into them. The
 * constructor forwards the component, root and field count to ViewDataBinding and keeps nine of
 * the given views in public final fields, while the model stays mutable for setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.MenuViewModel;

public abstract class HistoryBaseBinding extends ViewDataBinding {
  public MenuViewModel viewModel;
  public final Button acceptBtn;
  public final TextView labelView;
  public final Button declineBtn;
  public final TextView moreTextview;
  public final ProgressBar progressBar;
  public final TextView countdownTextview;
  public final TextView debugTextview;
  public final TextView txtTextview;
  public final RecyclerView itemsList;

  public HistoryBaseBinding(Object bindingComponent,
      View mapRoot, int localFieldCount, Button acceptBtn, Group group, TextView labelView,
      ImageView alertView,
      Button declineBtn,
      TextView finTextview, ProgressBar progressbar, TextView countdownTextview, TextView labelTextview,
      TextView extraTextview, TextView debugTextview, TextView txtTextview, RecyclerView list, View lineView,
      Group groupFile) {
    super(bindingComponent, mapRoot, localFieldCount);

    this.acceptBtn = acceptBtn;
    this.labelView = labelView;
    this.declineBtn = declineBtn;
    // moreTextview is filled from the finTextview argument and itemsList from list, so callers
    // must pass the views in this parameter order.
    this.moreTextview = finTextview;
    this.progressBar = progressbar;
    this.countdownTextview = countdownTextview;
    this.debugTextview = debugTextview;
    this.txtTextview = txtTextview;
    this.itemsList = list;
  }

  public abstract void setViewModel(MenuViewModel viewModel);
}
