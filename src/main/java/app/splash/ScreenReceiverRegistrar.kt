package app.splash

import app.util.AppContextHolder
import battery.monitor.BatteryInfo
import battery.monitor.BatteryReceiver
import eventbus.EventBus
import eventbus.EventBusProvider

// Registers the battery receiver beside the screen receiver; each battery change goes out on the event bus
object ScreenReceiverRegistrar : BatteryReceiver.BatteryInfoListener {

    fun registerReceivers() {
        val receiver = BatteryReceiver()
        receiver.listener = this
        AppContextHolder.context!!.registerReceiver(receiver, receiver.intentFilter)
    }

    override fun onBatteryInfo(batteryInfo: BatteryInfo) {
        EventBusProvider.get(EventBus::class.java).post(BatteryInfo::class.java.name, batteryInfo, 0L)
    }
}
