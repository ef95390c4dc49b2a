/*
 * Mutable menu entry: title, subtitle, icon resource and integer type.
 */
package app.catalog

import app.measure.AppResources

data class MenuItem(var title: String = "", var subTitle: String = "", var icon: Int = AppResources.ResourceGroup.defaultMenuIcon, var type: Int = 0)
