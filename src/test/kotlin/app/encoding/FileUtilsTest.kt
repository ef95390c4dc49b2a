package app.encoding

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
    @Test
    fun aCharacterAcrossTheReadBufferComesBackWhole() {
        // "é" takes two bytes, the 10240th and the 10241st: one in each 10 KB read
        val text = "a".repeat(1024 * 10 - 1) + "é and more"
        val file = File.createTempFile("text", ".txt").apply { writeText(text); deleteOnExit() }
        assertEquals(text, FileUtils.readTextFile(file.path))
    }
}
