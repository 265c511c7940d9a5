/*
 * Reacts to an observed Boolean by updating the QR scanning fragment's network layout and flags. A
 * true value marks the fragment loaded and shows the network layout, but only when the configured
 * home page is the QR scanner. A false value clears isLoaded and then takes one of two paths: if
 * scanning is on or QR is enabled, it just stops scanning; otherwise it also clears
 * permissionPending, pauses the barcode view and posts the fragment's listener.
 */
package app.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.config.HomePageDefaults;
import d.a.a.navigation.PageId;
import app.ui.helpers.ViewUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkStateObserver<T> implements Observer {
    public final SecOpticQrFragment fragment;

    public NetworkStateObserver(SecOpticQrFragment secOpticQrFragment) {
        this.fragment = secOpticQrFragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean online = (Boolean) o;
        // A null emission throws here, before either branch runs.
        Intrinsics.checkNotNullExpressionValue(online, "it");
        if (online.booleanValue()) {
            HomePageDefaults homePageDefaults = HomePageDefaults.instance;
            if (homePageDefaults.getHomePage() == PageId.QR_SCANNER_PAGE) {
                ViewGroup networkLayout = SecOpticQrFragment.bindingOf(this.fragment).networkLayout;
                Intrinsics.checkNotNullExpressionValue(networkLayout, "binding.networkLayout");
                networkLayout.setVisibility(View.VISIBLE);
            }
            SecOpticQrFragment secOpticQrFragment = this.fragment;
            secOpticQrFragment.isLoaded = true;
            return;
        }
        this.fragment.isLoaded = false;
        // The layout is hidden only while scanning with QR disabled. With QR enabled it is left as
        // it is, and only isScanning is cleared.
        if (SecOpticQrFragment.isScanningOf(this.fragment) || SecOpticQrFragment.mainViewModelOf(this.fragment).isQrEnabled()) {
            if (SecOpticQrFragment.isScanningOf(this.fragment) && !SecOpticQrFragment.mainViewModelOf(this.fragment).isQrEnabled()) {
                ViewGroup networkLayout = SecOpticQrFragment.bindingOf(this.fragment).networkLayout;
                Intrinsics.checkNotNullExpressionValue(networkLayout, "binding.networkLayout");
                networkLayout.setVisibility(View.GONE);
            }
            this.fragment.isScanning = false;
            return;
        }
        // This is reached only when the fragment was not scanning and QR is not enabled.
        this.fragment.permissionPending = false;
        SecOpticQrFragment.bindingOf(this.fragment).barcodeView.pause();
        ViewUtils.postCallback(null, 1, null, SecOpticQrFragment.listenerOf(this.fragment));
        this.fragment.isScanning = false;
    }
}
