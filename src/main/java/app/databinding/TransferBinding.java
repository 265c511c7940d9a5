/*
 * Binds a transfer layout to a UserDetailsViewModel. One cached EditClickListener sends clicks on
 * five views to onViewClicked, while the model's getStatus and getUserDetails LiveData fill
 * dialog_title_templates and buttonBarButton. Both LiveData objects are registered as local fields
 * 0 and 1. A change to either calls onFieldChange, which sets only that field's dirty bit, so
 * executeBindings redoes just the matching text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.UserDetailsViewModel;

import com.mcbbank.mcb2faapps.R;

public class TransferBinding extends BaseTransferBinding
{
  public static final SparseIntArray viewIndexes;
  public EditClickListener editListener;

  static
  {
    SparseIntArray indexes = new SparseIntArray();
    viewIndexes = indexes;
    indexes.put(R.id.view13, 8);
    indexes.put(R.id.textView29, 9);
    indexes.put(R.id.textView30, 10);
    indexes.put(R.id.imageView4, 11);
    indexes.put(R.id.view19, 12);
  }
  // Dirty bits: 1 = status data, 2 = user details data, 4 = view model, 8 = rebind all.
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public TransferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root)
  {
    // 13 slots: the root at 0, ids at 8 to 12, and slots 1 to 7 taken from binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexes));
  }

  private TransferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // localFieldCount is 2 because executeBindings registers status at field 0 and user details at
    // field 1. The casts follow BaseTransferBinding's order, so slot 11 (imageView4) comes before
    // slot 6, which becomes button.
    super(bindingComponent, root, 2, (ImageView)bindings[4], (Button)bindings[2], (Button)bindings[3], (Button)bindings[1], (ImageView)bindings[11], (ImageView)bindings[6], (TextView)bindings[5], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[7], (View)bindings[8], (View)bindings[12]);
    this.api.setTag(null);
    this.buttonBarBarrier2.setTag(null);
    this.buttonBarBarrier3.setTag(null);
    this.buttonBarBarrier4.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.button.setTag(null);
    this.buttonBarButton.setTag(null);
    this.dialog_title_templates.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long flags;
    synchronized (this){
      flags=this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    UserDetailsViewModel viewModel = this.transferState;
    String userDetails = null;
    EditClickListener editClickListener = null;
    String status = null;
    // Each mask selects its own work. 0xC (model or full) rewires the listener, 0xD (status, model
    // or full) rereads status, and 0xE (details, model or full) rereads user details. For example,
    // a status change sets only bit 1, so only dialog_title_templates is updated.
    if ((flags & 0xF) != 0L){
      if (((flags & 0xC) != 0L) && (viewModel != null)) {
        if (this.editListener == null) {
          editClickListener = new EditClickListener();
          this.editListener = editClickListener;
        } else {
          editClickListener = this.editListener;
        }
        editClickListener.viewModel = viewModel;
      }
      if ((flags & 0xD) != 0L){
        LiveData statusData;
        if (viewModel != null)
          statusData = viewModel.getStatus();
        else
          statusData = null;
        // Registering again on each pass moves the observer from the old model's LiveData to the
        // new one, and passing null stops observing once the model is gone.
        updateLiveDataRegistration(0, statusData);
        if (statusData != null){
          // status stays null when there is no model or no value yet, and that null is handed to
          // setText.
          status = (String)statusData.getValue();
        }

      }
      if ((flags & 0xE) != 0L){
        LiveData<String> userDetailsData;
        if (viewModel != null)
          userDetailsData = viewModel.getUserDetails();
        else
          userDetailsData = null;
        updateLiveDataRegistration(1, userDetailsData);
        if (userDetailsData != null)
          userDetails = userDetailsData.getValue();
      }
    }
    // With a null model editClickListener stays null, so all five views lose their click listener.
    if ((flags & 0xC) != 0L){

      this.api.setOnClickListener(editClickListener);
      this.buttonBarBarrier2.setOnClickListener(editClickListener);
      this.buttonBarBarrier3.setOnClickListener(editClickListener);
      this.buttonBarBarrier4.setOnClickListener(editClickListener);
      this.button.setOnClickListener(editClickListener);
    }
    if ((flags & 0xE) != 0L){
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBarButton, userDetails);
    }
    if ((flags & 0xD) != 0L){
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialog_title_templates, status);
    }
  }

  @Override
  public void setTransferState(UserDetailsViewModel transferState)
  {
    this.transferState = transferState;
    synchronized (this){
      this.dirtyFlags |= 4L;
    }

    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this){
      boolean pending =dirtyFlags != 0;
      if (pending)
        return true;
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    // Local field 1 is the user details LiveData and field 0 the status LiveData, matching the two
    // updateLiveDataRegistration calls.
    case 1:
      return onSubtitleChanged(fieldId);
    case 0:
      return onLabelChanged(fieldId);
    }
    return false;
  }

  public final boolean onLabelChanged(int fieldId)
  {
    switch (fieldId)
    {
    // Only fieldId 0 counts as a change. Any other id returns false, so no dirty bit is set.
    case 0:
      synchronized (this)
      {
        this.dirtyFlags |= 0x1;
      }

      return true;
    }
    return false;

  }

  public final boolean onSubtitleChanged(int fieldId)
  {
    switch (fieldId)
    {
    case 0:
      synchronized (this)
      {
        this.dirtyFlags |= 0x2;
      }

      return true;
    }
    return false;
  }

  /**
   * 8 overwrites the other bits but falls inside all four masks, so every branch of
   * executeBindings runs on the next pass.
   */
  public void invalidateAll()
  {
    synchronized (this){
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  public static class EditClickListener
    implements View.OnClickListener
  {
    public UserDetailsViewModel viewModel;

    /**
     * The listener is only attached after a bind that gave it a non-null model, so viewModel is
     * set when onClick runs.
     */
    @Override
    public void onClick(View view)
    {
      this.viewModel.onViewClicked(view);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only variable; any other id returns false without touching the binding.
        if (variableId == 1) {
            setTransferState((UserDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
