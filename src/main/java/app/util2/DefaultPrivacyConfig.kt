package app.util2

import app.ads.stubTwo.PrivacyConfig

/** The privacy settings handed to the ad SDK: the defaults, which share no device identifiers. */
class DefaultPrivacyConfig : PrivacyConfig()
