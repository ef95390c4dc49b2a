package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity生命周期跟踪器 记录当前Activity和累计前台时间，并转发生命周期事件
 */
class ActivityTracker(
    // 回调接口：用于通知外部Activity生命周期事件
    val callback: ActivityCallback? = null
) : Application.ActivityLifecycleCallbacks {
    // 当前前台运行的Activity实例
    var currentActivity: Activity? = null
        private set

    // 上一次进入前台的时间戳（Activity的Started状态）
    private var foregroundStartTime: Long = 0

    // 已开始（可见）的Activity数量：第一个开始时记下时间，最后一个停止时累计
    private var startedCount = 0

    // 累计前台运行时间（单位：毫秒）
    var totalForegroundTime: Long = 0
        private set


    /**
     * Activity创建回调 当Activity实例被系统创建时触发
     *
     * @param activity 被创建的Activity实例
     * @param savedInstanceState 保存的实例状态
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callback?.onCreated(activity)
    }

    /**
     * Activity开始回调（进入前台） 当Activity由不可见进入可见状态时触发
     *
     * @param activity 开始的Activity实例
     */
    override fun onActivityStarted(activity: Activity) {
        if (startedCount++ == 0) foregroundStartTime = System.currentTimeMillis()
        currentActivity = activity
        callback?.onStarted(activity)
    }

    /**
     * Activity恢复回调 当Activity进入前台并开始与用户交互时触发
     *
     * @param activity 恢复的Activity实例
     */
    override fun onActivityResumed(activity: Activity) {
        callback?.onResumed(activity)
    }

    /**
     * Activity暂停回调 当Activity不再与用户交互（但可能仍然可见）时触发
     *
     * @param activity 暂停的Activity实例
     */
    override fun onActivityPaused(activity: Activity) {
        callback?.onPaused(activity)
    }

    /**
     * Activity停止回调（退到后台） 当Activity不再可见时触发
     *
     * @param activity 停止的Activity实例
     */
    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0 && --startedCount == 0) totalForegroundTime += (System.currentTimeMillis() - foregroundStartTime)
        callback?.onStopped(activity)
    }

    /**
     * Activity保存实例状态回调 当Activity需要保存当前状态时触发
     *
     * @param activity 相关的Activity实例
     * @param outState 用来保存状态的Bundle
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Activity销毁回调 当Activity即将被销毁时触发
     *
     * @param activity 被销毁的Activity实例
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
        callback?.onDestroyed(activity)
    }
}
