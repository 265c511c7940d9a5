/*
 * Concrete binding for the fingerprint status layout that maps its views by id into a ten-slot
 * array and passes them to BaseFingerprintStatusBinding. It has no variables or observed fields,
 * so executeBindings only clears dirtyFlags and setVariable rejects every id. invalidateAll and
 * hasPendingBindings just track whether a rebind is still queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mcbbank.mcb2faapps.R;

public class FingerprintStatusBinding extends BaseFingerprintStatusBinding{

  public static final SparseIntArray viewIndexes;

  public long dirtyFlags = -1L;
  public final FrameLayout rootLayout;

  static{
    SparseIntArray indexes = new SparseIntArray();
    viewIndexes = indexes;
    indexes.put(R.id.fp_normal_layout, 1);
    indexes.put(R.id.title_tv, 2);
    indexes.put(R.id.fp_status_iv, 3);
    indexes.put(R.id.fp_status_tv, 4);
    indexes.put(R.id.cancel_tv, 5);
    indexes.put(R.id.fp_changed_layout, 6);
    indexes.put(R.id.textView21, 7);
    indexes.put(R.id.textView20, 8);
    indexes.put(R.id.invalidated_ok_tv, 9);
  }

  public FingerprintStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root){
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
  }

  /**
   * Casts follow the base constructor's order, not slot order: for example slot 3 (fp_status_iv)
   * becomes statusIcon and slot 4 becomes fpStatusTv.
   */
  private FingerprintStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings){
    super(bindingComponent, root, 0,
            (TextView)bindings[5],
            (ConstraintLayout)bindings[6],
            (ConstraintLayout)bindings[1],
            (ImageView)bindings[3],
            (TextView)bindings[4],
            (TextView)bindings[9],
            (TextView)bindings[8],
            (TextView)bindings[7],
            (TextView)bindings[2]);

    this.rootLayout = ((FrameLayout)bindings[0]);
    this.rootLayout.setTag(null);
    // setRootTag links this binding to root, and invalidateAll marks it dirty so that the first
    // executeBindings pass runs.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    synchronized (this){
      this.dirtyFlags = 0L;
    }

  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this){
      return this.dirtyFlags != 0L;
    }

  }

  public void invalidateAll()
  {
    synchronized (this){
      this.dirtyFlags = 1L;
    }

    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
