/*
 * Immutable value telling whether the transaction pop up is shown and whether it reports success;
 * both flags take part in equality and hashing.
 */
package app.menu.model;

/**
 *
 * Data Class holding the shown and success state of the transaction pop up
 */
public final class TransactionPopUpModel {

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof TransactionPopUpModel) {
                TransactionPopUpModel other = (TransactionPopUpModel)obj;
                if(this.isShown == other.isShown && this.isSuccess == other.isSuccess) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Arithmetic stays in a byte: isShown gives 0 or 31 after the multiply, then isSuccess
        // adds 0 or 1, giving 0, 1, 31 or 32. All four fit the byte range, so the four states hash
        // apart.
        byte hash = (byte) (this.isShown ? 1 : 0);
        hash *= 31;
        hash += this.isSuccess ? 1 : 0;
        return hash;
    }

    @Override
    public String toString() {
        return "TransactionPopUpModel(isShown=" + this.isShown + ", isSuccess=" + this.isSuccess + ")";
    }

    public TransactionPopUpModel(boolean isShown, boolean isSuccess) {
        this.isShown = isShown;
        this.isSuccess = isSuccess;
    }

    public final boolean isShown;
    public final boolean isSuccess;
}
