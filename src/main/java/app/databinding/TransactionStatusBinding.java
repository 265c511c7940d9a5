/*
 * Binds a transaction status layout to a TransactionViewModel by wiring three click targets.
 * acceptButton calls onPrimaryClicked, rejectButton calls onTertiaryClicked and closeIcon calls
 * onSecondaryClicked. setViewModel, or setVariable with id 1, stores the model, sets bit 1 and
 * requests a rebind. executeBindings then reuses three cached listener objects, updates their
 * model and attaches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TransactionViewModel;

import com.mcbbank.mcb2faapps.R;

public class TransactionStatusBinding extends TimerBaseBinding
{
  public static final SparseIntArray viewIndexes;
  public PrimaryClickListener primaryListener;
  public SecondaryClickListener secondaryListener;
  public TertiaryClickListener tertiaryListener;
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  /**
   * Ids fill slots 4 to 14. Slots 1 to 3 are not listed, so mapBindings takes those views from
   * their binding tags, and the constructor clears tags on acceptButton, closeIcon and
   * rejectButton.
   */
  static
  {
    SparseIntArray indexes = new SparseIntArray();
    viewIndexes = indexes;
    indexes.put(R.id.view9, 4);
    indexes.put(R.id.title_tv, 5);
    indexes.put(R.id.textView28, 6);
    indexes.put(R.id.trans_recyclerview, 7);
    indexes.put(R.id.accepted_time_tv, 8);
    indexes.put(R.id.timer_tv, 9);
    indexes.put(R.id.progress_bar, 10);
    indexes.put(R.id.textView74, 11);
    indexes.put(R.id.seconds_tv, 12);
    indexes.put(R.id.accepted_group, 13);
    indexes.put(R.id.waiting_group, 14);
  }

  public TransactionStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // 15 slots: the root at 0 plus indexes 1 to 14.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIndexes));
  }

  private TransactionStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Casts follow TimerBaseBinding's argument order rather than slot order. For example, slot 13
    // (accepted_group) is the second argument and slot 14 (waiting_group) is the last.
    super(bindingComponent, root, 0, (Button)bindings[2], (Group)bindings[13], (TextView)bindings[8], (ImageView)bindings[1], (Button)bindings[3], (ProgressBar)bindings[10], (TextView)bindings[12], (TextView)bindings[6], (TextView)bindings[11], (TextView)bindings[9], (TextView)bindings[5], (RecyclerView)bindings[7], (View)bindings[4], (Group)bindings[14]);

    this.acceptButton.setTag(null);
    this.closeIcon.setTag(null);
    this.rejectButton.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long flags;
    // Flags are read and zeroed in one locked step, so a setViewModel during the bind sets a new
    // bit that triggers another pass.
    synchronized (this){
      flags=this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    TransactionViewModel viewModel = this.viewModel;
    TertiaryClickListener tertiaryClickListener = null;
    SecondaryClickListener secondaryClickListener = null;
    PrimaryClickListener primaryClickListener = null;
    // Either bit 1 or bit 2 rewires the listeners. When the model is null the three locals stay
    // null, so the two buttons and the icon are left without click listeners.
    if ((flags & 0x3) != 0L && viewModel != null) {
      // Listeners are created on first use and kept, so later binds only replace their viewModel.
      if (this.primaryListener == null) {
        primaryClickListener = new PrimaryClickListener();
        this.primaryListener = primaryClickListener;
      } else {
        primaryClickListener = this.primaryListener;
      }
      if (this.tertiaryListener == null){
        tertiaryClickListener = new TertiaryClickListener();
        this.tertiaryListener = tertiaryClickListener;
      } else {
        tertiaryClickListener = this.tertiaryListener;
      }
      if (this.secondaryListener == null){
        secondaryClickListener = new SecondaryClickListener();
        this.secondaryListener = secondaryClickListener;
      } else {
        secondaryClickListener = this.secondaryListener;
      }
      primaryClickListener.viewModel = viewModel;
      tertiaryClickListener.viewModel = viewModel;
      secondaryClickListener.viewModel = viewModel;
    }
    if ((flags & 0x3) != 0L){

      this.acceptButton.setOnClickListener(primaryClickListener);
      this.closeIcon.setOnClickListener(tertiaryClickListener);
      this.rejectButton.setOnClickListener(secondaryClickListener);
    }
  }

  @Override
  public void setViewModel(TransactionViewModel viewModel)
  {
    // Writing the field before raising bit 1 means the scheduled executeBindings reads this model.
    this.viewModel = viewModel;
    synchronized (this){
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this){
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  /**
   * Replaces the flags with 2, which the 0x3 mask in executeBindings treats like a new model.
   */
  public void invalidateAll()
  {
    synchronized (this){
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  public static class PrimaryClickListener
    implements View.OnClickListener
  {
    public TransactionViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onPrimaryClicked(view);
    }
  }

  /**
   * Attached to rejectButton, although its click goes to onTertiaryClicked.
   */
  public static class SecondaryClickListener
    implements View.OnClickListener
  {
    public TransactionViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onTertiaryClicked(view);
    }
  }

  /**
   * Attached to closeIcon, although its click goes to onSecondaryClicked.
   */
  public static class TertiaryClickListener
    implements View.OnClickListener
  {
    public TransactionViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onSecondaryClicked(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted and cast to TransactionViewModel, so a value of another type
        // throws ClassCastException.
        if (variableId == 1) {
            setViewModel((TransactionViewModel) variable);
            return true;
        }
        return false;
    }
}
