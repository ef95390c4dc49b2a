package ValraFen

import com.tencent.vasdolly.reader.ChannelReader
import java.io.File

class ApkChannelReader : ChannelSource {
    // Reads the channel from the installed APK, trying the V2 scheme before V1.
    override fun get(): String? {
        val path = ChannelHelper.appContext?.applicationInfo?.sourceDir?.let { File(it) }
        val rawChannel = ChannelReader.getChannelByV2(path)
        if (rawChannel == null) {
            return ChannelReader.getChannelByV1(path)
        }

        return rawChannel
    }
}
