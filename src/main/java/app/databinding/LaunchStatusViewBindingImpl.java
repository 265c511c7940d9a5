/*
 * Binds this layout to an OtpViewModel. The public constructor has the library map 19 slots into
 * views, hands them to TimerViewBinding and schedules a first full bind. setViewModel or
 * setVariable(1, ...) stores the model, sets a dirty bit and asks for a rebind. executeBindings
 * then reads and clears the dirty bits under the object's lock, wires three click listeners and
 * writes the formatted OTP into subtitleText. The listener objects are cached in fields and reused
 * across rebinds; only their view model reference is replaced.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.OtpViewModel;
import com.mcbbank.mcb2faapps.R;

public class LaunchStatusViewBindingImpl extends TimerViewBinding {

    /**
     * Slot 0 is the root. Slots 1 to 4 are the action icon, parse error text, add view button and
     * close button, which executeBindings() writes; they are not listed here.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Each layout id with no binding expression gets a fixed slot. Slots 5 to 18 here, plus
        // slots 0 to 4, make the 19 slots that mapBindings is told to fill.
        sViewIds.put(R.id.view32, 5);
        sViewIds.put(R.id.textView66, 6);
        sViewIds.put(R.id.scrollView5, 7);
        sViewIds.put(R.id.textView68, 8);
        sViewIds.put(R.id.imageView17, 9);
        sViewIds.put(R.id.textView67, 10);
        sViewIds.put(R.id.textView69, 11);
        sViewIds.put(R.id.progressBar2, 12);
        sViewIds.put(R.id.textView72, 13);
        sViewIds.put(R.id.timer_tv, 14);
        sViewIds.put(R.id.accepted_time_tv, 15);
        sViewIds.put(R.id.launch_status_tv, 16);
        sViewIds.put(R.id.accepted_group, 17);
        sViewIds.put(R.id.waiting_group, 18);
    }
    /**
     * Root layout from slot 0, kept in this class rather than in TimerViewBinding.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Cached listeners are created on the first bind that has a view model and reused afterwards.
     * Each forwards clicks to whatever model its value field holds at click time.
     */
    public ActionClickListener actionListener;
    public RetryClickListener retryListener;
    public CloseClickListener closeListener;
    /**
     * Bit 0 means the view model changed and bit 1 means a full invalidate. The -1 start is
     * replaced with 0x2 by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;
    public LaunchStatusViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the slot count, one more than the highest index 18 in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewIds));
    }

    // receives the views of the layout, indexed as in sViewIds
    private LaunchStatusViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields mean this binding observes no LiveData or observable fields.
        super(bindingComponent, root, 0, 
            (Button) bindings[4]
,             (Group) bindings[17]
,             (TextView) bindings[15]
,             (ImageView) bindings[1]
,             (Button) bindings[3]
,             (ImageView) bindings[9]
,             (TextView) bindings[16]
,             (TextView) bindings[2]
,             (ProgressBar) bindings[12]
,             (ScrollView) bindings[7]
,             (TextView) bindings[6]
,             (TextView) bindings[10]
,             (TextView) bindings[8]
,             (TextView) bindings[11]
,             (TextView) bindings[13]
,             (TextView) bindings[14]
,             (View) bindings[5]
,             (Group) bindings[18]
        );
        // Clears the tags the library used to find the bound views and the root in their slots.
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.retryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the root
        // view.
        setRootTag(root);
        // Schedules the first bind with bit 1 set, so the views are wired even before any view
        // model is given.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen under the same lock that setViewModel and invalidateAll use. A
        // bit set while this pass runs is therefore kept for the next pass rather than lost.
        long DIRTY;
        synchronized(this) {
            DIRTY = this.dirtyFlags;
            dirtyFlags = 0L;
        }
        RetryClickListener vmOnFirstClickAndroidViewViewAndroidViewView = null;
        String vmFormattedOtp = null;
        CloseClickListener vmOnSecondClickAndroidViewViewAndroidViewView = null;
        ActionClickListener vmOnThirdClickAndroidViewViewAndroidViewView = null;
        OtpViewModel vm = mViewModel;
        // Mask 0x3 covers both bits. For example, after setViewModel alone DIRTY is 0x1, and 0x1 &
        // 0x3 is nonzero, so everything below is recomputed.
        if ((DIRTY & (0x3L << 0)) != 0L) {
            if ((DIRTY & (0x3L << 0)) != 0
                && vm != null) {
                vmOnFirstClickAndroidViewViewAndroidViewView = (retryListener != null)?retryListener:new RetryClickListener();
                retryListener = vmOnFirstClickAndroidViewViewAndroidViewView;
                vmOnFirstClickAndroidViewViewAndroidViewView.value = vm;
                vmOnSecondClickAndroidViewViewAndroidViewView = (closeListener != null)?closeListener:new CloseClickListener();
                closeListener = vmOnSecondClickAndroidViewViewAndroidViewView;
                vmOnSecondClickAndroidViewViewAndroidViewView.value = vm;
                vmOnThirdClickAndroidViewViewAndroidViewView = (actionListener != null)?actionListener:new ActionClickListener();
                actionListener = vmOnThirdClickAndroidViewViewAndroidViewView;
                vmOnThirdClickAndroidViewViewAndroidViewView.value = vm;
            }
            // With no view model the text falls back to null.
            vmFormattedOtp = vm != null ? vm.getFormattedOtp() : null;
        }
        // Null listeners here clear the click handlers. The wiring is titleText to onFirstClick,
        // statusIcon to onThirdClick and retryButton to onSecondClick.
        if ((DIRTY & (0x3L << 0)) != 0) {
            this.titleText.setOnClickListener(vmOnFirstClickAndroidViewViewAndroidViewView);
            this.statusIcon.setOnClickListener(vmOnThirdClickAndroidViewViewAndroidViewView);
            this.retryButton.setOnClickListener(vmOnSecondClickAndroidViewViewAndroidViewView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, vmFormattedOtp);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the bits rather than OR-ing them. A pending bit 0 is dropped, but mask 0x3 treats
     * both bits the same, so the next pass still does the full bind.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L << 1;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(OtpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L << 0;
        }
        // notify that the view model property changed
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Calls through value without a null check. executeBindings attaches a listener only after
     * setting value to a non-null model.
     */
    public static class RetryClickListener implements android.view.View.OnClickListener{
        public OtpViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstClick(arg0);
    }
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        public OtpViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondClick(arg0);
    }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        public OtpViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClick(arg0);
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((OtpViewModel) variable);
            return true;
        }
        return false;
    }
}
