/*
 * Binds the token layout to an OtpConfirmViewModel by routing clicks on six views to four of the
 * model's handlers. setTokenState, or setVariable with id 1, stores the model, sets bit 1 and
 * requests a rebind. executeBindings then reuses or creates one listener object per handler,
 * points each at the current model and attaches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpConfirmViewModel;

import com.mcbbank.mcb2faapps.R;

public class OtpWhenOnlineBinding extends BaseTokenBinding
{
  /**
   * Ids listed here fill slots 7 to 17. Slots 1 to 6 are not listed, so mapBindings finds those
   * six views by their binding tags, and the constructor clears those tags afterwards.
   */
  public static final SparseIntArray viewIndexes;
  public ArrowClickListener arrowListener;
  public CloseClickListener closeListener;
  public CopyClickListener copyListener;
  public CopyTextClickListener copyTextListener;

  static
  {
    SparseIntArray indexes = new SparseIntArray();
    viewIndexes = indexes;

    indexes.put(R.id.view8, 7);
    indexes.put(R.id.textView18, 8);
    indexes.put(R.id.textView19, 9);
    indexes.put(R.id.view10, 10);
    indexes.put(R.id.token_title_tv, 11);
    indexes.put(R.id.progressBar, 12);
    indexes.put(R.id.timer_text_tv, 13);
    indexes.put(R.id.remaining_time_title_tv, 14);
    indexes.put(R.id.tan_copy_lin_lay, 15);
    indexes.put(R.id.tan_copied_tv, 16);
    indexes.put(R.id.image_arrow, 17);
  }
  /**
   * Bit 1 marks a new tokenState and bit 2 a full invalidation. The -1 only lasts until the
   * constructor's invalidateAll replaces it with 2.
   */
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public OtpWhenOnlineBinding(androidx.databinding.DataBindingComponent bindingComponent,
                       View root){
    // 18 slots: the root at 0 plus indexes 1 to 17.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIndexes));
  }

  private OtpWhenOnlineBinding(androidx.databinding.DataBindingComponent bindingComponent,
                        View root,
                        Object[] bindings){
    super(bindingComponent, root, 0,
            (ImageView)bindings[1],
            (ImageView)bindings[6],
            (ImageView)bindings[17],
            (ImageView)bindings[5],
            (TextView)bindings[3],
            (ImageView)bindings[4],
            (TextView)bindings[2],
            (ProgressBar)bindings[12],
            (TextView)bindings[14],
            (TextView)bindings[16],
            (LinearLayout)bindings[15],
            (TextView)bindings[8],
            (TextView)bindings[9],
            (TextView)bindings[13],
            (TextView)bindings[11],
            (View)bindings[10],
            (View)bindings[7]);
    this.arrowImageView.setTag(null);
    this.copyTextImageView.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.copyImageView.setTag(null);
    this.closeTextView.setTag(null);
    this.closeImageView.setTag(null);
    this.copyTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long flags;
    // The flags are taken and cleared in one locked step. A setTokenState that arrives during the
    // bind then sets a fresh bit and gets its own pass instead of being lost.
    synchronized (this){
      flags=this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    OtpConfirmViewModel viewModel = this.tokenState;

    ArrowClickListener arrowClickListener = null;
    CopyTextClickListener copyTextClickListener = null;
    CopyClickListener copyClickListener = null;
    CloseClickListener closeClickListener = null;
    // Mask 0x3 covers both bits, so either a new model or invalidateAll rewires the listeners.
    // With a null model the four locals stay null, and the block below removes the click listener
    // from all six views.
    if ((flags & 0x3) != 0L && viewModel != null) {
      // Listener objects are created once and cached, so later passes only swap their viewModel.
      if (this.copyListener == null) {
        copyClickListener = new CopyClickListener();
        this.copyListener = copyClickListener;
      } else {
        copyClickListener = this.copyListener;
      }
      if (this.closeListener == null){
        closeClickListener = new CloseClickListener();
        this.closeListener = closeClickListener;
      } else {
        closeClickListener = this.closeListener;
      }
      if (this.arrowListener == null){
        arrowClickListener = new ArrowClickListener();
        this.arrowListener = arrowClickListener;
      } else {
        arrowClickListener = this.arrowListener;
      }
      if (this.copyTextListener == null){
        copyTextClickListener = new CopyTextClickListener();
        this.copyTextListener = copyTextClickListener;
      } else {
        copyTextClickListener = this.copyTextListener;
      }
      copyClickListener.viewModel = viewModel;
      closeClickListener.viewModel = viewModel;
      arrowClickListener.viewModel = viewModel;
      copyTextClickListener.viewModel = viewModel;
    }
    if ((flags & 0x3) != 0L){

      // closeTextView and closeImageView share closeClickListener, and copyTextImageView and
      // copyTextView share copyTextClickListener, so each pair triggers the same model handler.
      this.arrowImageView.setOnClickListener(arrowClickListener);
      this.copyTextImageView.setOnClickListener(copyTextClickListener);
      this.copyImageView.setOnClickListener(copyClickListener);
      this.closeTextView.setOnClickListener(closeClickListener);
      this.closeImageView.setOnClickListener(closeClickListener);
      this.copyTextView.setOnClickListener(copyTextClickListener);
    }
  }

  @Override
  public void setTokenState(OtpConfirmViewModel tokenState)
  {
    // The field is written before the dirty bit is set, so the bind that follows reads the new
    // model. notifyPropertyChanged(1) informs observers of property 1, and requestRebind schedules
    // executeBindings.
    this.tokenState = tokenState;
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
   * Overwrites the flags rather than OR-ing them. Setting 2 is enough because executeBindings
   * treats bits 1 and 2 alike under mask 0x3.
   */
  public void invalidateAll()
  {
    synchronized (this){
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * Sends arrowImageView clicks to onFirstClicked. Its viewModel is always set before the listener
   * is attached, because executeBindings attaches filled listeners only when the model is non-null
   * and attaches null otherwise.
   */
  public static class ArrowClickListener
    implements View.OnClickListener
  {
    public OtpConfirmViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onFirstClicked(view);
    }
  }

  /**
   * Sends clicks on both closeTextView and closeImageView to onFourthClicked.
   */
  public static class CloseClickListener
    implements View.OnClickListener
  {
    public OtpConfirmViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onFourthClicked(view);
    }
  }

  /**
   * Sends copyImageView clicks to onSecondClicked.
   */
  public static class CopyClickListener
    implements View.OnClickListener
  {
    public OtpConfirmViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onSecondClicked(view);
    }
  }

  /**
   * Sends clicks on copyTextImageView and copyTextView to onThirdClicked.
   */
  public static class CopyTextClickListener
    implements View.OnClickListener
  {
    public OtpConfirmViewModel viewModel;

    @Override
    public void onClick(View view)
    {
      this.viewModel.onThirdClicked(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable and is cast straight to OtpConfirmViewModel, so a value of
        // another type throws ClassCastException. Any other id returns false and leaves the
        // binding untouched.
        if (variableId == 1) {
            setTokenState((OtpConfirmViewModel) variable);
            return true;
        }
        return false;
    }
}
