package app.catalog

import app.R
import app.util.AppContextHolder

/**
 * The tools the tools tab lists (type 1 scan, 2 measure, 3..9 photo recognition of that kind),
 * and the recognition kind each photo type asks for.
 */
object ItemCatalog {

    val allItems: List<MenuItem> by lazy {
        listOf(
            item(1, R.string.tool_scan, R.string.tool_scan_sub),
            item(2, R.string.tool_measure, R.string.tool_measure_sub),
            item(3, R.string.tool_text, R.string.tool_text_sub),
            item(4, R.string.tool_plant, R.string.tool_plant_sub),
            item(5, R.string.tool_animal, R.string.tool_animal_sub),
            item(6, R.string.tool_logo, R.string.tool_logo_sub),
            item(7, R.string.tool_dish, R.string.tool_dish_sub),
            item(8, R.string.tool_landmark, R.string.tool_landmark_sub),
            item(9, R.string.tool_currency, R.string.tool_currency_sub)
        )
    }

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

    private fun item(type: Int, title: Int, subTitle: Int): MenuItem {
        val context = AppContextHolder.context!!
        return MenuItem(context.getString(title), context.getString(subTitle), app.measure.AppResources.ResourceGroup.defaultMenuIcon, type)
    }
}
