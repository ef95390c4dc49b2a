package app.measure

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.databinding.MenuItemBinding
import app.dialog.ConfirmDialog
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools tab (PromoFragment) lists the tools and a tap opens the matching screen. */
@RunWith(RobolectricTestRunner::class)
class PromoFragmentTest {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: PromoFragment

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        MMKV.initialize(activity, activity.filesDir.absolutePath)
        PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
        // a recognition token is at hand (its key is a hidden string, "" at run time), so the tab asks for none
        PreferenceStore.getInstance().putString("", "token")
    }

    private fun showTab() {
        fragment = PromoFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The permission PermissionHelper checks is a hidden string, "" at run time
    private fun grantCamera() = shadowOf(activity.application).grantPermissions("")

    private fun row(position: Int): MenuItemBinding {
        val list = fragment.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val root = list.findViewHolderForAdapterPosition(position)!!.itemView
        return MenuItemBinding.bind(root)
    }

    private fun tap(position: Int) {
        row(position).container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTabListsEveryToolAndATapOpensItsScreen() {
        grantCamera()
        showTab()

        assertEquals(9, fragment.binding.recyclerView.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.tool_scan), row(0).title.text.toString())
        assertEquals(activity.getString(R.string.tool_text_sub), row(2).subTitle.text.toString())

        tap(0)
        assertEquals(CaptureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // photo recognition kinds open the photo screen with their type
        for (position in 2..8) {
            tap(position)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PhotoCaptureActivity::class.java.name, started.component!!.className)
            assertEquals(position + 1, started.getIntExtra("", 0))
        }
    }

    @Test
    fun measuringAsksFirstAndOpensTheMeasuringScreenOnConfirm() {
        grantCamera()
        showTab()

        tap(1)
        assertNull(shadowOf(activity).nextStartedActivity)
        val prompt = fragment.childFragmentManager.fragments.filterIsInstance<app.dialogs.ConfirmDialog>().single()
        prompt.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MeasureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheCameraATapAsksForItBeforeOpeningAnything() {
        showTab()

        tap(0)
        assertNull(shadowOf(activity).nextStartedActivity)
        val prompt = fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        assertEquals(activity.getString(R.string.permission_required), prompt.binding.message.text.toString())
        prompt.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.fragments.none { it is ConfirmDialog })
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
