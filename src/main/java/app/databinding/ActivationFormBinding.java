/*
 * Binds a two-field form, an activation code and a user id, to a LoginFormViewModel. setViewModel
 * and the two observed LiveData values record what changed as bits in dirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the instance lock and refreshes
 * only the views whose masks they hit. Edits flow back the other way: the text watchers forward
 * each change to the view model, and the inverse listeners write the typed text into the matching
 * MutableLiveData. The four small listener classes are created once, kept in fields and pointed at
 * the current view model on each pass.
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

import app.viewmodel.LoginFormViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import androidx.lifecycle.MutableLiveData;

public class ActivationFormBinding extends FormBindingBase {
    /**
     * Maps layout view ids to slots of the array built by mapBindings; filled by the static block
     * near the end of the class.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Bit 1 means the activation code LiveData changed, bit 2 the user id LiveData, bit 4 a new
     * view model and bit 8 a full refresh from invalidateAll; read and written under the instance
     * lock.
     */
    public long dirtyFlags;
    /**
     * These objects are cached so repeated passes reuse the same instances and only swap the view
     * model they forward to.
     */
    public ActivationSecondaryWatcher secondaryWatcher;
    public ActivationPrimaryClickListener primaryClickListener;
    public ActivationSecondaryClickListener secondaryClickListener;
    public ActivationPrimaryWatcher primaryWatcher;
    /**
     * Write-back listeners for the two inputs, handed to setTextWatcher each time the listeners
     * are refreshed.
     */
    public InverseBindingListener primaryInverseListener;
    public InverseBindingListener secondaryInverseListener;
    public final ConstraintLayout rootLayout;

    public ActivationFormBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns a 16-slot array of the layout's views, which the private constructor
        // casts by slot number.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, VIEW_INDEXES));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private ActivationFormBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // The 2 is the number of LiveData registration slots used below, 0 for the activation code
        // and 1 for the user id; the remaining arguments are view slots cast to the types the base
        // class expects.
        super(bindingComponent, view, 2, (TextView) os[6], (TextInputEditText) os[3], (TextInputLayout) os[13], (ImageView) os[1], (ConstraintLayout) os[10], (Button) os[4], (TextView) os[8], (TextView) os[14], (TextView) os[15], (TextView) os[11], (TextView) os[5], (TextInputEditText) os[2], (TextInputLayout) os[12], (View) os[7], (View) os[9]);
        // Every bit stays set until markAllDirty narrows them to bit 8, which every mask in executeBindings()
        // includes.
        this.dirtyFlags = -1L;
        // Clears the tag of each bound view once it has been reached through the mapped array.
        this.headerText.setTag((Object) null);
        this.inputField.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.secondaryInput.setTag((Object) null);
        // Records this binding on the root view.
        setRootTag(view);
        // Writes the edited activation code back into the view model.
        this.primaryInverseListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(inputField);
                LoginFormViewModel viewModel = ActivationFormBinding.this.viewModel;
                // Without a view model or a LiveData to write into, the edited text is dropped.
                if (viewModel != null) {
                    MutableLiveData<String> observable = viewModel.getActivationCode();
                    if (observable != null) {
                        // While slot 0 observes this LiveData, the new value comes back through
                        // onFieldChange as dirty bit 1 and is written into inputField on the next
                        // pass.
                        observable.setValue(text);
                    }
                }
            }
        };
        // Writes the edited user id back into the view model.
        this.secondaryInverseListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(secondaryInput);
                LoginFormViewModel viewModel = ActivationFormBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> observable = viewModel.getUserId();
                    if (observable != null) {
                        observable.setValue(text);
                    }
                }
            }
        };
        // Schedules the first executeBindings pass, which therefore fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration; each handler
        // decides from fieldId alone.
        switch (localFieldId) {
            case 0:
                MutableLiveData<String> activationCodeData = (MutableLiveData<String>) value;
                return this.onChangeViewModelPrimaryText(fieldId);
            case 1:
                MutableLiveData<String> userIdData = (MutableLiveData<String>) value;
                return this.onChangeViewModelSecondaryText(fieldId);
        }
        // An unknown slot leaves the bindings untouched and asks for no rebind.
        return false;
    }

    @Override
    public void setViewModel(LoginFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in masks 0xc, 0xd and 0xe, so a new view model refreshes the listeners,
            // both visibilities and both texts.
            this.dirtyFlags |= 4L;
        }
        // 1 is the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // The bits are copied and cleared in one locked step, so a bit set while this pass runs
        // stays for the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isCodeValid;
        boolean isUserIdValid;
        String userId = null;
        String activationCode = null;
        ActivationSecondaryWatcher activationSecondaryWatcher = null;
        ActivationPrimaryClickListener activationPrimaryClickListener = null;
        ActivationSecondaryClickListener activationSecondaryClickListener = null;
        ActivationPrimaryWatcher activationPrimaryWatcher = null;
        int secondaryVisibility = 0;
        int statusVisibility = 0;
        LiveData viewModelPrimaryText = null;
        LiveData viewModelSecondaryText = null;
        LoginFormViewModel viewModel = this.viewModel;
        // 0xf is the union of all four dirty bits; the branches below test narrower masks.
        if ((0xfL & flags) != 0L) {
            // Listeners and visibilities depend only on the view model, so they are recomputed
            // only for bit 4 or bit 8.
            if ((flags & 0xcL) != 0L) {
                if (viewModel != null) {
                    isCodeValid = viewModel.validateUserId();
                    activationSecondaryWatcher = this.secondaryWatcher;
                    if (activationSecondaryWatcher == null) {
                        activationSecondaryWatcher = new ActivationSecondaryWatcher();
                        this.secondaryWatcher = activationSecondaryWatcher;
                    }
                    activationSecondaryWatcher.viewModel = viewModel;

                    isUserIdValid = viewModel.validateActivationCode();
                    activationPrimaryClickListener = this.primaryClickListener;
                    if (activationPrimaryClickListener == null) {
                        activationPrimaryClickListener = new ActivationPrimaryClickListener();
                        this.primaryClickListener = activationPrimaryClickListener;
                    }
                    activationPrimaryClickListener.viewModel = viewModel;

                    activationSecondaryClickListener = this.secondaryClickListener;
                    if (activationSecondaryClickListener == null) {
                        activationSecondaryClickListener = new ActivationSecondaryClickListener();
                        this.secondaryClickListener = activationSecondaryClickListener;
                    }
                    activationSecondaryClickListener.viewModel = viewModel;

                    activationPrimaryWatcher = this.primaryWatcher;
                    if (activationPrimaryWatcher == null) {
                        activationPrimaryWatcher = new ActivationPrimaryWatcher();
                        this.primaryWatcher = activationPrimaryWatcher;
                    }
                    activationPrimaryWatcher.viewModel = viewModel;
                }
                else {
                    isCodeValid = false;
                    isUserIdValid = false;
                }

                if ((flags & 0xcL) != 0L) {
                    flags |= isCodeValid ? 32L : 16L;
                }
                if ((flags & 0xcL) != 0L) {
                    flags |= isUserIdValid ? 128L : 64L;
                }

                // 8 is View.GONE and 0 View.VISIBLE: statusText hides when validateUserId() is
                // true and headerText hides when validateActivationCode() is true.
                statusVisibility = isCodeValid ? 8 : 0;
                secondaryVisibility = isUserIdValid ? 8 : 0;
            }
            // Example: an activation code change alone gives flags 1; 0xd & 1 is 1 while 0xc & 1
            // and 0xe & 1 are 0, so only this branch and the setText for inputField run.
            if ((flags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelPrimaryText = viewModel.getActivationCode();
                }

                // Points registration slot 0 at the current LiveData, or drops it when that is
                // null, so later changes reach onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelPrimaryText);
                if (viewModelPrimaryText != null) {
                    activationCode = (String) viewModelPrimaryText.getValue();
                }
            }
            // Example: a user id change alone gives flags 2, so only this branch and the setText
            // for secondaryInput run.
            if ((flags & 0xeL) != 0L) {
                if (viewModel != null) {
                    viewModelSecondaryText = viewModel.getUserId();
                }

                // Registration slot 1 follows the current user id LiveData the same way.
                updateLiveDataRegistration(1, viewModelSecondaryText);
                if (viewModelSecondaryText != null) {
                    userId = (String) viewModelSecondaryText.getValue();
                }
            }
        }
        if ((flags & 0xcL) != 0L) {
            this.headerText.setVisibility(secondaryVisibility);
            // Installs one watcher on inputField that calls the view model's change handler and
            // the inverse listener; with no view model only the inverse listener is passed.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, activationPrimaryWatcher, this.primaryInverseListener);
            this.iconView.setOnClickListener(activationPrimaryClickListener);
            this.actionButton.setOnClickListener(activationSecondaryClickListener);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, activationSecondaryWatcher, this.secondaryInverseListener);
        }
        if ((0xdL & flags) != 0L) {
            // activationCode is null when there is no view model or LiveData, and is passed on to
            // setText as is.
            TextViewBindingAdapter.setText(this.inputField, activationCode);
        }
        if ((flags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryInput, userId);
        }
    }

    /**
     * Overwrites any pending bits with bit 8 and schedules a pass through requestRebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including the all-ones value set in the
            // constructor.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Handler for slot 0: only fieldId 0 sets bit 1 and returns true, which lets the base class
     * schedule a rebind; other ids are ignored.
     */
    public final boolean onChangeViewModelPrimaryText(int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
    }

    /**
     * Handler for slot 1, setting bit 2 under the same rule.
     */
    public final boolean onChangeViewModelSecondaryText(int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
    }

    /**
     * Attached to actionButton; its viewModel is assigned in executeBindings before attachment,
     * and clicks go to onSubmitClick.
     */
    public static class ActivationSecondaryClickListener implements View.OnClickListener {
        public LoginFormViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onSubmitClick(view);
        }
    }

    /**
     * Attached to inputField through setTextWatcher; forwards each edit to
     * onActivationCodeChanged.
     */
    public static class ActivationPrimaryWatcher implements AfterTextChanged {
        public LoginFormViewModel viewModel;

        @Override
        public void afterTextChanged(Editable editable) {
            this.viewModel.onActivationCodeChanged(editable);
        }
    }

    /**
     * Attached to secondaryInput through setTextWatcher; forwards each edit to onUserIdChanged.
     */
    public static class ActivationSecondaryWatcher implements AfterTextChanged {
        public LoginFormViewModel viewModel;

        @Override
        public void afterTextChanged(Editable editable) {
            this.viewModel.onUserIdChanged(editable);
        }
    }

    /**
     * Attached to iconView; passes the clicked view to the view model's onClick.
     */
    public static class ActivationPrimaryClickListener implements View.OnClickListener {
        public LoginFormViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }

    static {
        // Fills slots 7 to 15 by id; the constructor reads these slots at the same numbers.
        VIEW_INDEXES.put(R.id.view2, 7);
        VIEW_INDEXES.put(R.id.textView4, 8);
        VIEW_INDEXES.put(R.id.view26, 9);
        VIEW_INDEXES.put(R.id.cons_lay, 10);
        VIEW_INDEXES.put(R.id.textView7, 11);
        VIEW_INDEXES.put(R.id.userid_til, 12);
        VIEW_INDEXES.put(R.id.actcode_til, 13);
        VIEW_INDEXES.put(R.id.textView45, 14);
        VIEW_INDEXES.put(R.id.textView46, 15);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the only variable id this layout takes; any other id returns false so the caller
        // knows it was not applied.
        if (variableId == 1) {
            setViewModel((LoginFormViewModel) variable);
            return true;
        }
        return false;
    }
}
