/*
 * Screen model for the about-template screen, carrying one optional title that decides equality.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class AboutTemplateFragmentModel extends FragmentModel {
    @Override
    public ScreenId getScreen() {
        return ScreenId.ABOUT_TEMPLATE_FRAGMENT;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof AboutTemplateFragmentModel) {
                AboutTemplateFragmentModel other = (AboutTemplateFragmentModel)obj;
                if(Intrinsics.areEqual((Object) this.aboutTitle, (Object) other.aboutTitle)) {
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
        String title = this.aboutTitle;
        return title != null?title.hashCode():0;
    }

    @Override
    public String toString() {
        return "AboutTemplateFragmentModel(aboutTitle=" + this.aboutTitle + ")";
    }

    /**
     * No constructor sets this, so it starts null and may be reassigned later; reassigning it
     * changes equals and hashCode, and a null title hashes to 0.
     */
    public String aboutTitle;

}
