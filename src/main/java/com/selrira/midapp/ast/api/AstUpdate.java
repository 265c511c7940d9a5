package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.enums.AstDeviceType;

/** Starts an update or opens its information page. */
public interface AstUpdate {
    void doStartUpdate(AstDeviceType deviceType);
    void doOpenInfoUrl(AstDeviceType deviceType);
}
