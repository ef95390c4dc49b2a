/*
 * Collects stateless helpers for views, installed packages, system screens, the clipboard, screen
 * size and string checks, plus one shared coroutine dispatcher. The dispatcher is the only state,
 * and it is created lazily on first use. Touch-area growth follows a fixed path: expandTouchArea
 * turns dp into pixels, expandTouchAreaBy posts to the parent, and applyTouchDelegate then builds
 * the delegate from the laid-out hit rect. Many methods branch on SDK level (P, 30, 33) so that
 * each platform gets the overload it offers.
 */
package app.util

import app.style.ToastStyle
import logging.AppLogger
import app.util2.StringTable

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi

import java.io.File
import java.util.concurrent.Executors
import java.util.regex.Pattern

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object AppUtils {
    /**
     * Built on the first getDispatcher call, then reused, so every caller shares these same eight
     * threads.
     */
    private val executorDispatcher: ExecutorCoroutineDispatcher
            by lazy { Executors.newFixedThreadPool(8).asCoroutineDispatcher() }

    /**
     * Grows the view's hit rect by padding on each side, so padding 10 turns (100,200,140,240)
     * into (90,190,150,250). A parent holds one TouchDelegate, so this replaces any earlier one.
     */
    fun applyTouchDelegate(view: View, padding: Int, parent: View) {
        val rect = Rect()
        // The hit rect is in parent coordinates and stays empty until layout, which is why
        // expandTouchAreaBy defers this call with post.
        view.getHitRect(rect)
        rect.top -= padding
        rect.bottom += padding
        rect.left -= padding
        rect.right += padding
        parent.touchDelegate = TouchDelegate(rect, view)
    }

    // Throws NameNotFoundException when the package is missing; otherwise returns true.
    fun checkPackageInstalled(context: Context): Boolean {
        // The package checked is the decoded table entry, not an argument, so callers cannot
        // choose it.
        val packName = StringTable.StringDecoder.decode("", "")

        // Flag objects exist from API 33; older levels take the int overload, and 0 asks only for
        // basic info.
        if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getPackageInfo(
                packName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            context.packageManager.getPackageInfo(packName, 0)
        }
        return true
    }

    @JvmStatic
    fun getSourceDir(context: Context): String? {
        // Yields null both when applicationInfo is null and when reading it throws anything.
        return try {
            val packInf: ApplicationInfo? = context.applicationInfo
            packInf?.sourceDir
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun readProcessName(): String {
        // The path comes from the string table; a missing or unreadable file throws out of this
        // method.
        val processNameFile = File(StringTable.StringDecoder.decode("", ""))

        // Trailing NUL bytes are stripped before decoding.
        val processName =
            processNameFile.inputStream().buffered().use { inputStream ->
                val bytes =
                    inputStream.readBytes()
                        .dropLastWhile {
                            it.toInt() == 0
                        }.toByteArray()
                // Decodes with the platform default charset.
                String(bytes, 0, bytes.size)
            }

        return processName
    }

    // The name of this process: from the framework where it tells it, else from the process file
    @JvmStatic
    fun processName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else readProcessName()

    @JvmStatic
    fun isRunningInPackage(context: Context): Boolean {
        // True only in the process whose name equals the package name, so for package pkg a
        // process named pkg:worker gives false.
        return processName() == context.packageName
    }

    @JvmStatic
    fun launchApp(pkgName: String, context: Context) {
        val pkgManager: PackageManager = context.packageManager
        // Null when the package has no launcher entry, and then nothing starts.
        val intent: Intent? = pkgManager.getLaunchIntentForPackage(pkgName)
        if (intent != null) {
            // NEW_TASK lets a non-Activity context, such as the application, start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun openAppDetailsForPackage(context: Context, pkgName: String) {
        try {
            // The package is the scheme-specific part, the scheme comes from the table, and there
            // is no fragment.
            val uri = Uri.fromParts(
                StringTable.StringDecoder.decode("", ""),
                pkgName, null
            )
            val intent = Intent(
                StringTable.StringDecoder.decode("", ""),
                uri
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            // A failure to build the intent or to start it is printed, not rethrown.
            e.printStackTrace()
        }
    }

    fun copyToClipboard(context: Context, message: String) {
        val getClipboardManager = context.getSystemService(
            StringTable.StringDecoder.decode("", "")
        ) as ClipboardManager
        // The clip gets a null label and carries only the message text.
        val clipData = ClipData.newPlainText(null, message)
        getClipboardManager.setPrimaryClip(clipData)
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    /**
     * Adding 0.5 before truncation rounds to nearest: 20 dp at density 2.625 is 52.5 + 0.5 = 53.
     * System resources ignore any per-context configuration.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun expandTouchArea(view: View) {
        // 20 dp is 60 px per side at density 3.
        val px = dpToPx(20)
        expandTouchAreaBy(view, px)
    }

    fun expandTouchAreaBy(view: View, size: Int = 10) {
        // The view must already have a View as its parent, or this cast throws.
        val parent = view.parent as View
        // Posting runs the delegate setup after the pending layout, once the hit rect has real
        // bounds.
        parent.post { applyTouchDelegate(view, size, parent) }
    }

    fun getAppIcon(context: Context, packageName: String): Drawable {
        // Throws NameNotFoundException for a package that is not found.
        return context.packageManager.getApplicationIcon(packageName)
    }

    fun getAppName(context: Context, packageName: String): String {
        val pkgManager = context.packageManager
        val info: ApplicationInfo
        if (Build.VERSION.SDK_INT >= 33) {
            val flags = PackageManager.ApplicationInfoFlags.of(0)
            info =
                pkgManager.getApplicationInfo(packageName, flags)
        } else {
            info =
                pkgManager.getApplicationInfo(
                    packageName,
                    PackageManager.GET_META_DATA
                )
        }
        // Both branches throw NameNotFoundException when the package is missing, before the label
        // is read.
        return pkgManager.getApplicationLabel(info).toString()
    }

    /**
     * Reads the APK file without installing it, and returns an empty string when it cannot be
     * parsed.
     */
    fun getApkPackageName(
        apkFile: File, context: Context): String = run {
        if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getPackageArchiveInfo(
                apkFile.absolutePath,
                PackageManager.PackageInfoFlags.of(0))?.packageName ?: ""
        } else {
            context.packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)?.packageName
                ?: ""
        }
    }

    fun getScreenHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val window = context
            .getSystemService(StringTable.StringDecoder.decode("", "")) as WindowManager

        // From API 30 this measures the current window bounds, while older levels read the default
        // display's metrics, so the two can differ on one device.
        if (Build.VERSION.SDK_INT >= 30) {
            return window.currentWindowMetrics.bounds.height()
        } else {
            @Suppress("DEPRECATION")
            window
                .defaultDisplay
                .getMetrics(displayMetrics)

            return displayMetrics.heightPixels
        }
    }

    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val window = context
            .getSystemService(StringTable.StringDecoder.decode("", "")) as WindowManager

        if (Build.VERSION.SDK_INT >= 30) {
            return window.currentWindowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            window
                .defaultDisplay
                .getMetrics(displayMetrics)

            return displayMetrics.widthPixels
        }
    }

    fun getDispatcher(): ExecutorCoroutineDispatcher = executorDispatcher

    /**
     * Scans every installed package in turn; the list holds only packages visible to this app.
     */
    fun hasInstalledPackage(context: Context, packageName: String): Boolean {
        val pList = context.packageManager
            .getInstalledPackages(0)

        for (p in pList) {
            if (p.packageName ==
                    packageName) {
                return true
            }
        }

        return false
    }

    /**
     * Treats null, finishing and destroyed alike as gone.
     */
    fun isActivityGone(act: Activity?): Boolean = act == null ||
            act.isDestroyed || act.isFinishing

    fun isValidIpAddress(str: String): Boolean {
        // Rejects by length before any splitting, so a 6-character string fails at once.
        if (str.length < 7 || str.length > 15) {
            return false
        }
        // In Kotlin, limit 0 means no limit and keeps trailing empty pieces, so the input must
        // split into exactly four.
        val sections = Regex(StringTable.StringDecoder.decode("", "")).split(str, 0)
        if (sections.size != 4) {
            return false
        }
        for (i in 0..3) {
            // isDigitsOnly accepts an empty string, so the length test is what rejects empty
            // pieces.
            if (!TextUtils.isDigitsOnly(sections[i]) || sections[i].length == 0) {
                return false
            }
            // A piece such as 256 fails here.
            if (sections[i].toInt() > 255 || sections[i].toInt() < 0) {
                return false
            }
        }
        return true
    }
    fun matchesPattern(str: String): Boolean {
        val pattern = StringTable.StringDecoder.decode("", "")
        // The pattern is compiled again on each call, and matches() demands that it cover the
        // whole string.
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(str)
        return matcher.matches()
    }

    fun launchAppIfInstalled(context: Context, packageName: String) {
        val packageManager = context.packageManager
        try {
            // Only checks that the package exists; if not, it logs the decoded message and starts
            // nothing.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            val msg = StringTable.StringDecoder.decode("", "")
            AppLogger.logError(msg)
            return
        }

        // With no launch intent, the method returns quietly.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }
    /**
     * Needs API R, and any exception, including a failed start, is swallowed without a log.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun openSpecialAccessSettings(context: Context) {
        try {
            // The data URI is the decoded prefix with this app's package name appended.
            val intent = Intent(StringTable.StringDecoder.decode("", ""))
                .setData(Uri.parse(StringTable.StringDecoder.decode("", "")
                        + context.packageName))
            context.startActivity(intent)
        } catch (ex: Exception) {
        }
    }

    /**
     * Unlike openAppDetailsForPackage, a failed start propagates to the caller here.
     */
    fun openOwnAppSettings(context: Context) {
        val settingsIntent = Intent(StringTable.StringDecoder.decode("", ""))
        val uri = Uri.fromParts(StringTable.StringDecoder.decode("", ""),
            context.packageName, null)

        settingsIntent.data = uri
        context.startActivity(settingsIntent)
    }

    /**
     * Uses the view's bounds at call time without posting, so before layout the rect is only the
     * padding around the origin. It also replaces the parent's delegate.
     */
    fun enlargeTouchArea(view: View) {
        val sizeInSp = 15f
        // The sp size becomes pixels through spToPx with the view's context, and each side
        // truncates it to Int.
        val sizeInPx = spToPx(sizeInSp, view.context)
        val touchDelegate = Rect(
            view.left - sizeInPx.toInt(),
            view.top - sizeInPx.toInt(),
            view.right + sizeInPx.toInt(),
            view.bottom + sizeInPx.toInt()
        )
        (view.parent as View).touchDelegate = TouchDelegate(touchDelegate, view)
    }
}
