/*
 * Receives WeChat SDK callbacks. Intents from launch or re-delivery go to the handler.
 * Authorization responses are posted on the app event bus as an ErrorInfo carrying the error code,
 * auth code and state. Every callback ends by finishing the activity.
 */
package com.jalvono.meteringsystem.wxapi

import app.auth.wechat.ErrorInfo
import eventbus.EventBus
import eventbus.EventBusProvider
import app.adapters.AppConfigManager
import logging.AppLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Title: 微信授权界面
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    //API接口，用于从第三方应用向微信发送请求
    private val wxAPI: IWXAPI by lazy {
        // If no config is available, a null app id is passed to the factory.
        val config = AppConfigManager.getConfig()
        WXAPIFactory.createWXAPI(this, config?.wechatAppId, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the WeChat intent and calls back onReq or onResp on this activity.
        wxAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent makes later reads of intent return it rather than the launching
        // one.
        setIntent(intent)
        wxAPI.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        AppLogger.log("微信request：$req")
        when (req.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> goToGetMsg()       //微信发送的请求将回调到onReq方法
        }
        // Finishes after any request type, handled or not.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        AppLogger.log("微信response, errorCode:${resp.errCode}, errorStr:${resp.errStr}, type:${resp.type}")
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {        //认证
                // 认证回调
                val result = resp as SendAuth.Resp
                // Listeners keyed by the ErrorInfo class name receive the code and pass it on for
                // the next request.
                val code = result.code
                // 将code返回给请求端，由请求端再次请求。
                EventBusProvider.get(EventBus::class.java)
                    .post(ErrorInfo::class.java.name, ErrorInfo(resp.errCode, code, result.state), 0L)
            }
        }
        // Finishing also covers response types other than authorization.
        finish()
    }

    private fun goToGetMsg() {
    }
}
