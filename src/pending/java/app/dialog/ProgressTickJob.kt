/*
 * Refreshes RewardTaskDialog progress after a 100 ms delay, reading WalletManager.retryCount as
 * completed steps out of 5. It sets the progress bar and progress text. Once 5 is reached it shows
 * a decoded result message; otherwise it builds a remaining-count string with two colored spans
 * placed around a decoded marker.
 */
package app.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.adapters.ResourceIds.StringIds
import app.util2.StringDecoder
import NorsaLin.WalletManager
import kotlinx.coroutines.delay

internal suspend fun RewardTaskDialog.progressTickJob() {
    delay(100)

    val i = WalletManager.retryCount

    // Integer percent, so 3 steps gives 3 * 100 / 5 = 60.
    binding.progressBar.progress = i * 100 / 5
    binding.progressText.text = getString(StringIds.progressFormat, i, 5)
    if (i >= 5) {
        binding.resultText.text = StringDecoder.decode(enc = "", key = "")
    } else {
        val spannableString = SpannableString(
            getString(StringIds.remainingFormat, (5 - i).coerceAtLeast(0))
        )
        // Highlight the text from index 2 up to the marker, then from after the marker to the end
        spannableString.setSpan(
            ColorSpanStart(
                Color.parseColor(
                    StringDecoder.decode(
                        enc = "",
                        key = ""
                    )
                )
            ),
            2,
            spannableString.indexOf(StringDecoder.decode(enc = "", key = "")),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second span starts three characters after the marker's found index and runs to the
        // end of the string.
        spannableString.setSpan(
            ColorSpanEnd(
                Color.parseColor(
                    StringDecoder.decode(
                        enc = "",
                        key = ""
                    )
                )
            ),
            spannableString.indexOf(StringDecoder.decode(enc = "", key = "")) + 3,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.resultText.text = spannableString
    }
}
