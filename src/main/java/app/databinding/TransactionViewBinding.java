/*
 * Abstract holder for a transaction layout bound to a DisplayDataViewModel. It keeps seven of the
 * nine views its constructor receives. A subclass such as TransactionViewBindingImpl supplies
 * setViewModel, which fills mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DisplayDataViewModel;

public abstract class TransactionViewBinding extends ViewDataBinding {
    public final Button acceptButton;
    public final Button rejectButton;
    public final TextView titleText;
    public final RecyclerView recyclerview;
    public final TextView timerText;
    public final ProgressBar timerProgressBar;
    public final TextView subtitleText;
    /**
     * Null until a subclass's setViewModel assigns it, so getViewModel can return null.
     */
    public DisplayDataViewModel mViewModel;

    /**
     * Three fields take a differently named parameter: titleText holds textView16, timerText holds
     * timerTv and subtitleText holds transactionTitleTv. textView17 and view4 are accepted but not
     * stored.
     */
    public TransactionViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button acceptButton, Button rejectButton, TextView textView16, RecyclerView recyclerview, TextView textView17, ProgressBar timerProgressBar, TextView timerTv, TextView transactionTitleTv, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.titleText = textView16;
        this.recyclerview = recyclerview;
        this.timerText = timerTv;
        this.timerProgressBar = timerProgressBar;
        this.subtitleText = transactionTitleTv;
    }

    public abstract void setViewModel(DisplayDataViewModel viewModel);

    /** The variable's getter: with setViewModel, the screens set it as the property viewModel. */
    public DisplayDataViewModel getViewModel() {
        return mViewModel;
    }
}
