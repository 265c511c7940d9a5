/*
 * Binds the PIN permission layout to an ActivationViewModel in both directions. pinCallback copies
 * text typed into passwordInput into the model's pin LiveData, and the text is also reported to
 * onPinChanged. executeBindings writes the pin's value back into the same field. The pin LiveData
 * is observed as local field 0, and its changes arrive through onFieldChange and onChangePin,
 * which set dirty bit 0. setViewModel sets bit 1 and invalidateAll sets bit 2. Four cached
 * listener objects forward clicks and text changes to the model bound last.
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

import app.viewmodel.ActivationViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;

public class PinPermissionViewBindingImpl extends PasswordViewBinding {

    /**
     * Slot 0 is the root. Slots 1 to 6 are logo, input, icon, cancel, title and confirm, which executeBindings()
     * writes, and they are not listed here.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slots 7 to 14 hold views with no binding expression. With slots 0 to 6 that makes the 15
        // slots mapBindings fills.
        sViewIds.put(R.id.view3, 7);
        sViewIds.put(R.id.permissionTitleTv, 8);
        sViewIds.put(R.id.view34, 9);
        sViewIds.put(R.id.cons_lay, 10);
        sViewIds.put(R.id.pin_content_title, 11);
        sViewIds.put(R.id.secplus_title_tv, 12);
        sViewIds.put(R.id.password_til, 13);
        sViewIds.put(R.id.pin_error_tv, 14);
    }
    /**
     * Root from slot 0. This is a different view from cons_lay in slot 10, which goes to the
     * superclass as mainView and is dropped there.
     */
    public final ConstraintLayout rootLayout;
    public CancelClickListener cancelListener;
    public ConfirmClickListener confirmListener;
    public PinTextWatcher pinWatcher;
    public SubmitClickListener submitListener;
    /**
     * Bit 0 means the pin value changed, bit 1 means the view model was set and bit 2 means a full
     * invalidate. The -1 start is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;
    public PinPermissionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewIds));
    }

    // receives the views of the layout, indexed as in sViewIds
    private PinPermissionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 local field is slot 0, which holds the pin LiveData registered in executeBindings.
        super(bindingComponent, root, 1, 
            (Button) bindings[6]
,             (ImageView) bindings[1]
,             (ConstraintLayout) bindings[10]
,             (Button) bindings[4]
,             (TextView) bindings[5]
,             (TextInputEditText) bindings[2]
,             (TextInputLayout) bindings[13]
,             (TextView) bindings[8]
,             (TextView) bindings[11]
,             (TextView) bindings[14]
,             (TextView) bindings[12]
,             (ImageView) bindings[3]
,             (View) bindings[7]
,             (View) bindings[9]
        );
        this.confirmButton.setTag(null);
        this.logoImage.setTag(null);
        this.cancelButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first bind wires the listeners and the inverse text watcher even
        // before a view model exists.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long DIRTY;
        synchronized(this) {
            DIRTY = this.dirtyFlags;
            dirtyFlags = 0L;
        }
        ActivationViewModel vm = mViewModel;
        SubmitClickListener vmOnSubmitClickAndroidViewViewAndroidViewView = null;
        LiveData<String> vmPin;
        String vmPinGet = null;
        String vmPinGetLiveData = null;
        CancelClickListener vmOnClickAndroidViewViewAndroidViewView = null;
        PinTextWatcher vmOnPinChangedAndroidTextEditableAndroidTextEditableAndroidTextEditable = null;
        ConfirmClickListener vmOnVerifyClickAndroidViewViewAndroidViewView = null;
        // Mask 0x7 runs on any change, while the inner mask 0x6 rebuilds listeners only when the
        // model changed or everything was invalidated. For example, a pin-only change gives DIRTY
        // 0x1: 0x1 & 0x7 is nonzero, so the pin is re-read, but 0x1 & 0x6 is 0, so the listeners
        // are left alone.
        if ((DIRTY & (0x7L << 0)) != 0) {
            if ((DIRTY & (0x6L << 0)) != 0
                && vm != null) {
                vmOnSubmitClickAndroidViewViewAndroidViewView = (submitListener != null)?submitListener:new SubmitClickListener();
                submitListener = vmOnSubmitClickAndroidViewViewAndroidViewView;
                vmOnSubmitClickAndroidViewViewAndroidViewView.value = vm;
                vmOnPinChangedAndroidTextEditableAndroidTextEditableAndroidTextEditable = (pinWatcher != null)?pinWatcher:new PinTextWatcher();
                pinWatcher = vmOnPinChangedAndroidTextEditableAndroidTextEditableAndroidTextEditable;
                vmOnPinChangedAndroidTextEditableAndroidTextEditableAndroidTextEditable.value = vm;
                vmOnClickAndroidViewViewAndroidViewView = (cancelListener != null)?cancelListener:new CancelClickListener();
                cancelListener = vmOnClickAndroidViewViewAndroidViewView;
                vmOnClickAndroidViewViewAndroidViewView.value = vm;
                vmOnVerifyClickAndroidViewViewAndroidViewView = (confirmListener != null)?confirmListener:new ConfirmClickListener();
                confirmListener = vmOnVerifyClickAndroidViewViewAndroidViewView;
                vmOnVerifyClickAndroidViewViewAndroidViewView.value = vm;
            }
            // Registering on every pass lets a new model's pin replace the old one in slot 0. With
            // a null model the LiveData is null and slot 0 observes nothing.
            vmPin = vm != null ? vm.getPin() : null;
            // observe the pin as local field 0
            updateLiveDataRegistration(0, vmPin);
            // A pin LiveData with no value yet gives null, which clears the field's text.
            vmPinGetLiveData = vmPin != null ? vmPin.getValue() : null;

            vmPinGet = vmPinGetLiveData;
        }
        // With a null model every listener local is null, so the click handlers are removed and
        // only pinCallback stays on the text field.
        if ((DIRTY & (0x6L << 0)) != 0) {
            // Wiring by code: confirmButton calls onSubmitClick and cancelButton calls
            // onVerifyClick. logoImage, titleText and iconImage all call the model's onClick.
            this.confirmButton.setOnClickListener(vmOnSubmitClickAndroidViewViewAndroidViewView);
            this.logoImage.setOnClickListener(vmOnClickAndroidViewViewAndroidViewView);
            this.cancelButton.setOnClickListener(vmOnVerifyClickAndroidViewViewAndroidViewView);
            this.titleText.setOnClickListener(vmOnClickAndroidViewViewAndroidViewView);
            // No before-change or on-change callbacks are passed. After each edit the watcher
            // calls onPinChanged, and pinCallback copies the text into the pin LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, vmOnPinChangedAndroidTextEditableAndroidTextEditableAndroidTextEditable, pinCallback);
            this.iconImage.setOnClickListener(vmOnClickAndroidViewViewAndroidViewView);
        }
        // Runs for any of the three bits, including a pin-only change.
        if ((DIRTY & (0x7L << 0)) != 0) {
            // The library adapter leaves the view alone when the text is unchanged, so the value
            // pinCallback just stored does not rewrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, vmPinGet);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            androidx.lifecycle.MutableLiveData pin = (androidx.lifecycle.MutableLiveData) object;
            // Slot 0 is the pin LiveData; whether the change counts is decided in onChangePin.
            return onChangePin(fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites bits 0 and 1 with bit 2 alone. Masks 0x7 and 0x6 both include bit 2, so
            // the next pass still does everything.
            dirtyFlags = 0x1L << 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ActivationViewModel ViewModel) {
        // Bit 1 falls inside both masks 0x7 and 0x6, so the next pass rebuilds the listeners and
        // registers the new model's pin.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L << 1;
        }
        // notify that the view model property changed
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns true only for fieldId 0, after setting bit 0; any other id is ignored and returns
     * false.
     */
    public final boolean onChangePin(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L << 0;
            }
            return true;
        }
        return false;
    }
    /**
     * Inverse listener passed to setTextWatcher. It reads mViewModel at call time, so it follows
     * the current model, and it does nothing while no model is set or the pin is null.
     */
    public androidx.databinding.InverseBindingListener pinCallback = new androidx.databinding.InverseBindingListener() {@Override
    public void onChange() {
        // inverse binding: copy the text of passwordInput into viewModel.pin
        java.lang.String passwordInputJavaLangObjectNullpasswordInputandroidTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
        ActivationViewModel viewModel = mViewModel;
        if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<String> pin = viewModel.getPin();
            if (pin != null) {
                pin.setValue(passwordInputJavaLangObjectNullpasswordInputandroidTextString);
            }
        }
    }};
    /**
     * Like the other listeners here, it calls through value without a null check; executeBindings
     * attaches it only after value is set to a non-null model.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        public ActivationViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
    }
    }
    public static class PinTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        public ActivationViewModel value;

        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.onPinChanged(arg0);
    }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        public ActivationViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
    }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        public ActivationViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVerifyClick(arg0);
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((ActivationViewModel) variable);
            return true;
        }
        return false;
    }
}
