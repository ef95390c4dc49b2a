package app.rewards

import ad.timeout.AdLoadListener
import android.animation.Animator
import android.animation.ValueAnimator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.adapters.ActivityAttachListener
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdFlyweightLoader
import app.errors.ApiError
import app.util.hideView
import app.util.showView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ItemGridFragment : Fragment() {

    inner class ActivityReadyListener(private val shouldLaunch: Ref.BooleanRef) : 
        ActivityAttachListener {
        
        override fun attach(activity: FragmentActivity) {
            bounceAnimator.start()
            
            isBalanceInitialized = true
            
            if (shouldLaunch.element) {
                lifecycleScope.launch {
                    delay(700)
                    if (binding.checkBox.isChecked) {
                        binding.button.performClick()
                    }
                }
            }
        }
    }

    inner class AdReadyCallback : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            showView(binding.layout)
            adFlyweight.show(requireActivity(), binding.layout, object : AdEventListener {
                override fun onAdReported(
                    uuid: String, slotId: Int, platformId: Int, adId: String,
                    price: Long, adActivityTime: Long, requestId: String
                ) {
                    AdFlyweightLoader.checkAdParams("", "", uuid, "", "", adId, "", "", requestId)
                    hideView(binding.layout)
                }

                override fun onAdError(error: ApiError) {
                    hideView(binding.layout)
                }

                override fun onAdClosed() {}
                override fun onAdClicked() {}
            })
        }

        override fun onAdFailed() {}
    }

    inner class AnimationEndListener(private val animator: ValueAnimator) : Animator.AnimatorListener {
        
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            lifecycleScope.launch {
                delay(2600)
                if (enabled) {
                    animator.start()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class StoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer() as ViewModelStoreOwner
        }
    }

    class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerDelegate.value.viewModelStore
        }
    }

    class ViewModelFactoryProducer(
        private val fragment: Fragment, 
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    class ExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?, 
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) return extras
            
            return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
