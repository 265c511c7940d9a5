/*
 * Binds a login pop-up card to a LoginPopUpViewModel through three observed LiveData values:
 * spinner visibility, an error message resource id and the password. Each change sets its own
 * dirty bit (1, 2 or 4), a new view model sets bit 8 and invalidateAll sets bit 16.
 * executeBindings takes the bits under the lock and refreshes only the views whose masks they hit.
 * Password edits go back through passwordInverseListener into the password LiveData, and the
 * cached listeners forward clicks and edits to the view model.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.LoginPopUpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import androidx.lifecycle.MutableLiveData;

public class LoginBinding extends FormBinding {
    /**
     * Maps layout ids to slots of the array from mapBindings; filled in the static block.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Read and written under the instance lock. A nonzero value means executeBindings() still has views to
     * refresh.
     */
    public long dirtyFlags;
    /**
     * Cached across passes and pointed at the current view model each time, so the views keep the
     * same listener objects.
     */
    public LoginResendListener resendListener;
    public LoginSubmitListener submitListener;
    public LoginPasswordWatcher passwordWatcher;
    public InverseBindingListener passwordInverseListener;
    public final CardView cardView;

    public LoginBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings builds a 12-slot array; slot 0 is the card root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_INDEXES));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private LoginBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 3 is the number of LiveData slots: 0 for spinner visibility, 1 for the error message, 2
        // for the password.
        super(bindingComponent, view, 3, (TextView) os[8], (ImageView) os[1], (TextView) os[9], (TextInputEditText) os[4], (TextInputLayout) os[11], (TextView) os[6], (Button) os[7], (TextView) os[10], (TextView) os[2], (ImageView) os[5], (AppCompatSpinner) os[3]);
        // Every bit starts set, so hasPendingBindings() reports pending work until markAllDirty narrows it to the
        // full-refresh bit.
        this.dirtyFlags = -1L;
        // Clears the tag of each bound view once it has been reached through the mapped array.
        this.titleView.setTag((Object) null);
        this.iconView.setTag((Object) null);
        this.cardView = (CardView) os[0];
        this.cardView.setTag((Object) null);
        this.inputField.setTag((Object) null);
        this.messageView.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.showFpBtn.setTag((Object) null);
        this.userSpinner.setTag((Object) null);
        // Records this binding on the root view.
        setRootTag(view);
        // Writes the edited password back into the view model.
        this.passwordInverseListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(inputField);
                LoginPopUpViewModel viewModel = LoginBinding.this.viewModel;
                // Without a view model or password LiveData the edited text is dropped.
                if (viewModel != null) {
                    MutableLiveData<String> observable = viewModel.getPassword();
                    if (observable != null) {
                        observable.setValue(text);
                    }
                }
            }
        };
        // Bit 16 is in every mask used by executeBindings(), so the first pass fills every view.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copies and clears the bits in one locked step, so a change set during the pass waits for
        // the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int spinnerVisibility;
        int pinVisibility = 0;
        String password = null;
        LoginPopUpViewModel loginViewModel = this.viewModel;
        LoginResendListener loginResendListener = null;
        LoginSubmitListener loginSubmitListener = null;
        LoginPasswordWatcher loginPasswordWatcher = null;
        LiveData viewModelVisibility = null;
        int errorMessage = 0;
        LiveData viewModelErrorMessage = null;
        LiveData viewModelPassword = null;
        // 0x1f covers all five bits; the narrower masks are 0x19 for the spinner, 0x18 for
        // listeners, 0x1a for the error message and 0x1c for the password.
        if ((0x1fL & flags) != 0L) {
            if ((flags & 0x19L) != 0L) {
                if (loginViewModel != null) {
                    viewModelVisibility = loginViewModel.getSpinnerVisibility();
                }

                // Registration slot 0 follows the current spinner LiveData; a null value removes
                // the observer.
                updateLiveDataRegistration(0, viewModelVisibility);
                // safeUnbox turns a missing LiveData or null value into 0, which is View.VISIBLE.
                spinnerVisibility = ViewDataBinding.safeUnbox(viewModelVisibility != null ? (Integer) viewModelVisibility.getValue() : null);
            }
            else {
                // Keeps spinnerVisibility assigned on passes that skip the spinner; it is not
                // applied then, because the 0x19 check at the end fails too.
                spinnerVisibility = 0;
            }
            // Listeners and pin visibility depend only on the view model, so they are rebuilt for
            // bit 8 or 16 and only with a view model; otherwise they stay null and pinVisibility
            // stays 0.
            if ((flags & 0x18L) != 0L && loginViewModel != null) {
                loginResendListener = this.resendListener;
                if (loginResendListener == null) {
                    loginResendListener = new LoginResendListener();
                    this.resendListener = loginResendListener;
                }
                loginResendListener.viewModel = loginViewModel;

                loginSubmitListener = this.submitListener;
                if (loginSubmitListener == null) {
                    loginSubmitListener = new LoginSubmitListener();
                    this.submitListener = loginSubmitListener;
                }
                loginSubmitListener.viewModel = loginViewModel;

                loginPasswordWatcher = this.passwordWatcher;
                if (loginPasswordWatcher == null) {
                    loginPasswordWatcher = new LoginPasswordWatcher();
                    this.passwordWatcher = loginPasswordWatcher;
                }
                loginPasswordWatcher.viewModel = loginViewModel;

                pinVisibility = loginViewModel.getPinVisibility();
            }
            if ((flags & 0x1aL) != 0L) {
                if (loginViewModel != null) {
                    viewModelErrorMessage = loginViewModel.getErrorMessage();
                }

                updateLiveDataRegistration(1, viewModelErrorMessage);
                // errorMessage is a string resource id, later passed to the setText(int) overload.
                errorMessage = ViewDataBinding.safeUnbox(viewModelErrorMessage != null ? (Integer) viewModelErrorMessage.getValue() : null);
            }
            if ((flags & 0x1cL) != 0L) {
                if (loginViewModel != null) {
                    viewModelPassword = loginViewModel.getPassword();
                }

                // Registration slot 2 follows the current password LiveData, or is dropped when
                // that is null.
                updateLiveDataRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    password = (String) viewModelPassword.getValue();
                }
            }
        }
        else {
            // No bit was set, so none of the blocks below run.
            spinnerVisibility = 0;
        }

        // Example: with only the error message changed, flags is 2; 0x18 & 2, 0x1c & 2 and 0x19 &
        // 2 are all 0, so only messageView is updated.
        if ((0x18L & flags) != 0L) {
            this.titleView.setOnClickListener(loginSubmitListener);
            this.titleView.setVisibility(pinVisibility);
            this.iconView.setOnClickListener(loginSubmitListener);
            // Installs one watcher that calls onPasswordChanged and writes the text back through
            // passwordInverseListener.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, loginPasswordWatcher, this.passwordInverseListener);
            this.actionButton.setOnClickListener(loginResendListener);
            this.showFpBtn.setOnClickListener(loginSubmitListener);
        }
        if ((0x1cL & flags) != 0L) {
            // Refilled on bit 4, 8 or 16; a missing password LiveData passes null.
            TextViewBindingAdapter.setText(this.inputField, password);
        }
        if ((0x1aL & flags) != 0L) {
            this.messageView.setText(errorMessage);
        }
        if ((flags & 0x19L) != 0L) {
            // subtitleView and userSpinner always share one visibility value.
            this.subtitleView.setVisibility(spinnerVisibility);
            this.userSpinner.setVisibility(spinnerVisibility);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits, folding earlier partial changes into the full pass.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // localFieldId is the registration slot: 0 sets bit 1, 1 sets bit 2 and 2 sets bit 4, each
        // only for fieldId 0.
        switch (localFieldId) {
            case 0:
                MutableLiveData<Integer> spinnerVisibilityData = (MutableLiveData<Integer>) value;
                return this.onChangeViewModelLoadingState(fieldId);
            case 1:
                MutableLiveData<Integer> errorMessageData = (MutableLiveData<Integer>) value;
                return this.onChangeViewModelVisibility(fieldId);
            case 2:
                MutableLiveData<String> passwordData = (MutableLiveData<String>) value;
                return this.onChangeViewModelMessage(fieldId);
        }
        // An unknown slot triggers no rebind.
        return false;
    }

    @Override
    public void setViewModel(LoginPopUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in all four narrower masks, so a new view model refreshes every bound view.
            this.dirtyFlags |= 8L;
        }
        // 1 matches the id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Handler for slot 0; a true result lets the base class schedule a rebind.
     */
    public final boolean onChangeViewModelLoadingState(int fieldId) {
        switch (fieldId) {
            default:
                return false;
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
    }

    /**
     * Handler for slot 1, setting bit 2.
     */
    public final boolean onChangeViewModelVisibility(int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }
        }
    }

    /**
     * Handler for slot 2, setting bit 4.
     */
    public final boolean onChangeViewModelMessage(int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
        }
    }

    /**
     * Attached to actionButton. viewModel is assigned in executeBindings() before the listener is attached.
     */
    public static class LoginResendListener implements View.OnClickListener {
        public LoginPopUpViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onLoginClick(view);
        }
    }

    /**
     * Attached to inputField through setTextWatcher; forwards each edit to onPasswordChanged.
     */
    public static class LoginPasswordWatcher implements AfterTextChanged {
        public LoginPopUpViewModel viewModel;

        @Override
        public void afterTextChanged(Editable editable) {
            this.viewModel.onPasswordChanged(editable);
        }
    }

    /**
     * Attached to titleView, iconView and showFpBtn. Forwards clicks to onCancelClick.
     */
    public static class LoginSubmitListener implements View.OnClickListener {
        public LoginPopUpViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onCancelClick(view);
        }
    }

    static {
        // Slots 9 to 11 are filled by id; the constructor reads them at the same numbers.
        VIEW_INDEXES.put(R.id.login_title, 9);
        VIEW_INDEXES.put(R.id.secplus_title_tv, 10);
        VIEW_INDEXES.put(R.id.password_til, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; other ids return false.
        if (variableId == 1) {
            setViewModel((LoginPopUpViewModel) variable);
            return true;
        }
        return false;
    }
}
