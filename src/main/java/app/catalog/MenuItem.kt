package app.catalog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tool on the tools tab: [type] picks the screen it opens
 * (1 scan, 2 measure, 3..9 photo recognition of that kind).
 */
data class MenuItem(
    val type: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val subTitle: Int
)
