package Eccc3ccE803

object FeatureFlags {
    var enabled: Boolean = false
}
