/*
 * Pairs a navigation menu item with its label and an optional switch model.
 */
package app.menu.model

import d.a.a.navigation.MenuItem

data class MenuDataModel(
    val menuItem: MenuItem,
    val menuText : String,
    val menuSwitchModel : MenuSwitchModel? = null
)
