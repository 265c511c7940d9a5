/*
 * Binds a detail layout with a timer, a progress bar and a "copied" indicator to a
 * FlickerViewModel presenter, wiring only click handlers. The constructor collects the views into
 * a 21-slot array, passes them to ResultBaseBinding and calls invalidateAll(). setPresenter() or
 * setVariable() stores the presenter and sets dirty bit 0x1. executeBindings() then takes a
 * snapshot of mDirtyFlags and clears it, points two reusable listeners at the presenter and
 * attaches them. mDirtyFlags is shared between threads and is only read or written inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FlickerViewModel;

import com.mcbbank.mcb2faapps.R;

public class OrderDetailBindingImpl extends ResultBaseBinding  {

    /**
     * Maps each view id to its slot in the bindings array (slots 4 to 20); slots 0 to 3 (root,
     * left icon, mid text, right icon) have no entry here.
     */
    public static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.view9, 4);
        VIEWS_BY_ID.put(R.id.title_tv, 5);
        VIEWS_BY_ID.put(R.id.textView28, 6);
        VIEWS_BY_ID.put(R.id.textView65, 7);
        VIEWS_BY_ID.put(R.id.order_type_tv, 8);
        VIEWS_BY_ID.put(R.id.bde_one_type_tv, 9);
        VIEWS_BY_ID.put(R.id.bde_one_code_tv, 10);
        VIEWS_BY_ID.put(R.id.bde_two_type, 11);
        VIEWS_BY_ID.put(R.id.bde_two_code_tv, 12);
        VIEWS_BY_ID.put(R.id.view12, 13);
        VIEWS_BY_ID.put(R.id.textView71, 14);
        VIEWS_BY_ID.put(R.id.timer_progress_bar, 15);
        VIEWS_BY_ID.put(R.id.textView73, 16);
        VIEWS_BY_ID.put(R.id.seconds_tv, 17);
        VIEWS_BY_ID.put(R.id.tan_copy_lin_lay, 18);
        VIEWS_BY_ID.put(R.id.tan_copied_tv, 19);
        VIEWS_BY_ID.put(R.id.image_arrow, 20);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    public onClickListenerImpl firstListener;
    public onClickListenerImpl1 secondListener;

    public OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 is the array length, so the highest slot, 20 (image_arrow), still fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, VIEWS_BY_ID));
    }

    private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views must be passed in the order of ResultBaseBinding's constructor parameters, not
        // in slot order; the 0 is the number of observed local fields, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0, (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11], (ImageView) bindings[1],
                (ImageView) bindings[3], (ImageView) bindings[20], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[17],
                (TextView) bindings[19], (LinearLayout) bindings[18], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[14],
                (TextView) bindings[16], (ProgressBar) bindings[15], (TextView) bindings[5], (View) bindings[13], (View) bindings[4]);
        // Clears the tag on the three views that are missing from VIEWS_BY_ID and on the root
        // below.
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.midTv.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Called last so that the first executeBindings() pass runs after every view field has
        // been assigned.
        invalidateAll();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings() copies the flags and resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Marks every binding dirty and requests a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask tested in executeBindings(), so the next pass reapplies the
                // listeners even with no presenter set.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so any change report returns false and starts no rebind.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    public void setPresenter(app.viewmodel.FlickerViewModel Presenter) {
        // Stored before the flag is set; executeBindings() reads mPresenter only after it has
        // copied the flags, so a rebind started by this call sees the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same variable id that setVariable() routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Applies the presenter's click listeners to the views.
    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means that a setPresenter() running at the
        // same time sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both listeners in this pass get the same presenter.
        app.viewmodel.FlickerViewModel presenter = mPresenter;
        onClickListenerImpl presenterOnFlickerToLeftAndPopAndroidViewViewClickListener = null;
        onClickListenerImpl1 presenterOnFlickerToReviewAndroidViewViewOnClickListener = null;

        // 0x3 covers the presenter bit 0x1 and the invalidateAll bit 0x2; for example, after
        // setPresenter() the flags are 0x1, and 0x1 & 0x3 = 1, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter both locals stay null, and the calls below remove any
                // click handlers from the three views.
                if (presenter != null) {
                    // Each listener is created once and then reused; a later presenter only
                    // replaces its value field.
                    if (firstListener == null) {
                        firstListener = new onClickListenerImpl();
                    }
                    firstListener.value = presenter;
                    presenterOnFlickerToLeftAndPopAndroidViewViewClickListener = firstListener;
                    if (secondListener == null) {
                        secondListener = new onClickListenerImpl1();
                    }
                    secondListener.value = presenter;
                    presenterOnFlickerToReviewAndroidViewViewOnClickListener = secondListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The left icon calls emitClick; the right icon and the mid text share the second
            // listener, so both call emitTap.
            this.leftIconView.setOnClickListener(presenterOnFlickerToLeftAndPopAndroidViewViewClickListener);
            this.rightIconView.setOnClickListener(presenterOnFlickerToReviewAndroidViewViewOnClickListener);
            this.midTv.setOnClickListener(presenterOnFlickerToReviewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class onClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick uses value without a null check; executeBindings() attaches a listener only
         * after it has set value to a non-null presenter.
         */
        public app.viewmodel.FlickerViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.emitClick(view);
        }
    }
    public static class onClickListenerImpl1 implements android.view.View.OnClickListener{
        public app.viewmodel.FlickerViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.emitTap(view);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 (presenter) is handled; a variable that is not a FlickerViewModel throws
        // ClassCastException, and any other id returns false.
        if (variableId == 1) {
            setPresenter((app.viewmodel.FlickerViewModel) variable);
            return true;
        }
        return false;
    }
}
