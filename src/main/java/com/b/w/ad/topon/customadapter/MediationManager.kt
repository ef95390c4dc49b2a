package com.b.w.ad.topon.customadapter

import android.content.Context
import app.util2.StringDecoder
import com.anythink.core.api.ATBidRequestInfoListener
import com.anythink.network.gdt.GDTATInitManager
import com.qq.e.comm.constants.LoadAdParams
import java.lang.ref.WeakReference

/**
 * The custom GDT adapters' start-up manager: TopOn's GDT start-up, plus the C2S bid request and the
 * load parameters the adapters build from the server's extras.
 */
class MediationManager private constructor() : GDTATInitManager() {

    fun initManager(): MediationManager = this

    // TopOn keeps the shown ad for its own exposure bookkeeping; nothing here reads it back
    fun reportExposure(trackingId: String?, ad: WeakReference<*>) {
    }

    fun requestBidInfo(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        listener: ATBidRequestInfoListener?
    ) {
        val info = GdtBidRequestInfo(serverExtra)
        if (info.isValid) {
            listener?.onSuccess(info)
        } else {
            listener?.onFailed(StringDecoder.decode("", ""))
        }
    }

    fun buildLoadAdParams(serverExtra: Map<String, Any>): LoadAdParams {
        val pairs: MutableMap<String, String> = LinkedHashMap()
        ExtraHelper.fill(pairs, serverExtra)
        val params = LoadAdParams()
        params.setDevExtra(pairs)
        return params
    }

    object ExtraHelper {
        fun fill(pairs: MutableMap<String, String>, extra: Map<String, Any>) {
            for ((key, value) in extra) {
                pairs[key] = value.toString()
            }
        }
    }

    companion object {
        val instance: MediationManager by lazy { MediationManager() }
    }
}
