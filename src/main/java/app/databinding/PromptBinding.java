/*
 * Binds a prompt layout to an ActionViewModel so that taps on iconView and actionButton both call
 * the model's onViewClicked. setViewModel, called directly or through setVariable with id 1,
 * stores the model, sets bit 1 and requests a rebind. executeBindings then reuses one cached
 * PromptClickListener, points it at the model and attaches it to both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ActionViewModel;

import com.mcbbank.mcb2faapps.R;

public class PromptBinding extends FormBaseBinding
{
  public static final SparseIntArray viewIndexes;
  public PromptClickListener promptListener;

  /**
   * Ids fill slots 3 to 6. Slots 1 and 2 are not listed, so mapBindings takes those views from
   * their binding tags, which the constructor clears afterwards.
   */
  static
  {
    SparseIntArray indexes = new SparseIntArray();
    viewIndexes = indexes;
    indexes.put(R.id.view14, 3);
    indexes.put(R.id.textView31, 4);
    indexes.put(R.id.textView32, 5);
    indexes.put(R.id.view28, 6);
  }
  public long dirtyFlags=-1;
  public final ConstraintLayout rootLayout;

  public PromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // 7 slots: the root at 0 plus indexes 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexes));
  }

  private PromptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (ImageView)bindings[1], (Button)bindings[2], (TextView)bindings[4], (TextView)bindings[5], (View)bindings[3], (View)bindings[6]);
    this.iconView.setTag(null);
    this.actionButton.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long flags;

    synchronized(this){
      // Reading and zeroing the flags together under the lock means a setViewModel during the bind
      // raises a new bit and gets its own pass.
      flags=this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    ActionViewModel viewModel = this.viewModel;
    PromptClickListener promptClickListener = null;

    // Mask 0x3 matches a new model (bit 1) or invalidateAll (bit 2). With a null model
    // promptClickListener stays null, so both views lose their click listener.
    if (((flags & 0x3) != 0L) && (viewModel != null)) {
      if (this.promptListener == null) {
        promptClickListener = new PromptClickListener();
        this.promptListener = promptClickListener;
      } else {
        promptClickListener = this.promptListener;
      }
      promptClickListener.viewModel = viewModel;
    }
    if ((flags & 0x3) != 0L){
      this.iconView.setOnClickListener(promptClickListener);
      this.actionButton.setOnClickListener(promptClickListener);
    }
  }

  @Override
  public void setViewModel(ActionViewModel viewModel)
  {
    // The model is stored before the bit is raised, so the scheduled executeBindings reads it.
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
      return this.dirtyFlags != 0;
    }

  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  /**
   * Sets the flags to 2 instead of OR-ing, which still falls inside the 0x3 mask that
   * executeBindings checks.
   */
  public void invalidateAll()
  {

    synchronized (this){
      this.dirtyFlags = 2L;
    }
    requestRebind();

  }

  public static class PromptClickListener
    implements View.OnClickListener
  {
    public ActionViewModel viewModel;

    /**
     * Clicks only reach this listener after executeBindings has given it a non-null model.
     */
    @Override
    public void onClick(View view)
    {
      this.viewModel.onViewClicked(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((ActionViewModel) variable);
            return true;
        }
        return false;
    }
}
