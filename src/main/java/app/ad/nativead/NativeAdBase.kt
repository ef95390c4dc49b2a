/*
 * Base for native ad templates, each holding one SDK ad data object and building its view.
 */
package app.ad.nativead

import android.app.Activity
import android.view.View
import com.qq.e.ads.nativ.NativeUnifiedADData

abstract class NativeAdBase(val adData: NativeUnifiedADData) {

    /**
     * 创建广告view
     */
    abstract fun createView(activity: Activity): View


}
