/*
 * Abstract data-binding holder for the barcode scanning screen, keeping the scanner view, the
 * flash and back icons and the network layout, tied to a ChallengeViewModel. A subclass supplies
 * the views and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.viewmodel.ChallengeViewModel;

public abstract class ScannerBinding extends ViewDataBinding {
    public final DecoratedBarcodeView barcodeView;
    public final ImageView flashIcon;
    public final ImageView backIcon;
    public final ConstraintLayout networkLayout;
    public ChallengeViewModel viewModel;

    public abstract void setViewModel(ChallengeViewModel challengeViewModel);

    /**
     * Views are matched by position. The third image view, the text views and the trailing View
     * are accepted but not stored. The int goes to ViewDataBinding as the number of observed local
     * fields.
     */
    public ScannerBinding(Object obj, View view, int i2, ImageView imageView, ImageView imageView2, TextView textView, ConstraintLayout constraintLayout, DecoratedBarcodeView decoratedBarcodeView, ImageView imageView3, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(obj, view, i2);
        this.flashIcon = imageView;
        this.backIcon = imageView2;
        this.networkLayout = constraintLayout;
        this.barcodeView = decoratedBarcodeView;
    }
}
