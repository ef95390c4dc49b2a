package app.ads.stubTwo

import android.app.Activity

interface ActivityProvider {
    fun getCurrentActivity(): Activity?
}
