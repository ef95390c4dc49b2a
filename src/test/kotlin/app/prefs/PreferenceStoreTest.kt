package app.prefs

import android.content.Context
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Sets the store up the way AppInitializer does. */
    private fun openStore() {
        useTestPrefs(context, "prefs")
    }

    @Before
    fun setUp() = openStore()

    @Test
    fun storedValueSurvivesANewStore() {
        PreferenceStore.getInstance().putInt("launches", 3)
        openStore()
        assertEquals(3, PreferenceStore.getInstance().getInt("launches", 0))
    }

    @Test
    fun eachValueTypeRoundTrips() {
        val store = PreferenceStore.getInstance()
        store.putInt("i", 7)
        store.putLong("l", 1L shl 40)
        store.putBoolean("b", true)
        store.putString("s", "text")
        store.putBytes("y", byteArrayOf(1, 2, 3))

        assertEquals(7, store.getInt("i", 0))
        assertEquals(1L shl 40, store.getLong("l", 0L))
        assertTrue(store.getBoolean("b", false))
        assertEquals("text", store.getString("s", ""))
        assertArrayEquals(byteArrayOf(1, 2, 3), store.getBytes("y", null))
        assertEquals(5, store.getInt("missing", 5))
    }

    @Test
    fun removeAndClearDropKeys() {
        val store = PreferenceStore.getInstance()
        store.putString("a", "1")
        store.putString("b", "2")
        assertTrue(store.contains("a"))

        store.remove("a")
        assertFalse(store.contains("a"))
        assertTrue(store.contains("b"))

        store.clear()
        assertFalse(store.contains("b"))
    }
}
