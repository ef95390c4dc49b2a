/*
 * Holds one menu row's drawable and string resource IDs.
 */
package app.velravik

data class MenuItem(
    val iconRes: Int,
    val textRes: Int
)
