/*
 * Binds the PIN change form's three text inputs, back icon and two buttons to a ChangePinViewModel
 * in both directions. Three LiveData values are registered in local-field slots 0 to 2; a change
 * reported through onFieldChange() marks a bit, and executeBindings() copies that value into its
 * input. Edits flow back through three InverseBindingListener callbacks that set the LiveData,
 * while three AfterTextChanged watchers pass each edit to a validate method. The pairs are
 * inputEdit1 with getConfirmPin(), inputEdit2 with getCurrentPin() and inputEdit3 with
 * getNewPin().
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;

import app.viewmodel.ChangePinViewModel;

/**
 * Binds the PIN change form to a ChangePinViewModel. Each pending change is a bit in pendingFlags,
 * and executeBindings() applies and clears them in one pass.
 */
public class PinChangeBinding extends InputFormBinding {
    /**
     * Ids fill slots 7 to 20; slots 0 to 6 are the root and the six views whose binding tags the
     * constructor clears.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * These five listener and watcher fields are created on the first rebind that has a view model
     * and then reused; each later pass only repoints value.
     */
    public CurrentPinWatcher currentPinWatcher;
    public ConfirmPinWatcher confirmPinWatcher;
    public PrimaryClickListener saveClickListener;
    public NewPinWatcher newPinWatcher;
    public SecondaryClickListener cancelClickListener;
    // 1, 2, 4: pin values of fields 0..2, 8: view model, 16: full rebind
    public long pendingFlags = -1L;

    static {
        viewIndexes.put(R.id.view15, 7);
        viewIndexes.put(R.id.textView38, 8);
        viewIndexes.put(R.id.scrollView2, 9);
        viewIndexes.put(R.id.textView34, 10);
        viewIndexes.put(R.id.textView35, 11);
        viewIndexes.put(R.id.current_pin_til, 12);
        viewIndexes.put(R.id.curr_pin_error_tv, 13);
        viewIndexes.put(R.id.textView36, 14);
        viewIndexes.put(R.id.new_pin_til, 15);
        viewIndexes.put(R.id.new_pin_error_tv, 16);
        viewIndexes.put(R.id.textView37, 17);
        viewIndexes.put(R.id.confirm_pin_til, 18);
        viewIndexes.put(R.id.conf_pin_error_tv, 19);
        viewIndexes.put(R.id.view29, 20);
    }

