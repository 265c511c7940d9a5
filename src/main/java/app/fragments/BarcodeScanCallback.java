package app.fragments;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import app.ui.ViewIds;

public final class BarcodeScanCallback implements d.g.a.a_2 {
    public final SecOpticQrFragment fragment;

    public BarcodeScanCallback(SecOpticQrFragment secOpticQrFragment) {
        this.fragment = secOpticQrFragment;
    }

    @Override
    public void a(d.g.a.b result) {
        ((DecoratedBarcodeView) this.fragment.findCachedView(ViewIds.qr_scanner)).a();
        this.fragment.getViewModel().onScanResult(result);
    }

    @Override
    public void a(List<d.e.c.p_2> list) {
    }
}
