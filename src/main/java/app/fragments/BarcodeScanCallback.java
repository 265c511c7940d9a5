package app.fragments;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import app.ui.ViewIds;

public final class BarcodeScanCallback implements com.journeyapps.barcodescanner.BarcodeCallback {
    public final SecOpticQrFragment fragment;

    public BarcodeScanCallback(SecOpticQrFragment secOpticQrFragment) {
        this.fragment = secOpticQrFragment;
    }

    @Override
    public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult result) {
        ((DecoratedBarcodeView) this.fragment.findCachedView(ViewIds.qr_scanner)).pause();
        this.fragment.getViewModel().onScanResult(result);
    }

    @Override
    public void possibleResultPoints(List<com.google.zxing.ResultPoint> list) {
    }
}