    public PinChangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIndexes));
    }

    private PinChangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, slots 0 to 2, the ones onFieldChange(int, Object, int)
        // routes.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (Button) bindings[6], (Button) bindings[5],
                (TextView) bindings[19], (TextInputEditText) bindings[4], (TextInputLayout) bindings[18],
                (TextView) bindings[13], (TextInputEditText) bindings[2], (TextInputLayout) bindings[12],
                (TextView) bindings[16], (TextInputEditText) bindings[3], (TextInputLayout) bindings[15],
                (ScrollView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[14],
                (TextView) bindings[17], (TextView) bindings[8], (View) bindings[7], (View) bindings[20]);
        backIcon.setTag(null);
        cancelButton.setTag(null);
        changePinButton.setTag(null);
        inputEdit1.setTag(null);
        inputEdit2.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        inputEdit3.setTag(null);
        setRootTag(root);
        // Sets pendingFlags to 16, which passes every mask in executeBindings(), so the first pass
        // registers all three LiveData values and attaches every listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCurrentPin(fieldId);
            case 1:
                return onChangeNewPin(fieldId);
            case 2:
                return onChangeConfirmPin(fieldId);
        }
        return false;
    }

    /**
     * Handles slot 0, the getConfirmPin() registration; bit 1 selects the 0x19 step that copies it
     * into inputEdit1. fieldId 0 is the id a LiveData change is reported with.
     */
    public final boolean onChangeCurrentPin(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the getCurrentPin() registration; bit 4 is matched by the 0x1c step that
     * refreshes inputEdit2.
     */
    public final boolean onChangeConfirmPin(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the getNewPin() registration; bit 2 is matched by the 0x1a step that
     * refreshes inputEdit3.
     */
    public final boolean onChangeNewPin(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel( ChangePinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.pendingFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        // Assigns 16 and replaces any pending bits; since 16 lies inside every mask, the work
        // those bits asked for still runs.
        synchronized (this) {
            this.pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Worked example: flags 2, from a getNewPin() change, pass 0x1f and 0x1a only, so the pass
        // re-reads getNewPin(), re-registers slot 1 and sets inputEdit3. Listeners and the other
        // two inputs are untouched.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        String inputEdit1J = null;
        CurrentPinWatcher inputEdit1ComToVmNull = null;
        NewPinWatcher inputEdit2ComToVmNull = null;
        ConfirmPinWatcher inputEdit3ComToVmNull = null;
        PrimaryClickListener primaryListenerComToVmNull = null;
        SecondaryClickListener secondaryListenerComToVmNull = null;
        String inputEdit3J = null;
        String inputEdit2J = null;
        ChangePinViewModel mViewModelLiveDataCu = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 1|8|16: runs when slot 0's LiveData changed, the model changed or a full
            // rebind was requested.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData confirmPinObservableField;
                if (mViewModelLiveDataCu != null) {
                    confirmPinObservableField = mViewModelLiveDataCu.getConfirmPin();
                } else {
                    confirmPinObservableField = null;
                }
                // Re-registering on each pass keeps slot 0 observing the current model's LiveData;
                // a null argument drops the earlier observation.
                updateLiveDataRegistration(0, confirmPinObservableField);

                if (confirmPinObservableField != null) {
                    inputEdit1J = (String) confirmPinObservableField.getValue();
                }
            }
            // 24 = 8|16: the listeners depend only on the model, so bits 1, 2 and 4 skip this
            // step.
            if ((dirtyFlags & 24) != 0) {

                if (mViewModelLiveDataCu != null) {
                    inputEdit1ComToVmNull = currentPinWatcher;
                    if (inputEdit1ComToVmNull == null) {
                        inputEdit1ComToVmNull = new CurrentPinWatcher();
                        currentPinWatcher = inputEdit1ComToVmNull;
                    }
                    inputEdit1ComToVmNull.value = mViewModelLiveDataCu;
                }

                if (mViewModelLiveDataCu != null) {
                    inputEdit3ComToVmNull = confirmPinWatcher;
                    if (inputEdit3ComToVmNull == null) {
                        inputEdit3ComToVmNull = new ConfirmPinWatcher();
                        confirmPinWatcher = inputEdit3ComToVmNull;
                    }
                    inputEdit3ComToVmNull.value = mViewModelLiveDataCu;
                }

                if (mViewModelLiveDataCu != null) {
                    inputEdit2ComToVmNull = newPinWatcher;
                    if (inputEdit2ComToVmNull == null) {
                        inputEdit2ComToVmNull = new NewPinWatcher();
                        newPinWatcher = inputEdit2ComToVmNull;
                    }
                    inputEdit2ComToVmNull.value = mViewModelLiveDataCu;
                }

                if (mViewModelLiveDataCu != null) {
                    primaryListenerComToVmNull = this.saveClickListener;
                    if (primaryListenerComToVmNull == null) {
                        primaryListenerComToVmNull = new PrimaryClickListener();
                        this.saveClickListener = primaryListenerComToVmNull;
                    }
                    primaryListenerComToVmNull.value = mViewModelLiveDataCu;
                }

                if (mViewModelLiveDataCu != null) {
                    secondaryListenerComToVmNull = this.cancelClickListener;
                    if (secondaryListenerComToVmNull == null) {
                        secondaryListenerComToVmNull = new SecondaryClickListener();
                        this.cancelClickListener = secondaryListenerComToVmNull;
                    }
                    secondaryListenerComToVmNull.value = mViewModelLiveDataCu;
                }
            }
            // 0x1a = 2|8|16, for slot 1 and getNewPin().
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData newPinObservableField;
                if (mViewModelLiveDataCu != null) {
                    newPinObservableField = mViewModelLiveDataCu.getNewPin();
                } else {
                    newPinObservableField = null;
                }
                updateLiveDataRegistration(1, newPinObservableField);

                if (newPinObservableField != null) {
                    inputEdit3J = (String) newPinObservableField.getValue();
                }
            }
            // 28 = 4|8|16, for slot 2 and getCurrentPin().
            if ((dirtyFlags & 28) != 0) {
                LiveData currentPinObservableField;
                if (mViewModelLiveDataCu != null) {
                    currentPinObservableField = mViewModelLiveDataCu.getCurrentPin();
                } else {
                    currentPinObservableField = null;
                }
                updateLiveDataRegistration(2, currentPinObservableField);

                if (currentPinObservableField != null) {
                    inputEdit2J = (String) currentPinObservableField.getValue();
                }
            }
        }
        // backIcon and cancelButton share the listener that calls onBackClicked, and
        // changePinButton gets the one that calls onSubmitClicked. With a null model these locals
        // are null and setOnClickListener(null) detaches them.
        if ((dirtyFlags & 0x18L) != 0) {
            this.backIcon.setOnClickListener(primaryListenerComToVmNull);
            this.cancelButton.setOnClickListener(primaryListenerComToVmNull);
            this.changePinButton.setOnClickListener(secondaryListenerComToVmNull);
            // Each input gets its after-text watcher together with its inverse callback. Because
            // the callback is never null, a text watcher stays installed even when the model is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit1, null, null, inputEdit1ComToVmNull, this.currentPinCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit2, null, null, inputEdit2ComToVmNull, this.newPinCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit3, null, null, inputEdit3ComToVmNull, this.confirmPinCallback);
        }

        // Each text step uses the same mask as the read that filled its local, so an input is
        // written only in passes where its value was fetched.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit1, inputEdit1J);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit2, inputEdit2J);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit3, inputEdit3J);
        }
    }

    /**
     * Forwards edits to the view model. value is assigned in executeBindings() before the watcher is attached,
     * and only when a view model exists.
     */
    public static class CurrentPinWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        public ChangePinViewModel value;

        @Override
        public void afterTextChanged(Editable s) {
            // Attached to inputEdit1; each edit is passed to validateConfirmPin().
            this.value.validateConfirmPin(s);
        }
    }

    /**
     * Attached to inputEdit3; each edit is passed to validateNewPin(), with value set before
     * attaching.
     */
    public static class ConfirmPinWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        public ChangePinViewModel value;

        @Override
        public void afterTextChanged(Editable s) {
            this.value.validateNewPin(s);
        }
    }

    /**
     * Attached to inputEdit2; each edit is passed to validateCurrentPin(), with value set before
     * attaching.
     */
    public static class NewPinWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        public ChangePinViewModel value;

        @Override
        public void afterTextChanged(Editable s) {
            this.value.validateCurrentPin(s);
        }
    }

    /**
     * Set on changePinButton; a tap calls onSubmitClicked.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        public ChangePinViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClicked(arg0);
        }
    }

    /**
     * Set on backIcon and cancelButton, so a tap on either calls onBackClicked.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        public ChangePinViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onBackClicked(arg0);
        }
    }
    /**
     * Copies inputEdit2 into getCurrentPin(), the slot 2 LiveData. That write comes back as bit 4
     * and a pass that sets inputEdit2 to the same text, which TextViewBindingAdapter.setText
     * leaves alone when unchanged.
     */
    public androidx.databinding.InverseBindingListener newPinCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit2);
            ChangePinViewModel viewModel = mViewModel;
            boolean hasViewModel = (viewModel != null);
            if (hasViewModel) {
                androidx.lifecycle.MutableLiveData<String> currentPin = viewModel.getCurrentPin();
                boolean hasStr = currentPin != null;
                if (hasStr) {
                    currentPin.setValue(newInputText);
                }
            }
        }
    };

    /**
     * Copies inputEdit3 into getNewPin(), the slot 1 LiveData; nothing happens when the model or
     * its LiveData is null.
     */
    public androidx.databinding.InverseBindingListener confirmPinCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit3);
            ChangePinViewModel viewModel = mViewModel;
            boolean hasViewModel = (viewModel != null);
            if (hasViewModel) {
                androidx.lifecycle.MutableLiveData<String> newPin = viewModel.getNewPin();
                boolean hasStr = newPin != null;
                if (hasStr) {
                    newPin.setValue(newInputText);
                }
            }
        }
    };
    /**
     * Copies inputEdit1 into getConfirmPin(), the slot 0 LiveData; nothing happens when the model
     * or its LiveData is null.
     */
    public androidx.databinding.InverseBindingListener currentPinCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newInputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit1);
            ChangePinViewModel viewModel = mViewModel;
            boolean hasViewModel = (viewModel != null);
            if (hasViewModel) {
                androidx.lifecycle.MutableLiveData<String> confirmPin = viewModel.getConfirmPin();
                boolean hasStr = confirmPin != null;
                if (hasStr) {
                    confirmPin.setValue(newInputText);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((ChangePinViewModel) variable);
            return true;
        }
        return false;
    }
}
