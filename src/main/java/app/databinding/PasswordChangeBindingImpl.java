/*
 * Binds the PIN change screen to a CreatePinViewModel in both directions. A new view model, or a
 * change in one of the two observed LiveData, sets bits in dirtyFlags and asks for a rebind.
 * executeBindings() then takes and clears those flags under the lock and reapplies only the parts
 * they cover. Text flows from the view model's pin and pinConfirm LiveData into the two fields,
 * and back through the two InverseBindingListeners. The small listener classes forward edits and
 * clicks to the view model they were last given.
 */
package app.databinding;

import android.text.Editable;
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

import app.viewmodel.CreatePinViewModel;

public class PasswordChangeBindingImpl extends PasswordChangeBinding {
    /**
     * Maps layout view ids that have no binding expression to their slot in the bindings array.
     * Slots 0 to 5 are the tagged views (root, back icon, both fields, both buttons) and slots 6
     * to 16 come from this map, which makes the 17 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * These four listener objects are created on first use in executeBindings() and then reused;
     * each pass only updates their viewModel field.
     */
    public ConfirmPasswordWatcher confirmWatcher;
    public PasswordWatcher passwordWatcher;
    public SubmitClickListener submitListener;
    public ResetClickListener resetListener;

    /**
     * Runs when passwordField's text is changed from the view. It copies the text into the view
     * model's pinConfirm, which is also the LiveData that executeBindings() pushes into
     * passwordField, so the field and that LiveData stay in step. With no view model the text is
     * dropped.
     */
    public androidx.databinding.InverseBindingListener passwordCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordField);
            CreatePinViewModel createPinViewModel = viewModel;
            androidx.lifecycle.MutableLiveData<String> pinConfirm = null;

            if (createPinViewModel != null) {
                if (createPinViewModel != null) {
                    pinConfirm = createPinViewModel.getPinConfirm();
                }
                if (pinConfirm != null) {
                    pinConfirm.setValue(text);
                }
            }
        }
    };
    /**
     * Counterpart for confirmField: its text goes into the view model's pin LiveData, the same one
     * executeBindings() reads back into confirmField.
     */
    public androidx.databinding.InverseBindingListener confirmCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmField);
            CreatePinViewModel createPinViewModel = viewModel;
            androidx.lifecycle.MutableLiveData<String> pin = null;

            if (createPinViewModel != null) {
                if (createPinViewModel != null) {
                    pin = createPinViewModel.getPin();
                }
                if (pin != null) {
                    pin.setValue(text);
                }
            }
        }
    };
    /**
     * Bits of pending work: 0x1 means pinConfirm changed, 0x2 means pin changed, 0x4 means the
     * view model was replaced and 0x8 means rebind everything. The value starts at -1, with every
     * bit set, until invalidateAll() in the constructor replaces it with 0x8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.view3, 6);
        sparseIntArray.put(R.id.textView8, 7);
        sparseIntArray.put(R.id.view25, 8);
        sparseIntArray.put(R.id.cons_lay, 9);
        sparseIntArray.put(R.id.textView9, 10);
        sparseIntArray.put(R.id.password_til, 11);
        sparseIntArray.put(R.id.confirm_password_til, 12);
        sparseIntArray.put(R.id.textView43, 13);
        sparseIntArray.put(R.id.textView44, 14);
        sparseIntArray.put(R.id.paswd_error_tv, 15);
        sparseIntArray.put(R.id.conf_paswd_error_tv, 16);
        viewIdMap = sparseIntArray;
    }

    public PasswordChangeBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings finds the 17 views, the tagged ones by their tags and the rest through
        // viewIdMap, and hands the array to the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, viewIdMap));
    }

    // The views of the layout, indexed by their binding position.
    private PasswordChangeBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast index follows viewIdMap or the layout tags. The 2 reserves two LiveData
        // observer slots, which are used below with ids 0 and 1.
        super(dataBindingComponent, view, 2, (Button) bindings[5], (ImageView) bindings[1], (TextView) bindings[16], (TextInputEditText) bindings[3], (TextInputLayout) bindings[12], (ConstraintLayout) bindings[9], (Button) bindings[4], (TextInputEditText) bindings[2], (TextInputLayout) bindings[11], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[10], (View) bindings[8], (View) bindings[6]);

        // The tags only served to locate the views while the bindings array was built, so they are
        // cleared here.
        submitButton.setTag(null);
        backIcon.setTag(null);
        passwordField.setTag(null);
        confirmButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        confirmField.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(view);
        // Schedules the first full pass. Until it runs, no listeners are attached and the fields
        // show no view model text.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped. 0x8 alone still matches every mask in
     * executeBindings(), so everything is redone.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x8 left by invalidateAll(), means executeBindings() still
        // has work to do.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are read and cleared under the same lock as the setters. A bit set by
            // another thread after this point survives for the next pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        CreatePinViewModel createPinViewModel = viewModel;
        PasswordWatcher pinConfirmWatcher;
        SubmitClickListener submitClickListener;
        ConfirmPasswordWatcher confirmPasswordWatcher;
        ResetClickListener resetClickListener;
        String pinConfirmText;
        String pinText;

        // 0xf covers every bit. With none set, all locals stay null and only the later checks,
        // which then fail too, are reached.
        if ((dirty & 0xfL) != 0) {
            // Listeners are rebuilt only when the view model changed (0x4) or on a full rebind
            // (0x8). With a null view model they all stay null, so the setters below detach the
            // listeners.
            if ((dirty & 0xcL) != 0 && createPinViewModel != null) {
                confirmPasswordWatcher = confirmWatcher;
                if (confirmPasswordWatcher == null) {
                    confirmPasswordWatcher = new ConfirmPasswordWatcher();
                    confirmWatcher = confirmPasswordWatcher;
                }
                confirmPasswordWatcher.viewModel = createPinViewModel;

                pinConfirmWatcher = passwordWatcher;
                if (pinConfirmWatcher == null) {
                    pinConfirmWatcher = new PasswordWatcher();
                    passwordWatcher = pinConfirmWatcher;
                }
                pinConfirmWatcher.viewModel = createPinViewModel;

                submitClickListener = submitListener;
                if (submitClickListener == null) {
                    submitClickListener = new SubmitClickListener();
                    submitListener = submitClickListener;
                }
                submitClickListener.viewModel = createPinViewModel;

                resetClickListener = resetListener;
                if (resetClickListener == null) {
                    resetClickListener = new ResetClickListener();
                    resetListener = resetClickListener;
                }
                resetClickListener.viewModel = createPinViewModel;
            } else {
                resetClickListener = null;
                pinConfirmWatcher = null;
                confirmPasswordWatcher = null;
                submitClickListener = null;
            }
            // 0xd covers a pinConfirm change, a new view model or a full rebind.
            // updateLiveDataRegistration moves observer slot 0 onto the current LiveData, so a
            // later change there calls onFieldChange with id 0. For dirty = 0x1 only this branch
            // and its setText run; listeners and confirmField are left alone.
            if ((dirty & 0xdL) != 0) {
                LiveData<String> pinConfirm = createPinViewModel != null ? createPinViewModel.getPinConfirm() : null;
                updateLiveDataRegistration(0, pinConfirm);
                if (pinConfirm != null) {
                    pinConfirmText = (String) pinConfirm.getValue();
                } else {
                    pinConfirmText = null;
                }
            } else {
                pinConfirmText = null;
            }
            // 0xe does the same for pin with observer slot 1, so a dirty value of 0x2 updates only
            // confirmField.
            if ((dirty & 0xeL) != 0) {
                LiveData<String> pin = createPinViewModel != null ? createPinViewModel.getPin() : null;
                updateLiveDataRegistration(1, pin);
                if (pin != null) {
                    pinText = (String) pin.getValue();
                } else {
                    pinText = null;
                }
            } else {
                pinText = null;
            }
        } else {
            pinText = null;
            resetClickListener = null;
            pinConfirmWatcher = null;
            pinConfirmText = null;
            confirmPasswordWatcher = null;
            submitClickListener = null;
        }
        // passwordField gets ConfirmPasswordWatcher, which calls onPinChanged, together with
        // passwordCallback. confirmField gets PasswordWatcher, which calls onPinConfirmChanged,
        // together with confirmCallback. submitButton and backIcon share one click listener.
        if ((dirty & 0xcL) != 0) {
            submitButton.setOnClickListener(submitClickListener);
            backIcon.setOnClickListener(submitClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordField, null, null, confirmPasswordWatcher, passwordCallback);
            confirmButton.setOnClickListener(resetClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(confirmField, null, null, pinConfirmWatcher, confirmCallback);
        }
        if ((dirty & 0xdL) != 0) {
            // The setText adapter returns early when the text is unchanged, so pushing a value
            // that came from passwordCallback does not loop back through the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(passwordField, pinConfirmText);
        }
        if ((dirty & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(confirmField, pinText);
        }
    }

    @Override
    public void setViewModel(CreatePinViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
            return onConfirmChanged(i2);
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
        return onPasswordChanged(i2);
    }

    /**
     * Only field id 0, a change of the whole value, sets bit 0x1.
     */
    public final boolean onPasswordChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        return true;
    }

    /**
     * Same as onPasswordChanged for the pin LiveData, setting bit 0x2.
     */
    public final boolean onConfirmChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        return true;
    }

    /**
     * Attached to confirmField; every edit goes to the view model's onPinConfirmChanged.
     * executeBindings() sets viewModel before it attaches the watcher.
     */
    public static class PasswordWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        public CreatePinViewModel viewModel;

        @Override
        public void afterTextChanged(Editable editable) {
            viewModel.onPinConfirmChanged(editable);
        }
    }

    /**
     * Attached to passwordField; every edit goes to the view model's onPinChanged.
     */
    public static class ConfirmPasswordWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        public CreatePinViewModel viewModel;

        @Override
        public void afterTextChanged(Editable editable) {
            viewModel.onPinChanged(editable);
        }
    }

    /**
     * Shared by submitButton and backIcon; both pass the clicked view to the view model's onClick.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        public CreatePinViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onClick(view);
        }
    }

    /**
     * Attached to confirmButton; a click calls the view model's onSubmitClick.
     */
    public static class ResetClickListener implements View.OnClickListener {
        public CreatePinViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onSubmitClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((CreatePinViewModel) variable);
            return true;
        }
        return false;
    }
}
