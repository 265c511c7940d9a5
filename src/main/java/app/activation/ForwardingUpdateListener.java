/*
 * Forwards the three update callbacks to a switchable delegate, so the receiver can change without
 * registering a new listener with the SDK. Each call reads delegate at the moment it runs.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstUpdateListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;

/**
 * Passes the update callbacks to a delegate that can be switched; null restores the listener given
 * to the constructor.
 */
public class ForwardingUpdateListener implements AstUpdateListener {

    /**
     * Kept so that setDelegate(null) can restore it; SdkListenerAdapter also calls it directly and
     * bypasses delegate.
     */
    public final AstUpdateListener defaultListener;
    public AstUpdateListener delegate;

    public ForwardingUpdateListener(AstUpdateListener defaultListener) {
        this.defaultListener = defaultListener;
        this.delegate = defaultListener;
    }

    public final void setDelegate(AstUpdateListener delegate) {
        // Null maps to the default, so delegate is null only when the default itself is null.
        this.delegate = delegate == null ? defaultListener : delegate;
    }

    @Override
    public void onUpdateBegin(AstDeviceType deviceType, AstUpdateStatus status) {
        delegate.onUpdateBegin(deviceType, status);
    }

    @Override
    public void onOpenInfoUrlEnd(AstDeviceType deviceType, AstUpdateStatus status) {
        delegate.onOpenInfoUrlEnd(deviceType, status);
    }

    @Override
    public void onUpdateInformationAvailable(AstDeviceType deviceType, AstStatus status, String softwareVersion, String imageVersion, AstUpdateType updateType, int fileSize) {
        // The version strings and fileSize go through unchanged.
        delegate.onUpdateInformationAvailable(deviceType, status, softwareVersion, imageVersion, updateType, fileSize);
    }
}
