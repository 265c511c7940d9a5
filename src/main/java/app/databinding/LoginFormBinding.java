/*
 * Binds a login layout to a CustomLoginViewModel. executeBindings() reads four LiveData values
 * from the view model (spinner visibility, biometric state, password and error message id),
 * registers each under local field ids 0 to 3 and pushes them into views. Cached click handlers
 * and a text watcher forward user actions back to the view model. Pending work is kept in the
 * dirtyFlags bit set: 0x1, 0x2, 0x4 and 0x8 mark the four LiveData values, 0x10 a new view model
 * and 0x20 a full invalidation. setViewModel(), the onChange methods and invalidateAll() only set
 * bits and request a rebind, and executeBindings() consumes all bits at once.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mcbbank.mcb2faapps.R;

import app.viewmodel.CustomLoginViewModel;

/**
 * Layout binding for login form screens.
 */
public class LoginFormBinding extends BaseFormBinding {
    /**
     * Maps view ids to slots in the bindings array for views found by id; mapBindings fills the
     * other slots. Indices 13 to 18 must stay in step with the casts in the private constructor,
     * for example slot 18 is cast to TextInputLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rootView, 13);
        sViewsWithIds.put(R.id.relLay, 14);
        sViewsWithIds.put(R.id.imageView7, 15);
        sViewsWithIds.put(R.id.textView10, 16);
        sViewsWithIds.put(R.id.textView12, 17);
        sViewsWithIds.put(R.id.password_til, 18);
    }

    // views
    public final NestedScrollView rootView;

    // variables
    public LoginClickHandler loginListener;
    /**
     * Each cached handler is created on the first pass that has a view model and is then reused.
     * Later passes only re-point its value at the current view model.
     */
    public ForgotClickHandler forgotListener;
    public SubmitClickHandler submitListener;
    public PasswordTextWatcher passwordListener;
    public ShowPasswordClickHandler showPasswordListener;
    /**
     * Two-way binding callback for inputField. It runs when the field's text changes and copies
     * that text into the view model's password MutableLiveData. Nothing is written when the view
     * model or its password LiveData is null.
     */
    public androidx.databinding.InverseBindingListener inputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            String password = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // Is the ViewModel available?
            CustomLoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // Write the edited text back into the password LiveData
                androidx.lifecycle.MutableLiveData<String> viewModelpassword = viewModel.getPassword();
                boolean viewModelpasswordJavaLangObjectNull = false;
                viewModelpasswordJavaLangObjectNull = (viewModelpassword) != (null);
                if (viewModelpasswordJavaLangObjectNull) {
                    viewModelpassword.setValue(password);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll() replaces it with 0x20 before
     * the first pass.
     */
    public long dirtyFlags = -1L;


    /**
     * Creates a new instance of the login form binding.
     *
     * @param bindingComponent Component used to bind view instances.
     * @param root             The layout being bound.
     */
    public LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root into a 19-slot array (indices 0 to 18), which the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type expected at that position of the superclass constructor.
     * Slot indices and cast types must match sViewsWithIds and the layout, or construction fails
     * with ClassCastException.
     */
    private LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[2], (TextView) bindings[10], (ImageView) bindings[3],
                (ImageView) bindings[15], (Button) bindings[9], (ImageView) bindings[1],
                (TextInputEditText) bindings[7], (TextInputLayout) bindings[18], (TextView) bindings[11],
                (RelativeLayout) bindings[14], (ConstraintLayout) bindings[13], (ImageView) bindings[8],
                (Space) bindings[12], (Space) bindings[4], (TextView) bindings[16], (TextView) bindings[5],
                (TextView) bindings[17], (AppCompatSpinner) bindings[6]);
        // Clears the tags that mapBindings used to find these views. setRootTag() then links root
        // to this binding, and invalidateAll() comes last so that the scheduled pass finds every
        // field assigned.
        this.backIcon.setTag(null);
        this.titleText.setTag(null);
        this.logoIcon.setTag(null);
        this.submitButton.setTag(null);
        this.rootView = (NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        this.clearIcon.setTag(null);
        this.inputField.setTag(null);
        this.errorText.setTag(null);
        this.flagIcon.setTag(null);
        this.topSpace.setTag(null);
        this.bottomSpace.setTag(null);
        this.labelText.setTag(null);
        this.userSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits instead of ORing them. Nothing is lost, because 0x20 already
     * makes every block run.
     */
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask tested in executeBindings(). A full invalidation therefore refreshes every
            // view, including the hidden logo and the fixed bottom spacer.
            dirtyFlags = 0x20L;
        }
        // requestRebind() schedules executeBindings() rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings(). The read is locked because the bits are
        // also set from change callbacks.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CustomLoginViewModel ViewModel) {
        // Bit 0x10 is part of every field mask, so the next pass re-reads and re-registers all
        // four LiveData values and re-points every handler. With null, that pass unregisters the
        // LiveData and sets null listeners on all wired views.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration() in executeBindings(): 0
        // is spinner visibility, 1 biometric state, 2 password and 3 the error message id. Each
        // case sets that value's own dirty bit. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelError(fieldId);
            case 1:
                return onChangeViewModelLoading(fieldId);
            case 2:
                return onChangeViewModelMessage(fieldId);
            case 3:
                return onChangeViewModelTitle(fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (field id 0) sets bit 0x1, which the 0x31 mask turns into a fresh
     * visibility read for labelText and userSpinner. Returning true makes the framework request a
     * rebind, and false drops the change.
     */
    public final boolean onChangeViewModelError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reruns the 0x32 blocks: the biometric flag is re-read and topSpace's height is
     * recomputed.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reruns the 0x34 blocks, which re-read the password LiveData and write it into
     * inputField.
     */
    public final boolean onChangeViewModelMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reruns the 0x38 blocks, which re-read the message resource id and set it on
     * errorText.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits in one locked step, so a change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the view model once, so the whole pass works on one instance. A replacement set
        // meanwhile marks 0x10 and gets its own pass.
        CustomLoginViewModel ViewModel = this.viewModel;
        // Bit 0x20 is only set by invalidateAll, i.e. on the first binding pass
        if ((dirtyFlags & 0x20L) != 0L) {
            dirtyFlags = dirtyFlags | 0x40L | 0x100L;
        }
        String password;
        LoginClickHandler loginClick;
        ForgotClickHandler forgotClick;
        SubmitClickHandler submitClick;
        PasswordTextWatcher passwordWatcher;
        ShowPasswordClickHandler showPasswordClick;
        int errorMessageId;
        int fieldVisibility;
        float topSpaceHeight;
        // Each field mask is that field's bit plus 0x10 and 0x20. Example: dirtyFlags 0x4 (only
        // the password changed). 0x4 & 0x3f is non-zero and 0x34 matches, but 0x31, 0x32, 0x30 and
        // 0x38 do not, so only inputField's text is written below and the other defaults are never
        // applied.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData visibilityData;
                if (ViewModel != null) {
                    visibilityData = ViewModel.getSpinnerVisibility();
                } else {
                    visibilityData = null;
                }
                // Registering under local field 0 replaces any earlier LiveData in that slot, so
                // onFieldChange() case 0 tracks the current view model. null unregisters it.
                updateLiveDataRegistration(0, visibilityData);
                // safeUnbox turns a missing value into 0, which equals View.VISIBLE.
                fieldVisibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.getValue() : null);
            } else {
                fieldVisibility = 0;
            }
            long biometricChanged = dirtyFlags & 0x32L;
            if (biometricChanged != 0L) {
                LiveData biometricData;
                if (ViewModel != null) {
                    biometricData = ViewModel.getBiometricState();
                } else {
                    biometricData = null;
                }
                updateLiveDataRegistration(1, biometricData);
                Boolean biometricValue;
                if (biometricData != null) {
                    biometricValue = (Boolean) biometricData.getValue();
                } else {
                    biometricValue = null;
                }
                boolean isBiometricAvailable;
                // A null view model, LiveData or value counts as false and selects spaceSmall;
                // true selects spaceBig.
                if (biometricValue == null) {
                    isBiometricAvailable = false;
                } else {
                    isBiometricAvailable = biometricValue;
                }
                dirtyFlags |= isBiometricAvailable ? 0x800L : 0x400L;
                Resources resources;
                int spaceResource;
                if (isBiometricAvailable) {
                    resources = topSpace.getResources();
                    spaceResource = R.dimen.spaceBig;
                } else {
                    resources = topSpace.getResources();
                    spaceResource = R.dimen.spaceSmall;
                }
                // getDimension returns pixels as a float, which LayoutHeightAdapter later applies
                // to topSpace.
                topSpaceHeight = resources.getDimension(spaceResource);
            } else {
                topSpaceHeight = 0.0F;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData passwordData;
                if (ViewModel != null) {
                    passwordData = ViewModel.getPassword();
                } else {
                    passwordData = null;
                }
                // Registering the password LiveData as local field 2 means later changes to it
                // arrive as bit 0x4.
                updateLiveDataRegistration(2, passwordData);
                if (passwordData != null) {
                    password = (String) passwordData.getValue();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
            // Handlers are built or refreshed only when the view model changed or everything was
            // invalidated, and only for a non-null view model. Otherwise all five stay null, and
            // the wiring below removes the listeners.
            if ((dirtyFlags & 0x30L) != 0L && ViewModel != null) {
                loginClick = loginListener;
                if (loginClick == null) {
                    loginClick = new LoginClickHandler();
                    loginListener = loginClick;
                }
                // Re-pointing value instead of creating a new handler keeps the same listener
                // object across view model swaps.
                loginClick.value = ViewModel;
                forgotClick = forgotListener;
                if (forgotClick == null) {
                    forgotClick = new ForgotClickHandler();
                    forgotListener = forgotClick;
                }
                forgotClick.value = ViewModel;
                submitClick = submitListener;
                if (submitClick == null) {
                    submitClick = new SubmitClickHandler();
                    submitListener = submitClick;
                }
                submitClick.value = ViewModel;
                passwordWatcher = passwordListener;
                if (passwordWatcher == null) {
                    passwordWatcher = new PasswordTextWatcher();
                    passwordListener = passwordWatcher;
                }
                passwordWatcher.value = ViewModel;
                showPasswordClick = showPasswordListener;
                if (showPasswordClick == null) {
                    showPasswordClick = new ShowPasswordClickHandler();
                    showPasswordListener = showPasswordClick;
                }
                showPasswordClick.value = ViewModel;
            } else {
                forgotClick = null;
                loginClick = null;
                passwordWatcher = null;
                showPasswordClick = null;
                submitClick = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData errorData;
                if (ViewModel != null) {
                    errorData = ViewModel.getErrorMessageId();
                } else {
                    errorData = null;
                }
                updateLiveDataRegistration(3, errorData);
                // A missing message id unboxes to 0.
                errorMessageId = ViewDataBinding.safeUnbox(errorData != null ? (Integer) errorData.getValue() : null);
            } else {
                errorMessageId = 0;
            }
        } else {
            forgotClick = null;
            password = null;
            loginClick = null;
            passwordWatcher = null;
            showPasswordClick = null;
            submitClick = null;
            errorMessageId = 0;
            topSpaceHeight = 0.0F;
            fieldVisibility = 0;
        }
        // backIcon calls onLoginClick, titleText and flagIcon both call onSubmitClick,
        // submitButton calls onHelpClick and clearIcon calls onCancelClick. inputField reports
        // afterTextChanged to onPasswordChanged, and inputCallback is passed as the change
        // listener that writes edits back into the password LiveData.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.backIcon.setOnClickListener(loginClick);
            this.titleText.setOnClickListener(submitClick);
            this.submitButton.setOnClickListener(forgotClick);
            this.clearIcon.setOnClickListener(showPasswordClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, passwordWatcher, inputCallback);
            this.flagIcon.setOnClickListener(submitClick);
        }
        // Runs only on a full invalidation: the logo is hidden and the bottom spacer gets a fixed
        // height. A new view model alone never touches these two views.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.logoIcon.setVisibility(View.GONE);
            Space space = bottomSpace;
            app.ui.helpers.LayoutHeightAdapter.setLayoutHeight(space, space.getResources().getDimension(R.dimen.spaceWithoutLockIconHeight));
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, password);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.errorText.setText(errorMessageId);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            app.ui.helpers.LayoutHeightAdapter.setLayoutHeight(this.topSpace, topSpaceHeight);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // labelText and userSpinner always share one visibility value.
            this.labelText.setVisibility(fieldVisibility);
            this.userSpinner.setVisibility(fieldVisibility);
        }
    }

    /**
     * Each handler passes the clicked view to one view model method. value is always given a
     * non-null view model before the handler is attached to a view.
     */
    public static class LoginClickHandler implements android.view.View.OnClickListener {
        public CustomLoginViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0);
        }
    }

    public static class ForgotClickHandler implements android.view.View.OnClickListener {
        public CustomLoginViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHelpClick(arg0);
        }
    }

    public static class SubmitClickHandler implements android.view.View.OnClickListener {
        public CustomLoginViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }

    /**
     * Attached to clearIcon; a click goes to onCancelClick.
     */
    public static class ShowPasswordClickHandler implements android.view.View.OnClickListener {
        public CustomLoginViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }

    /**
     * Receives inputField's Editable after each edit, alongside inputCallback.
     */
    public static class PasswordTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        public CustomLoginViewModel value;

        @Override
        public void afterTextChanged(Editable arg0) {
            this.value.onPasswordChanged(arg0);
        }
    }

    /**
     * Accepts only variable id 1, the id notified in setViewModel(). A value of another type fails
     * the cast with ClassCastException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((CustomLoginViewModel) variable);
            return true;
        }
        return false;
    }
}
