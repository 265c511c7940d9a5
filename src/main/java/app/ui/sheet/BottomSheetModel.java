/*
 * Contract for bottom sheet models: each reports, through getAction, the AppEvent it represents.
 */
package app.ui.sheet;

import d.a.a.navigation.AppEvent;

public interface BottomSheetModel {
    AppEvent getAction();
}
