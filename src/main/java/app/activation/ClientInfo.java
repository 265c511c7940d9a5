/*
 * Holds client properties as public mutable fields that are filled through setters and read back
 * through the AstClientInformation getters. Most getters return the field as is. getVersion and
 * getVersionString build their output from the Version object and return null when no version was
 * set. reset restores the certificate, device id, tenant, user list, macro state and busy timeout
 * to their start values, but leaves appName, version, locale and sdkVersionString unchanged.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstMacroState;
import com.selrira.midapp.ast.api.information.AstClientInformation;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that holds properties related to the client.
 */
public final class ClientInfo implements AstClientInformation {

    public X509Certificate certificate;
    public Integer deviceId = null;
    public String tenant;
    /**
     * -1 is both the start value and the value reset restores, and getServerBusyTimeout returns it
     * until an Integer is set.
     */
    public int serverBusyTimeout = -1;
    public String appName;
    public String sdkVersionString;
    public Version version;
    public String locale;
    public AstMacroState macroState = AstMacroState.UNINITIALIZED;

    /**
     * getUserList returns this same list, so anything a caller adds becomes client state, and
     * references already handed out are emptied by reset.
     */
    public List<String> userList = new ArrayList<>();

    public ClientInfo() {
    }

    public final void reset() {
        userList.clear();
        certificate = null;
        deviceId = null;
        macroState = AstMacroState.UNINITIALIZED;
        serverBusyTimeout = -1;
        tenant = null;
    }

    public final void setVersion(Version version) {
        this.version = version;
    }

    public final void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Accepts any object: an Integer such as 30 sets the timeout to 30. A String like "30" fails
     * the cast and null fails the unboxing, and in both cases the exception is swallowed and the
     * previous value stays.
     */
    public final void setServerBusyTimeout(Object serverBusyTimeout) {
        try {
            this.serverBusyTimeout = (Integer) serverBusyTimeout;
        } catch (Exception e) {
            // value is kept if it is not an Integer
        }

    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public final void setSdkVersionString(String sdkVersionString) {
        this.sdkVersionString = sdkVersionString;
    }


    @Override
    public final String getAppName() {
        return appName;
    }

    @Override
    public final X509Certificate getCertificate() {
        return certificate;
    }

    @Override
    public final Integer getDeviceId() {
        return deviceId;
    }

    @Override
    public final String getLocale() {
        return locale;
    }


    @Override
    public final String getSdkVersionString() {
        return sdkVersionString;
    }

    @Override
    public final int getServerBusyTimeout() {
        return serverBusyTimeout;
    }

    @Override
    public final AstMacroState getState() {
        return macroState;
    }

    /**
     * @return tenant of client, null if not set
     */
    @Override
    public final String getTenant() {
        return tenant;
    }

    @Override
    public final List<String> getUserList() {
        return userList;
    }

    @Override
    public final byte[] getVersion() {
        if (version != null) {
            return version.toBytes();
        }
        return null;
    }

    @Override
    public final String getVersionString() {
        if (version != null) {
            // Joins the three parts with dots, so major 1, minor 2 and build 3 give "1.2.3".
            return version.getMajor() + "." + version.getMinor() + "." + version.getBuild();
        }
        return null;
    }

}
