package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TransactionViewModel;

/**
 * Base binding for timer status notices.
 */
public abstract class TimerBaseBinding extends ViewDataBinding {
    /**
     * The seven view fields are final and assigned once in the constructor. Only viewModel can
     * change after construction.
     */
    public final Button acceptButton;

    public final ImageView closeIcon;

    public final Button rejectButton;

    public final ProgressBar progressBar;

    public final TextView secondsTv;

    public final TextView titleTv;

    public final RecyclerView recyclerView;

    public TransactionViewModel viewModel;

    /**
     * Creates a base timer binding with the provided views.
     *
     * @param _bindingComponent Component used to bind view instances.
     * @param _root             The layout being bound.
     * @param _localFieldCount  Field count provided by generated bindings.
     * @param acceptButton      Accept action button view.
     * @param view9             Group of views.
     * @param acceptedTimeTv    Accepted time text view.
     * @param closeIcon         Close icon view.
     * @param rejectButton      Reject action button view.
     * @param progressBar       Progress indicator view.
     * @param secondsTv         Seconds countdown view.
     * @param rootLayout        Text view.
     * @param textView74        Helper text view.
     * @param timerTv           Timer text view.
     * @param titleTv           Title text view.
     * @param recyclerView      Details list view.
     * @param view              Helper view used by the layout.
     * @param _all              Group of views.
     */
    public TimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button acceptButton, Group view9, TextView acceptedTimeTv, ImageView closeIcon, Button rejectButton, ProgressBar progressBar, TextView secondsTv, TextView rootLayout, TextView textView74, TextView timerTv, TextView titleTv, RecyclerView recyclerView, View view, Group _all) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.closeIcon = closeIcon;
        this.rejectButton = rejectButton;
        this.progressBar = progressBar;
        this.secondsTv = secondsTv;
        this.titleTv = titleTv;
        this.recyclerView = recyclerView;
    }

    /**
     * Updates the view model bound to this layout.
     *
     * @param ViewModel The view model to attach.
     */
    public abstract void setViewModel(TransactionViewModel ViewModel);

}
