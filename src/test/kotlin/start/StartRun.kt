package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.coin.reward.AgreementDialog
import app.coin.reward.PolicyDialog
import app.coin.reward.ShadowHiddenColor
import RequestBuilder.ObjectStore
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * README's start command. Under Robolectric, as Android would: starts the stand-in server and points the app at it,
 * starts the manifest's launcher activity with the launcher intent, and follows the app's own flow (each activity the
 * app starts is started in turn; the consent dialogs are agreed to) until the main screen shows. Every screen and
 * dialog reached is written to target/screens/ as a PNG. Not one of the tests (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowHiddenColor::class])
class StartRun {
    private var shots = 0

    private fun idle(ms: Long) {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    private fun save(name: String, view: View) {
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 720, 1280)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/%02d-%s.png".format(++shots, name))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${file.path}")
    }

    /** Saves the dialogs the screen shows; agrees to a consent dialog. */
    private fun dialogs(activity: Activity) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return
        for (dialog in fragments.filterIsInstance<DialogFragment>()) {
            dialog.dialog?.window?.decorView?.let { save(dialog.javaClass.simpleName, it) }
            when (dialog) {
                is PolicyDialog -> dialog.binding.agreeButton.performClick()
                is AgreementDialog -> dialog.binding.agreeButton.performClick()
            }
            idle(1000)
        }
    }

    @Test
    fun start() {
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        val app = RuntimeEnvironment.getApplication()
        val pending = ArrayDeque<Intent>()
        pending += app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        while (pending.isNotEmpty()) {
            val intent = pending.removeFirst()
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val controller = Robolectric.buildActivity(type, intent).create()
            val activity = controller.get()
            // Hidden system-service names are "" at run time: the main screen's compass asks for the sensors by it,
            // the other screens' dialogs for the layout inflater.
            val service: Any = if (activity is MainActivity) {
                (activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager).also {
                    shadowOf(it).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                }
            } else activity.layoutInflater
            Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService("", service)
            controller.start().postCreate(null).resume().visible()
            idle(1500)
            save(type.simpleName, activity.window.decorView)
            dialogs(activity)
            if (activity is MainActivity) break
            // what the screen started next, oldest first
            pending += generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        }
        StandInServer.stop()
    }
}
