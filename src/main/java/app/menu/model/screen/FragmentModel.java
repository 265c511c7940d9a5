package app.menu.model.screen;

import d.a.a.navigation.ScreenId;

public abstract class FragmentModel {
    /**
     * Each subclass returns one fixed ScreenId constant, independent of its field values.
     */
    abstract public ScreenId getScreen();

    /** The screen under the name MainActivity reads it (screenId). */
    public final ScreenId getScreenId() {
        return getScreen();
    }
}
