package NorsaLin

import android.app.Application
import app.adapters.StringResourceViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class RewardAdViewModel(application: Application) : StringResourceViewModel(application) {

    // Coins the dialog offers
    val coinFlow = MutableStateFlow(0)

    // Reward ads watched so far
    val processFlow = MutableStateFlow(0)

    // Reward ads to watch before the reward is handed out
    val totalFlow = MutableStateFlow(0)
}
