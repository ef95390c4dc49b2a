package status

import ad.codes.AdStatusCodes

// Result codes BaseAdWrapper reports for a failed request / render
enum class AdStatusCode(val status: Int) {
    AD_REQUEST_FAILURE(AdStatusCodes.STATUS_2),
    AD_RENDER_FAILURE(AdStatusCodes.STATUS_3)
}
