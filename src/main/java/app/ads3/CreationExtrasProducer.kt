/*
 * Lazily yields view model creation extras, preferring a caller-supplied producer over the
 * activity's defaults.
 */
package app.ads3

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Used by [by viewModels]
* @see ComponentActivity.defaultViewModelCreationExtras
*/
class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback applies only when no producer was given, because the producer's return type
        // is non-null.
        return extrasProducer?.invoke()
                ?: activity.defaultViewModelCreationExtras
    }
}
