/*
 * Holds one battery reading and derives load figures from it. getPower scales current by
 * capacity/100, and each nominal value is a constant times getScaleFactor (capacity/3000), so
 * every ratio method divides that same power by a capacity-scaled constant.
 */
package battery.monitor

class BatteryInfo(
    var health: Int,
    var temperature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {

    fun getEnergyEstimate(): Float {
        return getScaleFactor() * 400
    }

    fun getCurrentRatio(): Float {
        return getPower() / getEnergyEstimate()
    }

    /**
     * With capacity 3000 and current 500, power is 15000 and nominal charge is 250, giving 60; a
     * capacity of 0 makes both zero and the float result NaN.
     */
    fun getChargeRatio(): Float {
        return getPower() / getNominalCharge()
    }

    fun getPower(): Float {
        return (capacity.toFloat() / 100f) * current
    }

    fun getNominalCharge(): Float {
        return getScaleFactor() * 250
    }

    fun getNominalVoltage(): Float {
        return getScaleFactor() * 320
    }

    fun getEfficiency(): Float {
        return getPower() / getNominalVoltage()
    }

    fun getScaleFactor(): Float {
        return (capacity.toFloat() / 3000f)
    }

    fun getNominalCurrent(): Float {
        return getScaleFactor() * 350
    }

    fun getLoad(): Float {
        return getPower() / getNominalCurrent()
    }

}
