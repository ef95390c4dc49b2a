/*
 * Channel source that passes ChannelHelper's stored context to ChannelUtils.readChannel.
 */
package ValraFen

import channelutil.ChannelUtils

class ChannelUtilReader : ChannelSource {
    override fun get(): String {
        return ChannelUtils.readChannel(ChannelHelper.appContext)
    }
}
