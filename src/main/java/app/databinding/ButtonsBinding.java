/*
 * Binds a row of buttons and icons to a VisibilityViewModel. Only two dirty bits exist: 1 when
 * setViewModel runs and 2 for a full refresh from invalidateAll; no LiveData is observed, so
 * onFieldChange always refuses. On a pass, one shared click listener is pointed at the current
 * view model and attached to four views, and firstIcon takes the view model's visibility. The
 * fixed tweaks to thirdIcon and spacer are applied only on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.VisibilityViewModel;
import com.google.android.material.button.MaterialButton;
import com.mcbbank.mcb2faapps.R;
import app.ui.helpers.LayoutHeightAdapter;
import androidx.databinding.DataBindingComponent;

public class ButtonsBinding extends ButtonsBindingBase {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;
    public ButtonsClickListener clickListener;
    public final ConstraintLayout rootLayout;

    public ButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings builds a 12-slot array of the layout's views; slot 0 is the root layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_INDEXES));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private ButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 0 LiveData slots: this binding observes nothing and relies on setViewModel for changes.
        super(bindingComponent, view, 0, (Button) os[6], (MaterialButton) os[5], (ImageView) os[4], (ImageView) os[8], (ImageView) os[2], (ImageView) os[1], (RelativeLayout) os[7], (Space) os[3], (TextView) os[9], (TextView) os[10], (TextView) os[11]);
        this.dirtyFlags = -1L;
        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.firstIcon.setTag((Object) null);
        this.thirdIcon.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag((Object) null);
        this.fourthIcon.setTag((Object) null);
        this.spacer.setTag((Object) null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(VisibilityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 refreshes the listener and firstIcon visibility but leaves thirdIcon and
            // spacer as they are.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility = 0;
        VisibilityViewModel viewModel = this.viewModel;
        ButtonsClickListener buttonsClickListener = null;
        if ((flags & 2L) != 0L && (flags & 2L) != 0L) {
            flags |= 4L | 0x10L;
        }
        // Mask 3 means a new view model or a full refresh; with no view model the listener stays
        // null and visibility stays 0, so clicks are detached and firstIcon shows.
        if ((flags & 3L) != 0L && viewModel != null) {
            visibility = viewModel.getVisibility();
            buttonsClickListener = this.clickListener;
            if (buttonsClickListener == null) {
                buttonsClickListener = new ButtonsClickListener();
                this.clickListener = buttonsClickListener;
            }
            buttonsClickListener.viewModel = viewModel;
        }
        if ((flags & 3L) != 0L) {
            this.primaryButton.setOnClickListener(buttonsClickListener);
            this.secondaryButton.setOnClickListener(buttonsClickListener);
            this.firstIcon.setOnClickListener(buttonsClickListener);
            this.firstIcon.setVisibility(visibility);
            this.fourthIcon.setOnClickListener(buttonsClickListener);
        }
        // Runs only on a full refresh, since neither thirdIcon nor spacer depends on the view
        // model. Example: setViewModel after the first pass gives flags 1, and 1 & 2 is 0, so this
        // block is skipped.
        if ((flags & 2L) != 0L) {
            this.thirdIcon.setVisibility(View.GONE);
            Space space = this.spacer;
            LayoutHeightAdapter.setLayoutHeight(space, space.getResources().getDimension(R.dimen.spaceWithoutLockIconHeight));
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is in both masks used above, so a full pass updates every bound view.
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

    /**
     * Shared by primaryButton, secondaryButton, firstIcon and fourthIcon; passes the clicked view
     * on to the view model's onClick.
     */
    public static class ButtonsClickListener implements View.OnClickListener {
        public VisibilityViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }

    static {
        // Maps layout ids to slots 7 to 11 of the mapped array.
        VIEW_INDEXES.put(R.id.relLay, 7);
        VIEW_INDEXES.put(R.id.imageView2, 8);
        VIEW_INDEXES.put(R.id.textView, 9);
        VIEW_INDEXES.put(R.id.textView2, 10);
        VIEW_INDEXES.put(R.id.textView3, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted; any other returns false.
        if (variableId == 1) {
            setViewModel((VisibilityViewModel) variable);
            return true;
        }
        return false;
    }
}
