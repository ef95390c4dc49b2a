package com.bw.ui_measure

import tracking.AdTracker
import errors.AdError
import app.ads.AdInstance as AdHandle
import adsdk.AdListener
import admanager.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import security.SecurityCheck
import device.EmulatorCheck
import viewmodel.ScanViewModel
import analytics.AdLogger
import styling.WindowStyler
import app.adapters.BaseHintActivity as BaseActivity
import databinding.ActivityBinding
import handlers.ResultHandlers
import barcode.BarcodeFormat
import barcode.ScanResult
import logging.AppLogger
import textutil.LogBuilder
import config.AdConfig
import app.util2.StringDecoder
import com.bw.ui_zxing.ScannerView

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 扫码页面（带广告功能）
 */
class ScanAdActivity : BaseActivity() {
    
    // 记录上次防抖时间
    private var lastSecondResultTime = 0L
    private var lastFirstResultTime = 0L
    private val binding = lazy { ActivityBinding.inflate(layoutInflater) }
    // 使用 by viewModels() 初始化 ViewModel
    private val scanViewModel: ScanViewModel by viewModels()
    // 防抖间隔（毫秒）
    private val debounceIntervalMs = 1000L
    
    companion object {
        /**
         * 无参数启动
         */
        fun start(context: Context) {
            val intent = Intent(context, ScanAdActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    override fun getScreenName(): String = StringDecoder.decode("", "")
    
    override fun getTracker(): ScanViewModel = scanViewModel
    
    override fun getViewBinding(): ActivityBinding = binding.value
    
    override fun setupViews() {
        // 使用 WindowStyler 设置状态栏
        WindowStyler.applyStyle(this, lightStatusBar = true)
        
        binding.value.backButton.setOnClickListener { finish() }
        binding.value.rescanButton.setOnClickListener {
            requestCameraPermission()
        }
        
        // 延迟展示广告
        scheduleDelayedAd()
    }
    
    override fun getScannerView(): ScannerView = binding.value.scannerView
    
    override fun getPreviewView(): PreviewView = binding.value.previewView
    
    override fun onFirstResult(result: ScanResult): Boolean {
        if (isWithinDebounce(lastFirstResultTime)) return false
        
        lastFirstResultTime = System.currentTimeMillis()
        handleResult(result, StringDecoder.decode("", ""))
        return true
    }
    
    override fun onSecondResult(result: ScanResult) {
        if (isWithinDebounce(lastSecondResultTime)) return
        
        lastSecondResultTime = System.currentTimeMillis()
        handleResult(result, StringDecoder.decode("", ""))
    }
    
    override fun getAdRootView(): View? = binding.value.adRootView
    
    /**
     * 判断距上次处理是否仍在防抖间隔内
     */
    fun isWithinDebounce(lastTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        
        val timeSinceLast = currentTime - lastTime
        val isDebouncing = timeSinceLast < debounceIntervalMs
        
        if (isDebouncing) {
            Log.d(StringDecoder.decode("", ""), 
                  StringDecoder.decode("", "") + "$timeSinceLast" + StringDecoder.decode("", ""))
        }
        
        return isDebouncing
    }
    
    /**
     * 三组关键字各至少命中一个时返回 true
     */
    fun containsAllMarkers(text: String): Boolean {
        val firstMarker = StringDecoder.decode("", "")
        val hasFirst = text.contains(firstMarker) || text.contains(StringDecoder.decode("", ""))
        val hasSecond = text.contains(StringDecoder.decode("", "")) || text.contains(StringDecoder.decode("", ""))
        val hasThird = text.contains(StringDecoder.decode("", "")) || text.contains(StringDecoder.decode("", ""))
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + hasFirst +
                StringDecoder.decode("", "") + hasSecond +
                StringDecoder.decode("", "") + hasThird
        )
        return hasFirst && hasSecond && hasThird
    }
    
    /**
     * 根据码制分别处理扫码结果
     */
    fun handleResult(result: ScanResult, source: String) {
        val text = result.text
        Log.d(
            StringDecoder.decode("", ""),
            LogBuilder.start(source)
                .append(StringDecoder.decode("", "")).append(text)
                .append(StringDecoder.decode("", "")).append(result.format).toString()
        )
        when (result.format) {
            BarcodeFormat.QR_CODE -> {
                if (containsAllMarkers(text)) {
                    ResultHandlers.showQrResult(this, text)
                } else {
                    ResultHandlers.showQrResult(this, text)
                }
            }
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E -> {
                BarcodeResultActivity.start(this, text)
            }
            else -> {
                AppLogger.log(StringDecoder.decode("", "") + result.format)
            }
        }
    }
    
    /**
     * 加载并展示广告
     */
    private fun loadAd() {
        // 使用全局 AdManager 拉取广告
        AdManager.Slot.current().load(1020, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdHandle) {
                
                AdManager.Slot.current().release(1020)
                
                AdLogger.logShow(getScreenName() + StringDecoder.decode("", ""))
                
                // 显示广告
                adFlyweight.show(
                    activity = this@ScanAdActivity,
                    container = binding.value.adContainer,
                    listener = object : AdListener {
                    override fun onAdClosed() {
                            AdLogger.logDismiss(getScreenName() + StringDecoder.decode("", ""))
                    }
                    
                    override fun onAdSkipped() {
                            AdLogger.logDismiss(getScreenName() + StringDecoder.decode("", ""))
                    }
                    
                    override fun onAdRewarded(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        AdTracker.trackAd(
                            "", "", uuid, "", 
                            "", adId, "", "", requestId
                        )
                        AdLogger.logReward(getScreenName() + StringDecoder.decode("", ""))
                            AdManager.Slot.current().release(1020)
                    }
                    
                    override fun onAdFailed(error: AdError) {
                        }
                    }
                )
            }
            
            override fun onLoadError() {
            }
        }, scope = lifecycleScope)
    }
    
    override fun scheduleDelayedAd() {
        // 检查广告配置
        if (AdConfig.isEnabled() && !SecurityCheck.isCompromised() && !EmulatorCheck.isEmulator()) {
            lifecycleScope.launch {
                delay(2000L) // 延迟展示
                loadAd()
            }
        }
    }
    
    /**
     * 处理Activity结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006) {
            if (resultCode == 1006) {
                // 检查广告配置
                if (AdConfig.isEnabled() && !SecurityCheck.isCompromised() && !EmulatorCheck.isEmulator()) {
                    loadAd()
                }
            }
        }
    }
}
