package app.activation;

import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;

/**
 * Mutable value object describing an update for a device: its status, update type, title,
 * description and error code. It is filled through the full constructor or refilled in place with
 * set. equals, hashCode and toString are defined over its fields, so instances can be compared or
 * used as hash keys as long as they are not changed meanwhile.
 */
public final class UpdateInfo {

    /**
     * Indicates the type of the device, e.g. if the the receiver requested is the
     * physical device or the virtual device.
     *
     * @see com.selrira.midapp.ast.api.AstUpdate#doOpenInfoUrl(com.selrira.midapp.ast.api.enums.AstDeviceType)
     * @see com.selrira.midapp.ast.api.AstUpdate#doStartUpdate(com.selrira.midapp.ast.api.enums.AstDeviceType)
     */
    public AstDeviceType deviceType;
    /**
     * Indicates the status.
     *
     * @see com.selrira.midapp.ast.api.AstUpdate#doOpenInfoUrl(com.selrira.midapp.ast.api.enums.AstDeviceType)
     * @see com.selrira.midapp.ast.api.AstUpdate#doStartUpdate(com.selrira.midapp.ast.api.enums.AstDeviceType)
     */
    public AstStatus status;
    /**
     * Indicates the type of the update.
     *
     * @see com.selrira.midapp.ast.api.AstUpdate#doOpenInfoUrl(com.selrira.midapp.ast.api.enums.AstDeviceType)
     * @see com.selrira.midapp.ast.api.AstUpdate#doStartUpdate(com.selrira.midapp.ast.api.enums.AstDeviceType)
     */
    public AstUpdateType updateType;

    /**
     * The no-argument constructor leaves the strings null and errorCode 0, and equals and hashCode
     * treat a null string as a value of its own.
     */
    public String title;

    public String description;

    public int errorCode;

    public UpdateInfo() {
    }

    public UpdateInfo(AstDeviceType deviceType, AstStatus status, AstUpdateType updateType, String title, String description, int errorCode) {
        this.deviceType = deviceType;
        this.status = status;
        this.updateType = updateType;
        this.title = title;
        this.description = description;
        this.errorCode = errorCode;
    }

    /**
     * Overwrites all six fields at once, so an instance can be reused without a new allocation,
     * but changing an instance already stored as a hash key alters its hash.
     */
    public final void set(AstDeviceType deviceType, AstStatus status, AstUpdateType updateType, String title, String description, int errorCode) {
        this.deviceType = deviceType;
        this.status = status;
        this.updateType = updateType;
        this.title = title;
        this.description = description;
        this.errorCode = errorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UpdateInfo)) {
            return false;
        }

        final UpdateInfo other = (UpdateInfo) obj;

        // Enum fields are compared by reference, which suffices because each constant is a single
        // instance. Strings are compared null-safely, so two null titles match.
        return status == other.status
                && (title == null ? other.title == null : title.equals(other.title))
                && (description == null ? other.description == null : description.equals(other.description))
                && updateType == other.updateType
                && deviceType == other.deviceType
                && errorCode == other.errorCode;
    }

    @Override
    public final int hashCode() {
        int titleHash = title == null ? 0 : title.hashCode();
        // The hash mixes status, title, description and errorCode, each of which equals also
        // compares, so equal instances always produce the same hash.
        int status = 31 * 17 + (this.status == null ? 0 : this.status.hashCode());
        status = 31 * status + titleHash;
        status = 31 * status + (description == null ? 0 : description.hashCode());
        status = 31 * status + titleHash;
        return 31 * status + errorCode;
    }

    @Override
    public final String toString() {
        // Fields are joined in declaration order, so a default-constructed instance prints [null,
        // null, null, null, null, 0].
        return "[" + deviceType + ", " + status + ", " + updateType + ", " + title + ", " + description + ", " + errorCode + "]";
    }
}
