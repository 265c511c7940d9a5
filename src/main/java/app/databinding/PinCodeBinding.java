/*
 * Binds the PIN entry screen to a PinEntryViewModel: the PIN field is two-way bound to the model's
 * PIN LiveData, the clear icon's visibility comes from the model, and the buttons forward clicks
 * to it. Bits in mDirtyFlags record what changed (0x1 PIN LiveData, 0x2 model replaced, 0x4 full
 * invalidation), and executeBindings, run after requestRebind, takes and clears them and updates
 * only the matching views. One-time setup, such as hiding the eye icon and attaching the PIN
 * watcher, happens only on a 0x4 pass, first triggered by invalidateAll in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.PinEntryViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;

public class PinCodeBinding extends PinInputViewBinding {
  /**
   * Slots 7 to 15 of the 16-slot bindings array hold views found by id rather than by binding tag.
   */
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.timer_progressbar, 7);
    VIEW_IDS.put(R.id.view11, 8);
    VIEW_IDS.put(R.id.textView23, 9);
    VIEW_IDS.put(R.id.textView24, 10);
    VIEW_IDS.put(R.id.timer_tv, 11);
    VIEW_IDS.put(R.id.textView27, 12);
    VIEW_IDS.put(R.id.textInputLayout, 13);
    VIEW_IDS.put(R.id.textView26, 14);
    VIEW_IDS.put(R.id.trans_pin_error_tv, 15);
  }

  public SecondaryClickHandler viewModelOnSubmitClickAndroid;
  public PrimaryClickHandler viewModelOnClickAndroidViewVi;
  // writes the typed PIN back into the view model
  public androidx.databinding.InverseBindingListener pinTextWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Copies the field's text into the PIN LiveData after every edit; setValue needs the main
      // thread, and the change comes back as bit 0x1, which re-sets the identical text.
      String passwordInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(PinCodeBinding.this.passwordInput);
      PinEntryViewModel viewModel = PinCodeBinding.this.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> pinLiveData = viewModel.getPin();
        if (pinLiveData != null) {
          pinLiveData.setValue(passwordInputText);
        }
      }
    }
  };
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  /**
   * Serves the confirm button and the clear icon, both calling the model's onClick.
   */
  public static class PrimaryClickHandler implements View.OnClickListener {

    public PinEntryViewModel viewModel;

    @Override
    public void onClick(android.view.View view) {
      viewModel.onClick(view);
    }
  }

  /**
   * Serves the cancel button, calling the model's onSubmitClick.
   */
  public static class SecondaryClickHandler implements View.OnClickListener {

    public PinEntryViewModel viewModel;

    @Override
    public void onClick(android.view.View view) {
      viewModel.onSubmitClick(view);
    }
  }

  public PinCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }

  private PinCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in its slot; bindings[0] becomes rootLayout below.
    super(bindingComponent, root, 1, (Button) bindings[2], (Button) bindings[3], (ImageView) bindings[4],
        (TextInputEditText) bindings[1], (ImageView) bindings[6], (Space) bindings[5],
        (TextInputLayout) bindings[13], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[14],
        (TextView) bindings[12], (ProgressBar) bindings[7], (TextView) bindings[11], (TextView) bindings[15],
        (View) bindings[8]);

    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.eyeIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.passwordInput.setTag(null);
    this.clearIcon.setTag(null);
    this.spacer.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with 0x4 and schedules the first complete pass.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    PinEntryViewModel viewModel = this.viewModel;
    long initialFlags = dirtyFlags & 0b100L;
    if (initialFlags != 0L && initialFlags != 0L) {
      dirtyFlags = dirtyFlags | 0x8L | 0x20L;
    }
    // Any of the three low bits means the PIN text must be reread and set again.
    long bindingFlags = 0b111L & dirtyFlags;
    int clearIconVisibility = 0;
    SecondaryClickHandler viewModelOnSubmitClickAndroid = null;
    PrimaryClickHandler viewModelOnClickAndroidViewVi = null;
    String pinLiveDataString = null;

    if (bindingFlags != 0L) {
      // Clear-icon visibility and handlers are refreshed only for a model change or full pass;
      // with a null model they stay 0 (VISIBLE) and null, so the listeners are removed.
      if ((dirtyFlags & 0b110L) != 0L && viewModel != null) {
        clearIconVisibility = viewModel.getVisibility();

        viewModelOnSubmitClickAndroid = this.viewModelOnSubmitClickAndroid;
        if (viewModelOnSubmitClickAndroid == null) {
          viewModelOnSubmitClickAndroid = new SecondaryClickHandler();
          this.viewModelOnSubmitClickAndroid = viewModelOnSubmitClickAndroid;
        }
        viewModelOnSubmitClickAndroid.viewModel = viewModel;

        viewModelOnClickAndroidViewVi = this.viewModelOnClickAndroidViewVi;
        if (viewModelOnClickAndroidViewVi == null) {
          viewModelOnClickAndroidViewVi = new PrimaryClickHandler();
          this.viewModelOnClickAndroidViewVi = viewModelOnClickAndroidViewVi;
        }
        viewModelOnClickAndroidViewVi.viewModel = viewModel;
      }

      LiveData pinLiveData = viewModel != null ? viewModel.getPin() : null;
      // Registers the PIN LiveData as local field 0, so its updates reach onFieldChange and set
      // 0x1.
      updateLiveDataRegistration(0, pinLiveData);
      pinLiveDataString = pinLiveData != null ? (String) pinLiveData.getValue() : null;
    }
    if ((0b110L & dirtyFlags) != 0L) {
      this.cancelButton.setOnClickListener(viewModelOnSubmitClickAndroid);
      this.confirmButton.setOnClickListener(viewModelOnClickAndroidViewVi);
      this.clearIcon.setOnClickListener(viewModelOnClickAndroidViewVi);
      this.clearIcon.setVisibility(clearIconVisibility);
    }
    if ((dirtyFlags & 0b100L) != 0L) {
      // Runs once per full invalidation: the eye icon is hidden, the watcher attached, and the
      // spacer and the getDimension pixel value of spaceWithoutLockIconHeight are passed to
      // LayoutHeightAdapter.
      this.eyeIcon.setVisibility(View.GONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, pinTextWatcher);
      Space spacer = this.spacer;
      app.ui.helpers.LayoutHeightAdapter.setLayoutHeight(spacer, spacer.getResources().getDimension(R.dimen.spaceWithoutLockIconHeight));
    }
    if (bindingFlags != 0L) {
      // A null model or LiveData clears the field; the adapter skips the call when the text is
      // unchanged, so the watcher's own writes do not loop.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, pinLiveDataString);
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x4, discarding other pending bits, since that bit alone enables every section of
      // executeBindings.
      this.mDirtyFlags = 0b100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePinLiveData(fieldId);
    }
    return false;
  }

  public final boolean onChangePinLiveData(int fieldId) {
    // Only fieldId 0, which the LiveData observer reports, marks the PIN as changed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(PinEntryViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 forces the listeners, clear-icon visibility and LiveData registration to be
      // rebuilt.
      mDirtyFlags |= 0x2L;
    }
    // notify that the view model property changed
    notifyPropertyChanged(1);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 1, matching notifyPropertyChanged above; a value of the wrong type fails
        // the cast.
        if (variableId == 1) {
            setViewModel((PinEntryViewModel) variable);
            return true;
        }
        return false;
    }
}
