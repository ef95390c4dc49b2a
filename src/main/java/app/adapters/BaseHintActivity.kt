package app.adapters

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import analytics.events.EventTracker
import EEccc3cc476.AdEventBuilder as MessageDialog
import EEccc3cc476.ProgressDialogFragment
import EEccc3cc476.SpinnerDialog
import EEccc3cc476.TransparentProgressDialogFragment
import app.util.SecurityChecker
import app.util.hasThemeFlag
import app.util2.StringTable

/**
 * Base activity that logs its lifecycle events and shows progress and hint dialogs.
 */
abstract class BaseHintActivity : AppCompatActivity() {
    /**the [ViewBinding] associated with the derived class, supplied to
     * [onCreate] to set as the content view*/
    abstract fun getViewBinding(): ViewBinding

    /** the [StringResourceViewModel] supplied by the derived class*/
    abstract fun getTracker(): StringResourceViewModel

    open fun getScreenOrientation(): Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    open val isStatusBarHidden = false

    /** Style of the primary progress dialog; none of the derived classes changes it. */
    open fun progressStyle(): String = ""

    /**
     * Primary progress dialog, created on first use; its kind depends on [progressStyle].
     */
    val primaryDialog: BaseBindingDialogFragment<*> by lazy {
        if (progressStyle() == StringTable.decode("", "")) {
            ProgressDialogFragment()
        } else TransparentProgressDialogFragment()
    }

    /**
     * Secondary dialog used to show hints, created on first use.
     */
    val secondaryDialog: MessageDialog by lazy {
        MessageDialog()
    }

    /**
     * Tertiary spinner dialog, created on first use.
     */
    val tertiaryDialog: SpinnerDialog by lazy {
        SpinnerDialog()
    }

    /**
     * Called at the end of [onCreate] so the derived class can set up its views.
     */
    abstract fun setupViews()

    /** Screen identifier used in the logged lifecycle events. */
    abstract fun getScreenName(): String

    /**
     * Checks if app event tracking is allowed for this activity
     */
    open fun shouldTrackEvents(): Boolean = true

    /**
     * Logs back press event when navigation happens
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (shouldTrackEvents()) {
            EventTracker.logBackPress("${getScreenName()}${StringTable.decode("", "")}")
        }
    }

    /**
     * Initializes the activity, sets up view binding, enforces security if needed,
     * and applies the requested screen orientation.
     *
     * - Checks shouldTrackEvents() permission before logging any events
     * - If enabled, logs the onCreate event with the screen name
     * - Sets up the Activity content view
     * - Applies the requested screen orientation
     * - Secures the Activity from screenshots if the security check asks for it
     * - Lets the derived class set up its views
     *
     * @param savedInstanceState  Bundle containing the activity's previous state, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldTrackEvents()) {
            EventTracker.logCreate("${getScreenName()}${StringTable.decode("", "")}")
        }
        setContentView(getViewBinding().root)
        applyAppRequestedOrientation()
        if (SecurityChecker.isAllowed()) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setupViews()
    }

    /**
     * Logs pause event when activity moves to background
     */
    override fun onPause() {
        super.onPause()
        if (shouldTrackEvents()) {
            EventTracker.logPause("${getScreenName()}${StringTable.decode("", "")}")
        }
    }

    /**
     * Logs resume event when activity returns to foreground
     */
    override fun onResume() {
        super.onResume()
        if (shouldTrackEvents()) {
            EventTracker.logResume("${getScreenName()}${StringTable.decode("", "")}")
        }
    }

    /**
     * Applies the screen orientation requested by the activity.
     *
     * - Determines the appropriate screen orientation using the [getScreenOrientation] value.
     * - Skips orientation locking on Android 8.0 (API 26) if [hasThemeFlag] holds for this activity.
     * - Assigns the active screen orientation to the activity.
     */
    private fun applyAppRequestedOrientation() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && hasThemeFlag()) return
        this.requestedOrientation = getScreenOrientation()
    }

    /**
     * Applies status bar appearance configurations.
     *
     * By default:
     * - Draws behind the status bar (`fitSys = false`)
     * - Status bar is fully transparent (`color = 0`)
     * - Light status bar appearance is off (`dark = false`)
     */
    fun applyStatusBarStyle(
        dark: Boolean = false,
        fitSys: Boolean = false
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, fitSys)
        window.statusBarColor = Color.TRANSPARENT
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.apply {
            show(WindowInsetsCompat.Type.statusBars())
            isAppearanceLightStatusBars = dark
        }
    }

    /**
     * Displays the primary progress dialog if it's not already active.
     *
     * If the dialog is not added to the FragmentManager, this will show it using the standard dialog tag.
     */
    fun showPrimaryDialog() {
        if (!primaryDialog.isAdded) {
            primaryDialog.show(supportFragmentManager,
                StringTable.decode("", ""))
        }
    }

    /**
     * Displays the tertiary spinner dialog if it is not already added to the FragmentManager.
     */
    fun showTertiaryDialog() {
        if (!tertiaryDialog.isAdded) {
            tertiaryDialog.show(supportFragmentManager,
                StringTable.decode("", ""))
        }
    }

    /**
     * Dismisses the secondary dialog if it is currently visible.
     */
    fun dismissSecondaryDialog() {
        if (secondaryDialog.isAdded)
            if (secondaryDialog.isAdded) secondaryDialog.dismissAllowingStateLoss()
    }


    /**
     * Dismisses the primary dialog if it is currently visible.
     */
    fun dismissPrimaryDialog() {
        if (primaryDialog.isAdded) primaryDialog.dismissAllowingStateLoss()
    }


    /**
     * Resolves the given hint string resource and opens a hint dialog.
     *
     * @param hintTextRes Resource ID of the string to be shown in the dialog.
     */
    fun showHintResource(hintTextRes: Int) {
        showHintFromResource(hintTextRes,supportFragmentManager)
    }

    /**
     * Resolves the given hint string resource and opens a hint dialog.
     *
     * @param hintTextRes Resource ID of the string to be shown in the dialog.
     */
    fun showHintFromResource(hintTextRes:Int,fragmentManager: FragmentManager) {
        val hintText = getString(hintTextRes)
        showHintDialog(hintText,fragmentManager)
    }

    /**
     * Shows a hint dialog using the provided string.
     *
     * @param hintText The hint message to display.
     * @param fragmentManager The FragmentManager used to display the dialog.
     */

    fun showHintDialog(hintText: String = "", fragmentManager: FragmentManager) {
        secondaryDialog.setText(hintText)
        val tag = StringTable.decode("", "")
        fragmentManager.findFragmentByTag(tag)
        if (!secondaryDialog.isAdded) {
            secondaryDialog.show(fragmentManager, tag)
        }
    }

    /**
     * Shows a hint dialog using the activity's supportFragmentManager.
     */
    fun showHint(hintText: String = "") {
        showHintDialog(hintText,supportFragmentManager)
    }
}
