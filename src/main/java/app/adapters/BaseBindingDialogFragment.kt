/*
 * Provides a generic base for dialog fragments that use a view binding. Subclasses supply the
 * binding through inflateBinding and their own setup in onViewReady. The base inflates the binding
 * in onCreateView, then in onViewCreated styles the dialog window from overridable size, gravity,
 * dim and animation hooks before calling onViewReady. When shouldTrackEvents is true, view, resume
 * and pause are logged to EventTracker under getScreenName. The host helpers act only when the
 * activity is a BaseHintActivity and otherwise do nothing.
 */
package app.adapters

import app.util.SecurityChecker
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import analytics.events.EventTracker
import app.util2.StringTable
import NorsaLin.WalletItemListener

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Zero keeps the default window animations; any other value is passed to setWindowAnimations.
     */
    open fun getWindowAnimations(): Int = 0
    /**
     * Assigned only in onCreateView, so reading it earlier throws; isBindingInitialized lets
     * callers check first.
     */
    lateinit var binding: VB

    var dismissListener: ActivityAttachListener? = null
    private var dialogListener: WalletItemListener? = null

    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getGravity(): Int = Gravity.CENTER
    open fun shouldTrackEvents(): Boolean = true
    open fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Does nothing before the dialog exists, because dialog is null then.
     */
    open fun setCanceledOnTouchOutside(value: Boolean) {
        dialog?.setCanceledOnTouchOutside(value)
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = inflateBinding(inflater, container)

        return binding.root
    }

    abstract fun onViewReady()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the dialog or its window is null, none of this styling is applied, but onViewReady
        // below still runs.
        dialog?.window?.let { win ->
            win.setLayout(getWidth(), getHeight())
            win.setGravity(getGravity())
            win.setDimAmount(getDimAmount())
            // FLAG_SECURE is added only when SecurityChecker.isAllowed returns true.
            if (SecurityChecker.isAllowed()) {
                win.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            if (getWindowAnimations() != 0) {
                // The hook is called a second time here, so an override should return the same
                // value on both calls.
                win.setWindowAnimations(getWindowAnimations())
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            win.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
            // A transparent window background leaves only the binding root's own background
            // visible.
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        if (shouldTrackEvents()) {
            EventTracker.logView(getScreenName()+ StringTable.decode("",""))
        }

        onViewReady()
    }

    // Dismiss only while attached to a host
    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }

    fun requestHostDismiss() {
        (activity as? BaseHintActivity)?.dismissPrimaryDialog()
    }

    fun requestHostCancel() {
        val act = activity as? BaseHintActivity
        act?.showPrimaryDialog()
    }

    fun requestHostBack() {
        val act = activity as? BaseHintActivity
        act?.dismissSecondaryDialog()
    }

    fun showHintRes(hintTextRes: Int) {
        val act = activity as? BaseHintActivity
        act?.showHintFromResource(hintTextRes, requireActivity().supportFragmentManager)
    }

    fun showHint(hintText: String = "") {
        val act = activity as? BaseHintActivity
        act?.showHintDialog(hintText,requireActivity().supportFragmentManager)
    }

    fun notifyHostDismissed() {
        val act = activity as? BaseHintActivity
        act?.showTertiaryDialog()
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener receives the host activity after the dialog closes; requireActivity throws
        // if the fragment is no longer attached at that point.
        dismissListener?.attach(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        if (shouldTrackEvents()) {
            EventTracker.logResume(
                getScreenName() + StringTable.decode(
                    "",
                    ""
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (shouldTrackEvents()) {
            EventTracker.logPause(
                getScreenName() + StringTable.decode(
                    "",
                    ""
                )
            )
        }
    }

    abstract fun getScreenName(): String

    fun isBindingInitialized(): Boolean {
        return ::binding.isInitialized
    }

    fun setOnDismissListener(onDialogDismissListener: ActivityAttachListener?) {
        dismissListener = onDialogDismissListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the dialog only when it is not attached yet; failures are ignored
        try {
            // Returning early when the fragment is already added, visible or being removed avoids
            // adding the same instance twice. Because exceptions are swallowed, show may add
            // nothing without any sign to the caller.
            if (isAdded || isVisible || isRemoving) return
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded || isVisible || isRemoving) return
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike show, the add runs synchronously and exceptions from the transaction reach the
        // caller.
        ft.commitNowAllowingStateLoss()
    }

    fun getDialogListener(): WalletItemListener? = dialogListener

    /**
     * The base only stores this listener and never calls it; subclasses read it through
     * getDialogListener.
     */
    fun setDialogListener(listener: WalletItemListener?) {
        dialogListener = listener
    }
}
