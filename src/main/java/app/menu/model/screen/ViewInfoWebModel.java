/*
 * Immutable value object carrying a title, a URL and an info header, tied to
 * MENU_VIEW_INFO_RETCHILES_SCREEN through getScreen. The constructor refuses any null argument.
 * equals, hashCode and toString all read the same three fields in the same order, so two models
 * built from equal strings compare equal and hash alike.
 */
package app.menu.model.screen;

import d.a.a.navigation.ScreenId;
import kotlin.jvm.internal.Intrinsics;

public final class ViewInfoWebModel extends FragmentModel {
    public final String title;
    public final String url;
    public final String infoHeader;

    /**
     * Checks title, then url, then infoHeader. The first null one makes checkNotNullParameter
     * throw, and throw null would raise a NullPointerException if it returned, so no half-filled
     * object is ever created.
     */
    public ViewInfoWebModel(String title, String url, String infoHeader) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        } else if (url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        } else if (infoHeader != null) {
            this.title = title;
            this.url = url;
            this.infoHeader = infoHeader;
        } else {
            Intrinsics.checkNotNullParameter(infoHeader, "infoHeader");
            throw null;
        }
    }

    @Override // app.menu.model.screen.FragmentModel
    public ScreenId getScreen() {
        return ScreenId.MENU_VIEW_INFO_RETCHILES_SCREEN;
    }

    /**
     * The identity shortcut comes first; instanceof also rejects null, and areEqual compares each
     * string by value.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ViewInfoWebModel) && Intrinsics.areEqual(this.title, ((ViewInfoWebModel) obj).title) && Intrinsics.areEqual(this.url, ((ViewInfoWebModel) obj).url) && Intrinsics.areEqual(this.infoHeader, ((ViewInfoWebModel) obj).infoHeader);
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31. For title "a" (97), url "b" (98) and infoHeader "c"
     * (99) the result is (97*31+98)*31+99 = 96354, and int overflow wraps silently.
     */
    public int hashCode() {
        String title = this.title;
        int i = 0;
        int titleHash = (title != null ? title.hashCode() : 0) * 31;
        String url = this.url;
        int urlHash = (titleHash + (url != null ? url.hashCode() : 0)) * 31;
        String infoHeader = this.infoHeader;
        if (infoHeader != null) {
            i = infoHeader.hashCode();
        }
        return urlHash + i;
    }

    /**
     * The label differs from the class name, for example ViewInfoWebFragmentModel(title=a, url=b,
     * infoHeader=c).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("ViewInfoWebFragmentModel(title=");
        builder.append(this.title);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", infoHeader=");
        builder.append(this.infoHeader);
        builder.append(")");
        return builder.toString();
    }
}
