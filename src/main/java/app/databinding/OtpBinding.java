/*
 * Wires the three clickable views of the accepted OTP layout to an OtpWithDataAcceptedViewModel;
 * no text or visibility is bound here. setOtpState and invalidateAll raise a dirty bit and request
 * a rebind. executeBindings takes and clears the bits, then sets or removes all three click
 * handlers together. The listener objects are made on first need and kept, and each later pass
 * only repoints them at the current view model. The eighteen views at slots 4 to 21 are mapped by
 * id and handed to the base class untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpWithDataAcceptedViewModel;

import com.mcbbank.mcb2faapps.R;

/**
 * Binds the accepted OTP layout (otp_with_data_accepted_fragment) to an OtpWithDataAcceptedViewModel: the close
 * icon, the decline and the accept button each post their id through the view model. Dirty bits:
 * 1 OTP state replaced, 2 full rebind.
 */
public class OtpBinding extends BaseOtpBinding {
    /**
     * Slots 4 to 21 come from these ids. Slot 0 is the root, and slots 1 to 3 are the clickable
     * views, which are not in this table.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags = -1L;
    public CloseClickListener closeListener;
    public DeclineClickListener declineListener;
    public AcceptClickListener acceptListener;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.accepted_group, 4);
        VIEW_INDEXES.put(R.id.accepted_time_tv, 5);
        VIEW_INDEXES.put(R.id.bde_one_code_tv, 6);
        VIEW_INDEXES.put(R.id.bde_one_type_tv, 7);
        VIEW_INDEXES.put(R.id.bde_two_code_tv, 8);
        VIEW_INDEXES.put(R.id.bde_two_type, 9);
        VIEW_INDEXES.put(R.id.order_type_tv, 10);
        VIEW_INDEXES.put(R.id.otp_tv, 11);
        VIEW_INDEXES.put(R.id.page_title_tv, 12);
        VIEW_INDEXES.put(R.id.progress_bar, 13);
        VIEW_INDEXES.put(R.id.seconds_tv, 14);
        VIEW_INDEXES.put(R.id.textView28, 15);
        VIEW_INDEXES.put(R.id.textView71, 16);
        VIEW_INDEXES.put(R.id.textView74, 17);
        VIEW_INDEXES.put(R.id.timer_tv, 18);
        VIEW_INDEXES.put(R.id.title_tv, 19);
        VIEW_INDEXES.put(R.id.view9, 20);
        VIEW_INDEXES.put(R.id.waiting_group, 21);
    }

    public OtpBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots, indexes 0 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_INDEXES));
    }

    private OtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow BaseOtpBinding's parameter order, not slot order: slot 2 is passed
        // first and slot 1 eighth.
        super(bindingComponent, root, 0, (Button) bindings[2], (Group) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (ImageView) bindings[1], (Button) bindings[3], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (ProgressBar) bindings[13], (TextView) bindings[14], (TextView) bindings[15],
                (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (View) bindings[20], (Group) bindings[21]);
        // Tags are cleared only on the three clickable views and the root.
        this.actionButton.setTag(null);
        this.iconImageView.setTag(null);
        this.photoImageView2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with bit 2, which is enough to pass the 3 mask and rebind
            // every handler.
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
            setOtpState((OtpWithDataAcceptedViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOtpState(OtpWithDataAcceptedViewModel otpState) {
        this.otpState = otpState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Id 1 here is the same id that setVariable maps to the OTP state.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so there is no field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Bits are read and zeroed in one locked step, so a bit raised by another thread after
            // this point is kept for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OtpWithDataAcceptedViewModel state = this.otpState;
        CloseClickListener close = null;
        DeclineClickListener decline = null;
        AcceptClickListener accept = null;
        // Either bit (mask 3) rebinds all three listeners; a null state skips this block.
        if ((flags & 3L) != 0L && state != null) {
            if (closeListener == null) {
                closeListener = new CloseClickListener();
            }
            closeListener.value = state;
            close = closeListener;
            if (declineListener == null) {
                declineListener = new DeclineClickListener();
            }
            declineListener.value = state;
            decline = declineListener;
            if (acceptListener == null) {
                acceptListener = new AcceptClickListener();
            }
            acceptListener.value = state;
            accept = acceptListener;
        }
        // This check sits outside the state check, so with a null state all three handlers are set
        // to null and removed.
        if ((flags & 3L) != 0L) {
            // The close listener on iconImageView calls emitClick, the decline listener on
            // photoImageView2 calls emitTap, and the accept listener on actionButton calls
            // emitPress.
            this.iconImageView.setOnClickListener(close);
            this.photoImageView2.setOnClickListener(decline);
            this.actionButton.setOnClickListener(accept);
        }
    }

    /**
     * value must be set before the listener is attached. executeBindings does this, and onClick
     * uses value without a null check.
     */
    public static class CloseClickListener implements View.OnClickListener {
        public OtpWithDataAcceptedViewModel value;

        @Override
        public void onClick(View view) {
            this.value.emitClick(view);
        }
    }

    public static class DeclineClickListener implements View.OnClickListener {
        public OtpWithDataAcceptedViewModel value;

        @Override
        public void onClick(View view) {
            this.value.emitTap(view);
        }
    }

    public static class AcceptClickListener implements View.OnClickListener {
        public OtpWithDataAcceptedViewModel value;

        @Override
        public void onClick(View view) {
            this.value.emitPress(view);
        }
    }
}
