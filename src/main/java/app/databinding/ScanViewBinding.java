/*
 * Abstract holder for a scan layout's image view and barcode scanner view, tied to a
 * QrScanViewModel whose setter a subclass such as ScanViewBindingImpl provides.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.QrScanViewModel;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Base for the scan layout binding. imageView and qrScanner are kept; textView5, textView6 and
 * view are accepted but dropped.
 */
public abstract class ScanViewBinding extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Filled by the subclass's setViewModel and read back by getViewModel; it is null until a
     * model is set.
     */
    public QrScanViewModel mViewModel;
    public final DecoratedBarcodeView qrScanner;

    public ScanViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, DecoratedBarcodeView qrScanner, TextView textView5, TextView textView6, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.qrScanner = qrScanner;
    }

    public abstract void setViewModel(QrScanViewModel viewModel);

    public QrScanViewModel getViewModel() {
        return mViewModel;
    }
}
