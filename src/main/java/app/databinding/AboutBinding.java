/*
 * Keeps the about template's title text and close icon in step with a TitleViewModel.
 * setPresenter, a titleData update arriving through onFieldChange, and invalidateAll each raise
 * dirty bits and request a rebind. executeBindings later takes and clears those bits, re-reads the
 * presenter's titleData and applies the text and click handler only for the bits that are set. One
 * click listener object is kept for the binding's life and repointed at the current presenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.TitleViewModel;

/**
 * Binds the about template to its presenter: the title shows titleData, the close icon calls
 * onClick. Dirty bits: 1 titleData changed, 2 presenter replaced, 4 full rebind.
 */
public class AboutBinding extends AboutBaseBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    public CloseClickListener closeListener;
    public final ConstraintLayout rootLayout;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the close icon at 1 and the title at 2, matching the casts
        // in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the titleData LiveData, watched under local id 0.
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[1]);
        this.aboutTitleTv.setTag(null);
        this.closeTemplateIv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
            setPresenter((TitleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(TitleViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitleViewModel presenter = this.presenter;
        CloseClickListener close = null;
        String title = null;
        // Mask 7 accepts any bit. A presenter swap or a full rebind must re-read titleData as
        // well, while a titleData change alone (flags 1) needs only this branch.
        if ((flags & 7L) != 0L && presenter != null) {
            MutableLiveData<String> titleData = presenter.getTitleData();
            // Ties the current titleData to local id 0, so its later updates reach onFieldChange
            // and raise bit 1.
            updateLiveDataRegistration(0, titleData);
            title = titleData != null ? titleData.getValue() : null;
        }
        // Mask 6 skips a title-only change: flags 1 gives 1 & 6 = 0, so the click handler stays as
        // it is.
        if ((flags & 6L) != 0L && presenter != null) {
            if (closeListener == null) {
                closeListener = new CloseClickListener();
            }
            closeListener.value = presenter;
            close = closeListener;
        }
        // With no presenter, title is still null here, so the text is cleared.
        if ((flags & 7L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutTitleTv, title);
        }
        if ((flags & 6L) != 0L) {
            this.closeTemplateIv.setOnClickListener(close);
        }
    }

    public static class CloseClickListener implements View.OnClickListener {
        public TitleViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
