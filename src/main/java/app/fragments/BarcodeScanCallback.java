/*
 * Passes each decoded barcode from the scanner view to the QR fragment's view model. The scanner
 * is paused first, so it stops decoding while the result is handled.
 */
package app.fragments;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public final class BarcodeScanCallback implements com.journeyapps.barcodescanner.BarcodeCallback {
    public final SecOpticQrFragment fragment;

    public BarcodeScanCallback(SecOpticQrFragment secOpticQrFragment) {
        this.fragment = secOpticQrFragment;
    }

    @Override
    public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult result) {
        SecOpticQrFragment.bindingOf(this.fragment).barcodeView.pause();
        this.fragment.getViewModel().onScanResult(result);
    }

    /**
     * Intermediate result points are ignored.
     */
    @Override
    public void possibleResultPoints(List<com.google.zxing.ResultPoint> list) {
    }
}
