/*
 * Binds the scanner screen's flash and back icons to a ChallengeViewModel. setViewModel sets bit 1
 * and invalidateAll sets bit 2. On a pass with either bit, one cached click listener is pointed at
 * the view model and attached to both icons. getEnabled() decides which icon shows: true hides
 * flashIcon and shows backIcon, false does the reverse.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChallengeViewModel;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mcbbank.mcb2faapps.R;
import androidx.databinding.DataBindingComponent;

public class QrScannerBinding extends ScannerBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags;
    public QrClickListener clickListener;
    public final ConstraintLayout rootLayout2;

    public QrScannerBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings builds an 11-slot array; slot 0 is the root layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_INDEXES));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private QrScannerBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 0 LiveData slots: changes arrive only through setViewModel.
        super(bindingComponent, view, 0, (ImageView) os[1], (ImageView) os[2], (TextView) os[10], (ConstraintLayout) os[7], (DecoratedBarcodeView) os[4], (ImageView) os[8], (TextView) os[5], (TextView) os[6], (TextView) os[9], (View) os[3]);
        this.dirtyFlags = -1L;
        this.flashIcon.setTag((Object) null);
        this.rootLayout2 = (ConstraintLayout) os[0];
        this.rootLayout2.setTag((Object) null);
        this.backIcon.setTag((Object) null);
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * No value is observed here, so every change notice is refused. isEnabled is read directly in
     * executeBindings() instead.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ChallengeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 alone is enough for the mask-3 pass in executeBindings.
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
        boolean viewModelIsEnabled = false;
        int flashVisibility = 0;
        int backVisibility = 0;
        QrClickListener clickListener = null;
        ChallengeViewModel viewModel = this.viewModel;
        // Mask 3 means a new view model or a full refresh.
        if ((flags & 3L) != 0L) {
            // With no view model, the enabled flag stays false and the listener null, so backIcon
            // is hidden, flashIcon is shown and both icons lose their click listener.
            if (viewModel != null) {
                viewModelIsEnabled = viewModel.getEnabled();
                QrClickListener qrClickListener = this.clickListener;
                if (qrClickListener == null) {
                    qrClickListener = new QrClickListener();
                    this.clickListener = qrClickListener;
                }
                qrClickListener.viewModel = viewModel;
                clickListener = qrClickListener;
            }
            if ((flags & 3L) != 0L) {
                flags |= (viewModelIsEnabled ? 8L : 4L) | (viewModelIsEnabled ? 32L : 16L);
            }
            // 8 is View.GONE and 0 View.VISIBLE, so exactly one icon shows. Example: getEnabled()
            // true gives flashVisibility 8 and backVisibility 0.
            if (viewModelIsEnabled) {
                flashVisibility = 8;
            }
            else {
                backVisibility = 8;
            }
        }
        if ((flags & 3L) != 0L) {
            this.flashIcon.setOnClickListener(clickListener);
            this.flashIcon.setVisibility(flashVisibility);
            this.backIcon.setOnClickListener(clickListener);
            this.backIcon.setVisibility(backVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 satisfies mask 3, so the first pass sets both icons.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Shared by flashIcon and backIcon; passes the clicked view on to the view model's onClick.
     */
    public static class QrClickListener implements View.OnClickListener {
        public ChallengeViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }

    static {
        // Slots 3 to 10 are filled by id; the constructor reads them at the same numbers.
        VIEW_INDEXES.put(R.id.view, 3);
        VIEW_INDEXES.put(R.id.qr_scanner, 4);
        VIEW_INDEXES.put(R.id.textView5, 5);
        VIEW_INDEXES.put(R.id.textView6, 6);
        VIEW_INDEXES.put(R.id.network_layout, 7);
        VIEW_INDEXES.put(R.id.status_iv, 8);
        VIEW_INDEXES.put(R.id.title_tv, 9);
        VIEW_INDEXES.put(R.id.message_tv, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; other ids return false.
        if (variableId == 1) {
            setViewModel((ChallengeViewModel) variable);
            return true;
        }
        return false;
    }
}
