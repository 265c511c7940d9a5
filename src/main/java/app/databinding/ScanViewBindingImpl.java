/*
 * Binds the scan layout to a QrScanViewModel through one click handler on imageView. setViewModel
 * sets dirty bit 0 and invalidateAll sets bit 1. executeBindings clears the bits under the
 * object's lock and, when either bit is set, attaches a cached ScanClickListener that forwards
 * clicks to the model's onClick. With no model set it removes the handler instead. The scanner
 * view is stored but given no bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.QrScanViewModel;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mcbbank.mcb2faapps.R;

public class ScanViewBindingImpl extends ScanViewBinding {

    /**
     * Unbound views get fixed slots 2 to 5, slot 1 is imageView and slot 0 is the root. That makes
     * the 6 slots mapBindings fills.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.view, 2);
        sViewIds.put(R.id.qr_scanner, 3);
        sViewIds.put(R.id.textView5, 4);
        sViewIds.put(R.id.textView6, 5);
    }
    public final ConstraintLayout rootLayout;
    public ScanClickListener clickListener;
    public long dirtyFlags = -1;
    public ScanViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    // receives the views of the layout, indexed as in sViewIds
    private ScanViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields mean there are no observed fields, so onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0, 
            (ImageView) bindings[1]
,             (DecoratedBarcodeView) bindings[3]
,             (TextView) bindings[4]
,             (TextView) bindings[5]
,             (View) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long DIRTY;
        synchronized(this) {
            DIRTY = this.dirtyFlags;
            dirtyFlags = 0L;
        }
        ScanClickListener listener = null;
        QrScanViewModel vm = mViewModel;
        // Mask 0x3 covers both bits. After setViewModel alone DIRTY is 0x1, so the listener is
        // refreshed; with a null model the listener stays null.
        if ((DIRTY & (0x3L << 0)) != 0L
            && vm != null) {
            listener = (clickListener != null)?clickListener:new ScanClickListener();
            clickListener = listener;
            listener.value = vm;
        }
        if ((DIRTY & (0x3L << 0)) != 0L) {
            // A null listener removes any earlier click handler from imageView.
            this.imageView.setOnClickListener(listener);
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

    public void invalidateAll() {
        // Sets bit 1, which mask 0x3 treats the same as bit 0.
        synchronized(this) {
            dirtyFlags = 0x1L << 1;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(QrScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L << 0;
        }
        // notify that the view model property changed
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Reused across binds with only value replaced; value is set to a non-null model before the
     * listener is attached.
     */
    public static class ScanClickListener implements android.view.View.OnClickListener{
        public QrScanViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; other ids return false.
        if (variableId == 1) {
            setViewModel((QrScanViewModel) variable);
            return true;
        }
        return false;
    }
}
