/*
 * Hooks the two clickable views of the forgot-PIN card to a ForgotPinViewModel and binds no text
 * or other values. Setting the card state or invalidating raises a dirty bit and requests a
 * rebind. executeBindings then takes the bits and attaches the two listeners, which are created
 * once and afterwards only repointed at the current view model. The ten views at slots 3 to 12 are
 * only mapped, so the base class can expose them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ForgotPinViewModel;

import com.mcbbank.mcb2faapps.R;

/**
 * Binds the forgot-PIN card (forgot_pin_fragment) to a ForgotPinViewModel: the close icon calls
 * onFirstClicked, the reset button onSecondClicked. Dirty bits: 1 card state replaced, 2 full
 * rebind.
 */
public class DetailBinding extends BaseCardBinding {
    /**
     * Slots 3 to 12 come from this table of view ids. Slot 0 is the root, and slots 1 and 2 are
     * the two clickable views.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags = -1L;
    public FirstClickListener firstListener;
    public SecondClickListener secondListener;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.textView47, 3);
        VIEW_INDEXES.put(R.id.textView48, 4);
        VIEW_INDEXES.put(R.id.textView49, 5);
        VIEW_INDEXES.put(R.id.textView50, 6);
        VIEW_INDEXES.put(R.id.textView51, 7);
        VIEW_INDEXES.put(R.id.textView52, 8);
        VIEW_INDEXES.put(R.id.textView53, 9);
        VIEW_INDEXES.put(R.id.textView54, 10);
        VIEW_INDEXES.put(R.id.view16, 11);
        VIEW_INDEXES.put(R.id.view17, 12);
    }

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots in all, indexes 0 to 12, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_INDEXES));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means no LiveData or observable field is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (Button) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[11],
                (View) bindings[12]);
        // Only the root and the two clickable views have their tags cleared. Slots 3 to 12 were
        // found by id.
        this.button.setTag(null);
        this.api.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with bit 2, which on its own passes the 3 mask in
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setCardState((ForgotPinViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCardState(ForgotPinViewModel cardState) {
        this.cardState = cardState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports under id 1, the same id that setVariable accepts for the card state.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForgotPinViewModel state = this.cardState;
        FirstClickListener first = null;
        SecondClickListener second = null;
        // Mask 3 accepts either bit, and both lead to the same work. No new listeners are made
        // after the first pass; the kept ones are just repointed at the current state.
        if ((flags & 3L) != 0L && state != null) {
            if (firstListener == null) {
                firstListener = new FirstClickListener();
            }
            firstListener.value = state;
            first = firstListener;
            if (secondListener == null) {
                secondListener = new SecondClickListener();
            }
            secondListener.value = state;
            second = secondListener;
        }
        // A null state leaves first and second null, so this removes both click handlers rather
        // than keeping the old ones.
        if ((flags & 3L) != 0L) {
            this.button.setOnClickListener(first);
            this.api.setOnClickListener(second);
        }
    }

    public static class FirstClickListener implements View.OnClickListener {
        public ForgotPinViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onFirstClicked(view);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {
        public ForgotPinViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onSecondClicked(view);
        }
    }
}
