/*
 * Barcode scanner callback that forwards each decoded result to the activation QR fragment's view
 * model and ignores possible result points.
 */
package app.fragments;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public final class ScanListenerAdapter implements BarcodeCallback {
    public final ActivationQrFragment fragment;

    public ScanListenerAdapter(ActivationQrFragment x0) {
        fragment = x0;
    }

    @Override
    public void barcodeResult(BarcodeResult barcodeResult) {
        // The result is passed through unchanged; all handling is left to onScanResult.
        ActivationQrFragment.viewModelOf(this.fragment).onScanResult(barcodeResult);
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> list) {}
}
