/*
 * In e, update results reach this listener through a ForwardingUpdateListener. getUpdate stores
 * that wrapper in UpdateDispatcher's static slot and in the macro, so a later getUpdate call
 * replaces the wrapper in both places.
 */
package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;

/** The results of {@link AstUpdate} and the news of an available update. */
public interface AstUpdateListener {
    void onUpdateBegin(AstDeviceType deviceType, AstUpdateStatus status);
    void onOpenInfoUrlEnd(AstDeviceType deviceType, AstUpdateStatus status);
    void onUpdateInformationAvailable(AstDeviceType deviceType, AstStatus status, String softwareVersion, String imageVersion, AstUpdateType updateType, int fileSize);
}
