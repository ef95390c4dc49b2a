package app.ad.nativead

import app.util2.StringTable.StringDecoder
import com.qq.e.ads.nativ.NativeUnifiedADData

object NativeAdFactory {


    /**
     * Loads a template class named by a decoded prefix plus modelId, where a null modelId becomes
     * "null", and builds it through its constructor that takes NativeUnifiedADData.
     */
    fun createAdapter(modelId:String?,nativeUnifiedADData: NativeUnifiedADData,):NativeAdBase?{
        // 按 modelId 反射创建对应的模板类，失败时返回 null
        var adClassName = StringDecoder.decode(
            "",
            ""
        )+ modelId
        try {
            val aClss = Class.forName(adClassName)
            val constructor = aClss.getConstructor(NativeUnifiedADData::class.java)
            var instance = constructor.newInstance(nativeUnifiedADData)
            if (instance != null) {
                return (instance as NativeAdBase)
            }
        } catch (e: Exception) {
        }
        // Lookup, constructor and cast failures are swallowed above and all end here as null.
        return null

    }

}
