/*
 * Hosts a web page in a WebPageFragment under a custom title bar and can optionally show an ad
 * over the root layout. Callers start it through launch, which packs the URL, a flag and an
 * optional byte array into the Intent. setupViews reads them back, reuses or creates the fragment,
 * and registers itself as its WebPageListener. Page callbacks then update the title and the hint,
 * and the back button consults the fragment before closing.
 */
package app.webview2

import app.style.ToastStyle
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import app.ads.AdInstance as AdFlyweight
import app.adapters.BaseHintActivity
import app.R
import app.adapters.StringResourceViewModel
import databinding.WebActivityBinding
import logging.AppLogger
import app.util2.StringDecoder
import app.util.ToastUtils
import views.ActivityUtils

// 注意：
// 独立的 webview 页面，可以传递本页面的业务数据流进来

class WebActivity : BaseHintActivity(), WebPageListener {
    companion object {
        @JvmStatic
        fun start(context: Context, url: String, needInternal: Boolean, byteArray: ByteArray?) {
            launch(context, url, needInternal, byteArray)
        }

        @JvmStatic
        fun launch(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null
        ) {
            // Each extra key comes from StringDecoder.decode, and setupViews reads the extras with
            // matching decode calls, so the keys on both sides must stay identical.
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), url)
                putExtra(StringDecoder.decode("", ""), needInternal)
                putExtra(StringDecoder.decode("", ""), byteArray)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Inflated once on first access; getViewBinding and every view lookup share this single
     * instance.
     */
    private val binding: WebActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WebActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: StringResourceViewModel by viewModels()
    /**
     * Null until setupViews runs; the back-button check handles the null case.
     */
    private var fragment: WebPageFragment? = null

    override fun onPageStarted(url: String?) {
    }

    override fun onError(e: Exception) {
        ToastUtils.report("", "", ToastStyle.DEFAULT)
    }

    override fun onTitleReceived(title: String?) {
        getViewBinding().titleBar.setTitle(title)
    }


    override fun getScreenName() = StringDecoder.decode("", "")

    override fun getViewBinding(): WebActivityBinding = binding

    override fun shouldTrackEvents() = false

    override fun getTracker() = viewModel


    override fun setupViews() {
        showHint(StringDecoder.decode("", ""))

        // Setting the top margin to the status bar height keeps the title bar below it, so a 24px
        // status bar gives a 24px top margin.
        val param = getViewBinding().titleBar.layoutParams as ConstraintLayout.LayoutParams
        param.setMargins(0, ActivityUtils.getStatusBarHeight(this), 0, 0) // 留出状态栏的高度

        ActivityUtils.setStatusBarStyle(this, Color.WHITE, true)
        getViewBinding().titleBar.initView()

        val url = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // When the extra is absent, pageType defaults to 0.
        val pageType = intent.getIntExtra(
            StringDecoder.decode("", ""), 0
        )
        val byteArray = intent.getByteArrayExtra(StringDecoder.decode("", ""))

        // 然后再加一个fragment（重建的Activity沿用恢复的fragment）
        fragment = (supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebPageFragment ?: WebPageFragment.newInstance(url, pageType, byteArray)).apply {
            setWebPageListener(this@WebActivity)
        }

        // Added only when not yet attached. commitAllowingStateLoss does not throw if state was
        // already saved.
        if (!fragment!!.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment!!)
            .commitAllowingStateLoss()
        AppLogger.log(StringDecoder.decode("", "") + getViewBinding().titleBar.background)


        // 加载广告的操作
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            AdManager.getInstance().loadAd(
                slotId = 1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show2(this@WebActivity, getViewBinding().rootLayout, null)
                    }

                    override fun onAdFailed() {
                    }

                },
                scope = lifecycleScope
            )
        }
    }

    override fun onPageFinished(url: String?) {
        dismissSecondaryDialog()
    }

    override fun onBackPressed() {
        // Back reaches super only when there is no fragment or isWebReady returns false. Otherwise
        // the press is consumed here and the activity stays open.
        if (fragment == null || fragment!!.isWebReady() == false) {
            super.onBackPressed()
        }
    }
}
