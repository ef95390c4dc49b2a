package res.ids

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.splash.SplashIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.quizitem.QuizItemBinding

@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun themeIdIsTheManifestsMaterialTheme() {
        val themeId = ResourceIds.Theme.styleId

        assertEquals("style/AppTheme", context.resources.getResourceName(themeId).substringAfter(':'))
        assertEquals(themeId, context.applicationInfo.theme)
        val attrs = ContextThemeWrapper(context, themeId).obtainStyledAttributes(intArrayOf(app.R.attr.isMaterialTheme))
        assertTrue(attrs.getBoolean(0, false))
        attrs.recycle()
    }

    @Test
    fun numericIdsInTheCodeResolveToTheirResources() {
        // a layout literal (0x7f0c001e) read through its holder and inflated by its binding
        assertEquals("layout/quiz_item", context.resources.getResourceName(SplashIds.LayoutIds.quizItem).substringAfter(':'))
        assertTrue(QuizItemBinding.inflate(LayoutInflater.from(context)).root is FrameLayout)

        // app.rewards.ResourceIds literals: a colour, a drawable and a format string (0x7f11 = string)
        assertEquals(0xFFFF9800.toInt(), context.getColor(app.rewards.ResourceIds.ColorIds.colorPrimary))
        assertEquals("drawable/icon_edit", context.resources.getResourceName(app.rewards.ResourceIds.DrawableIds.iconEdit).substringAfter(':'))
        assertEquals(app.R.string.styleCard, app.rewards.ResourceIds.StyleIds.styleCard)
        assertEquals("Round 1", context.getString(app.rewards.ResourceIds.StyleIds.styleCard, 1))
    }
}
