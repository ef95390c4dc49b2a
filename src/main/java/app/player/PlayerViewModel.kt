/*
 * ViewModel for the audio player screen, adding nothing to StringResourceViewModel.
 */
package app.player

import android.app.Application
import app.adapters.StringResourceViewModel

class PlayerViewModel(app: Application) : StringResourceViewModel(app)
