/*
 * Handles a reward ad shown through the main load path, in the same way as the fallback callback.
 * On a report it checks the ids, builds an AdEvent, dismisses the host and shows a hint, then
 * stores the event as a task before posting an AdCallbackHandler through the event bus. Errors
 * show a toast, and clicks and closes do nothing.
 */
package NorsaLin

import app.style.ToastStyle
import FentaZa.AdEvent
import app.ads.AdEventListener
import app.ads.AdParamChecker
import app.util.ToastUtils
import app.errors.ApiError
import eventbus.EventBus
import eventbus.EventBusProvider
import app.task.TaskStore
import app.util2.StringDecoder

class RewardAdCallback(val dialog: WalletDialog) : AdEventListener {

            override fun onAdReported(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                AdParamChecker.checkAdParams(
                    "", "", uuid, "", "", adId, "", "", requestId
                )
                val event = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                dialog.requestHostDismiss()

                dialog.showHint(StringDecoder.decode("", ""))

                // Queued before the post below, so the task already exists in TaskStore when the
                // handler is published.
                TaskStore.submitTask(StringDecoder.decode("", ""), event)
                val callbackHandler = AdCallbackHandler()
                val eventBus = EventBusProvider.get(EventBus::class.java)
                eventBus.post(AdCallbackHandler::class.java.name, callbackHandler, 0)
            }

            override fun onAdError(adError: ApiError) {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {

            }
}
