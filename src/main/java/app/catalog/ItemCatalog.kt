package app.catalog

import app.R

/**
 * The tools the tools tab lists, and the recognition kind each photo type asks for.
 */
object ItemCatalog {

    val allItems: List<MenuItem> = listOf(
        MenuItem(1, R.drawable.tool_icon, R.string.tool_scan, R.string.tool_scan_sub),
        MenuItem(2, R.drawable.tool_icon, R.string.tool_measure, R.string.tool_measure_sub),
        MenuItem(3, R.drawable.tool_icon, R.string.tool_text, R.string.tool_text_sub),
        MenuItem(4, R.drawable.tool_icon, R.string.tool_plant, R.string.tool_plant_sub),
        MenuItem(5, R.drawable.tool_icon, R.string.tool_animal, R.string.tool_animal_sub),
        MenuItem(6, R.drawable.tool_icon, R.string.tool_logo, R.string.tool_logo_sub),
        MenuItem(7, R.drawable.tool_icon, R.string.tool_dish, R.string.tool_dish_sub),
        MenuItem(8, R.drawable.tool_icon, R.string.tool_landmark, R.string.tool_landmark_sub),
        MenuItem(9, R.drawable.tool_icon, R.string.tool_currency, R.string.tool_currency_sub)
    )

    fun getDefaultItems(): List<MenuItem> = allItems

    // The recognition kind of a photo type; it names the service path
    fun typeDescription(photoType: Int): String = when (photoType) {
        3 -> "text"
        4 -> "plant"
        5 -> "animal"
        6 -> "logo"
        7 -> "dish"
        8 -> "landmark"
        9 -> "currency"
        else -> ""
    }
}
