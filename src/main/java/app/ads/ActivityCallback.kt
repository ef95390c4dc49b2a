package app.ads

import android.app.Activity

/**
 * 一个回调接口，用于监听Activity生命周期事件
 *
 */
open class ActivityCallback {
    /**
     * 当Activity被创建时调用
     *
     * @param activity 被创建的Activity实例
     */
    open fun onCreated(activity: Activity) {
    }

    /**
     * 当Activity开始时调用
     *
     * @param activity 开始的Activity实例
     */
    open fun onStarted(activity: Activity) {
    }

    /**
     * 当Activity恢复时调用
     *
     * @param activity 恢复的Activity实例
     */
    open fun onResumed(activity: Activity) {
    }

    /**
     * 当Activity暂停时调用
     *
     * @param activity 暂停的Activity实例
     */
    open fun onPaused(activity: Activity) {
    }

    /**
     * 当Activity停止时调用
     *
     * @param activity 停止的Activity实例
     */
    open fun onStopped(activity: Activity) {
    }

    /**
     * 当Activity被销毁时调用
     *
     * @param activity 被销毁的Activity实例
     */
    open fun onDestroyed(activity: Activity) {
    }
}
