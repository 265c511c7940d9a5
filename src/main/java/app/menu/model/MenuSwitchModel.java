/*
 * Immutable value recording whether a menu switch is selected; equality and hashing depend only on
 * that one flag.
 */
package app.menu.model;

/**
 * Data class holding the selection state of a menu switch
 */
public final class MenuSwitchModel {

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal at once; otherwise another MenuSwitchModel matches only on an
        // equal flag.
        if (this != obj) {
            if (obj instanceof MenuSwitchModel) {
                MenuSwitchModel other = (MenuSwitchModel) obj;
                if (this.isSelected == other.isSelected) {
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
        // Gives 1 when selected and 0 when not, so equal models always hash alike.
        byte hash = (byte) (this.isSelected ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "MenuSwitchModel(isSelected=" + this.isSelected + ")";
    }

    public MenuSwitchModel(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final boolean isSelected;

    public final boolean isSelected() {
        return this.isSelected;
    }

}
