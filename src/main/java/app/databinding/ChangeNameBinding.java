/*
 * Binds the change-name screen to an AliasViewModel: it shows either the pre-activation or the
 * regular texts, colors and icon visibility, and keeps the alias field two-way bound to the
 * model's alias LiveData. Changes are recorded as bits in mDirtyFlags (0x1 alias LiveData changed,
 * 0x2 model replaced, 0x4 full invalidation), and requestRebind later runs executeBindings, which
 * takes and clears the bits and updates only the views whose masks they hit. The constructor ends
 * with invalidateAll so the first pass installs everything, including the watcher that feeds typed
 * text back into the model.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;
import app.viewmodel.AliasViewModel;

public class ChangeNameBinding extends ChangeNameBaseBinding {
  /**
   * Maps layout ids of views without binding expressions to slots 9 to 12 of the 13-slot array
   * that mapBindings fills; slots 0 to 8 hold the tagged views.
   */
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cons_lay, 9);
    VIEW_IDS.put(R.id.user_alias_til, 10);
    VIEW_IDS.put(R.id.user_alias_error_tv, 11);
    VIEW_IDS.put(R.id.view27, 12);
  }

  public SecondaryClickHandler vmOnSubmitClickAndroid;
  public PrimaryClickHandler vmOnClickAndroid;
  // writes the typed alias back into the view model
  public androidx.databinding.InverseBindingListener aliasTextWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs after each edit of aliasInput; setValue must be called on the main thread, and the
      // new value returns through the LiveData observer as bit 0x1, so executeBindings passes the
      // same text back to the field.
      String aliasInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ChangeNameBinding.this.aliasInput);
      AliasViewModel vm = ChangeNameBinding.this.viewModel;
      if (vm != null) {
        androidx.lifecycle.MutableLiveData<String> aliasData = vm.getAliasData();
        if (aliasData != null) {
          aliasData.setValue(aliasInputText);
        }
      }
    }
  };
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  /**
   * Wired to the avatar and the close icon; forwards clicks to the model's onClick.
   */
  public static class PrimaryClickHandler implements View.OnClickListener {

    public AliasViewModel viewModel;

    @Override
    public void onClick(android.view.View view) {
      viewModel.onClick(view);
    }
  }

  /**
   * Wired to the confirm button; forwards clicks to onSubmitClick.
   */
  public static class SecondaryClickHandler implements View.OnClickListener {

    public AliasViewModel viewModel;

    @Override
    public void onClick(android.view.View view) {
      viewModel.onSubmitClick(view);
    }
  }

  public ChangeNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
  }

  private ChangeNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] becomes rootLayout below; each cast must match the view type in its slot, or the
    // constructor throws ClassCastException.
    super(bindingComponent, root, 1, (ImageView) bindings[3], (Button) bindings[8], (ImageView) bindings[4],
        (ConstraintLayout) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6],
        (TextView) bindings[11], (TextInputEditText) bindings[7], (TextInputLayout) bindings[10],
        (View) bindings[1], (View) bindings[12]);

    this.avatarView.setTag(null);
    this.confirmButton.setTag(null);
    this.closeIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    this.cancelView.setTag(null);
    this.aliasInput.setTag(null);
    this.dividerView.setTag(null);
    // Attaches this binding to the root view; invalidateAll then replaces the initial -1 flags
    // with 0x4 and schedules the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared under the lock, so a change arriving during this pass sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    AliasViewModel vm = this.viewModel;
    SecondaryClickHandler vmOnSubmitClickAndroid = null;
    PrimaryClickHandler vmOnClickAndroid = null;
    String titleText = null;
    int titleColor = 0;
    String messageText = null;
    String confirmButtonText = null;
    int dividerColor = 0;
    String aliasText = null;
    int avatarVisibility = 0;
    String fieldTitleText = null;
    int closeIconVisibility = 0;

    if ((0b111L & dirtyFlags) != 0L) {
      LiveData aliasLiveData = vm != null ? vm.getAliasData() : null;
      // Observes the alias LiveData as local field 0, replacing any earlier registration when the
      // model changed; its updates arrive through onFieldChange.
      updateLiveDataRegistration(0, aliasLiveData);

      if (aliasLiveData != null) {
        aliasText = (String) aliasLiveData.getValue();
      }

      // The rest depends only on the model itself, so an alias-only change (0x1) skips it and
      // leaves listeners, texts and colors as they were.
      long viewModelFlags = dirtyFlags & 0b110L;
      if (viewModelFlags != 0L) {
        boolean fromPreActivation = false;
        if (vm != null) {
          vmOnSubmitClickAndroid = this.vmOnSubmitClickAndroid;
          if (vmOnSubmitClickAndroid == null) {
            vmOnSubmitClickAndroid = new SecondaryClickHandler();
            this.vmOnSubmitClickAndroid = vmOnSubmitClickAndroid;
          }
          vmOnSubmitClickAndroid.viewModel = vm;
          fromPreActivation = vm.isFromPreActivation();
          vmOnClickAndroid = this.vmOnClickAndroid;
          if (vmOnClickAndroid == null) {
            vmOnClickAndroid = new PrimaryClickHandler();
            this.vmOnClickAndroid = vmOnClickAndroid;
          }
          vmOnClickAndroid.viewModel = vm;
        }

        if (viewModelFlags != 0L) {
          if (fromPreActivation) {
            dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L;
          } else {
            dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L;
          }
        }

        // Example: fromPreActivation true gives a white divider, the pre-activation title,
        // message, field title and button text, a greyishBrown title, the avatar GONE (8) and the
        // close icon VISIBLE (0); false swaps each choice. A null model also takes the false
        // branch, with null click handlers.
        dividerColor = ViewDataBinding.getColorFromResource(this.dividerView, fromPreActivation ? R.color.white : R.color.appBarColor);
        titleText = this.titleView.getResources().getString(fromPreActivation
            ? R.string.page_pre_activation_change_name_title : R.string.page_change_name_title);
        titleColor = fromPreActivation ? ViewDataBinding.getColorFromResource(this.titleView, R.color.greyishBrown)
            : ViewDataBinding.getColorFromResource(this.titleView, R.color.textOnSecondary);
        messageText = this.messageView.getResources().getString(fromPreActivation
            ? R.string.page_pre_activation_change_name_message_content : R.string.page_change_name_message_text);
        avatarVisibility = fromPreActivation ? 8 : 0;
        closeIconVisibility = fromPreActivation ? 0 : 8;
        fieldTitleText = fromPreActivation
            ? this.cancelView.getResources().getString(R.string.page_pre_activation_field_change_name_title)
            : this.cancelView.getResources().getString(R.string.page_change_name_field_change_name_title);
        confirmButtonText = this.confirmButton.getResources().getString(fromPreActivation
            ? R.string.page_pre_activation_change_name_btn_ok : R.string.page_change_name_btn_ok);
      }
    }
    // Applied only on a model change or full pass; with a null model, setOnClickListener(null)
    // detaches the click handlers.
    if ((0b110L & dirtyFlags) != 0L) {
      this.avatarView.setOnClickListener(vmOnClickAndroid);
      this.avatarView.setVisibility(avatarVisibility);
      this.confirmButton.setOnClickListener(vmOnSubmitClickAndroid);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, confirmButtonText);
      this.closeIcon.setOnClickListener(vmOnClickAndroid);
      this.closeIcon.setVisibility(closeIconVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
      this.titleView.setTextColor(titleColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelView, fieldTitleText);
      View dividerView = this.dividerView;
      ColorDrawable drawable = new ColorDrawable(dividerColor);
      int sdkInt = Build.VERSION.SDK_INT;
      dividerView.setBackground(drawable);
    }
    if ((0b111L & dirtyFlags) != 0L) {
      // The library adapter leaves the field untouched when the text is unchanged, so echoing back
      // the value the watcher just stored does not reset the cursor or loop.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aliasInput, aliasText);
    }
    if ((dirtyFlags & 0b100L) != 0L) {
      // The watcher is attached only on a full invalidation (0x4), so it is installed once per
      // invalidateAll, not on every model or alias change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.aliasInput, null, null, null, aliasTextWatcher);
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping other pending bits; 0x4 alone satisfies every mask in
      // executeBindings, so the next pass rebuilds all views.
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
        return onChangeAliasLiveData(fieldId);
    }
    return false;
  }

  public final boolean onChangeAliasLiveData(int fieldId) {
    // The LiveData observer reports fieldId 0; setting 0x1 makes the next pass reread only the
    // alias text.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(AliasViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 makes the next pass re-register the alias LiveData and rebuild the model-dependent
      // views.
      mDirtyFlags |= 0x2L;
    }
    // notify that the view model property changed
    notifyPropertyChanged(1);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the same id passed to notifyPropertyChanged, is accepted; a value of
        // another type fails the cast.
        if (variableId == 1) {
            setViewModel((AliasViewModel) variable);
            return true;
        }
        return false;
    }
}
