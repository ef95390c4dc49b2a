/*
 * Keeps one shared ad object for each slot key, built from the platform ad id, width and height,
 * and passes it to callers through AdLoadListener. requestAd first evicts a stale entry, then
 * reuses the cached ad, attaches to a load already in progress, or calls fetchAd, which builds the
 * ad through obtainFlyweight and a platform workshop. Failures are cached as FailedAd under the
 * same key, so later requests get the same error until that entry is evicted. A background
 * coroutine started with the singleton sweeps the map every 30 seconds using the same staleness
 * rule.
 */
package app.ads

import logging.AppLogger
import android.os.SystemClock
import app.ads.stubTwo.DisplayUtils
import app.errors.ApiError
import app.errors.ConflictError
import app.errors.ForbiddenError
import app.errors.NotFoundError
import app.util2.StringTable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so the only instance comes from the companion's lazy property, and
 * the sweep in init is started once.
 */
internal class AdFlyweightCache private constructor() {
	
	/**
	 * Keys look like "abc_320_50". Callers and the sweep coroutine share this map.
	 */
	private var adCache: ConcurrentHashMap<String, AdInstance?> = ConcurrentHashMap()
	
	init {
		val mutex = Mutex()
		GlobalScope.launch {
			withContext(Dispatchers.IO) {
				mutex.withLock {
					// Periodically evicts stale entries from the cache
					while (true) {
						delay(CLEANUP_INTERVAL_MILLIS)
						// The concurrent map's iterator does not throw when callers change the map
						// during the sweep, and iterator.remove drops the current entry.
						val iterator = adCache.entries.iterator()
						while (iterator.hasNext()) {
							if (evictIfStale(iterator.next().value)) {
								iterator.remove()
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns true when the caller should remove the entry. An entry is kept only if it is younger
	 * than 50 minutes and is not a BaseAdWrapper with adType 3 to 6. For example, an adType 2
	 * wrapper loaded 10 minutes ago is kept, while an adType 4 wrapper loaded 1 minute ago is
	 * evicted.
	 */
	private fun evictIfStale(it: AdInstance?): Boolean {
		// The elvis operator binds tighter than <, so a null entry compares 3,000,000 < 3,000,000,
		// which is false, and is always evicted.
		if (it?.let { SystemClock.elapsedRealtime() - it.loadTime  } ?: EXPIRY_MILLIS < EXPIRY_MILLIS &&
			(it !is BaseAdWrapper || it.adType !in arrayOf(
				3, 4, 5, 6
			))
		) {
			return false
		}

		// Only expired entries and adType 5 wrappers are destroyed. Other evicted entries, such as
		// a fresh adType 3, are dropped from the map without destroy.
		if (it != null && SystemClock.elapsedRealtime() - it.loadTime >= EXPIRY_MILLIS ||
			(it is BaseAdWrapper && it.adType == 5)
		) {
			AppLogger.withTag(StringTable.getString("", "")).i(
				StringTable.getString("", "") + it + StringTable.getString("", "") + it?.adType
			)
			it?.destroy()
		}
		return true
	}
	
	fun obtainFlyweight(
		adInfo: AdSlotRequest
	): AdInstance? {
		val key = "${adInfo.platformAdId}_${adInfo.adWidth}_${adInfo.adHeight}"
		// Building happens only on a cache miss. Any entry already under the key is returned as
		// is, including a cached FailedAd.
		if (!adCache.containsKey(key)) {
			val workshop = AdWorkshopCache.getAdWorkshop(adInfo.platformInfo?.platformId)
			if (workshop == null) {
				AppLogger.withTag(StringTable.getString("", ""))
					.logWarning(StringTable.getString("", "") + adInfo.platformInfo?.platformId)
				adCache[key] = FailedAd(
					NotFoundError()
				)
			} else {
			
				if (!workshop.isInitializedState() || !workshop.isInitializedState()) {
					// DisplayUtils.appContext must be set before the first uninitialized workshop
					// is used, or the !! throws.
					workshop.preload(DisplayUtils.appContext!!)
				}
			
				AppLogger.withTag(StringTable.getString(
					"", "")).log(StringTable.getString(
					"", "") + workshop::class.simpleName)
				val result = workshop.createAd(adInfo)
				if (result == null) {
					AppLogger.withTag(StringTable.getString("", ""))
						.logWarning(StringTable.getString("", "") + adInfo.modelId)
					adCache[key] = FailedAd(ConflictError())
				} else {
					adCache[key] = result
					AppLogger.withTag(StringTable.getString("", "")).log(StringTable.getString("", "") + result::class.simpleName + StringTable.getString("", "") + adInfo)
				}
			}
		}
		return adCache[key]
	}
	
	fun isLoaded(
		platformAdId: String?,
		adWidth: Int,
		adHeight: Int
	): Boolean {
		// The key is built the same way as in obtainFlyweight, so a null platformAdId becomes
		// "null_320_50".
		return adCache["${platformAdId}_${adWidth}_${adHeight}"]?.adType == 2
	}
	
	fun isLoading(
		platformAdId: String?,
		adWidth: Int,
		adHeight: Int
	): Boolean {
		return adCache["${platformAdId}_${adWidth}_${adHeight}"]?.adType == 1
	}
	
	fun fetchAd(
		adTrackData: AdSlot2,
		flyweightCallback: AdLoadListener?,
		adWidth: Int, adHeight: Int
	): AdInstance? {
		val adInfo = AdSlotRequest(
			adTrackData.slotId,
			adTrackData.platformInfo,
			adTrackData.platformAdId,
			adTrackData.modelId?.toInt(),
			"", adWidth, adHeight
		)
		val flyweight: AdInstance? = obtainFlyweight(
			adInfo
		)
		// Every branch here reports to the listener exactly once: immediately, or later through
		// PassThroughCallback.
		if (flyweight == null) {
			flyweightCallback?.onAdLoaded(FailedAd(
				ForbiddenError()
			))
		} else if (flyweight is BaseAdWrapper) {
			flyweight.addLoadCallback(
				PassThroughCallback(
					flyweightCallback,
					flyweight
				)
			)
			flyweight.load()
		} else flyweightCallback?.onAdLoaded(flyweight)
		// The ad is stored again under a key built from adTrackData, so it replaces any entry
		// changed while the ad was being built.
		if (flyweight != null) adCache[adTrackData.platformAdId + "_" + adWidth + "_" + adHeight] = flyweight
		return flyweight
	}
	
	/**
	 * Turns both load outcomes into a single onAdLoaded call. A failure arrives as a FailedAd
	 * wrapping the error, and success arrives as the ad itself.
	 */
	internal class PassThroughCallback(
		private val flyweightCallback: AdLoadListener?,
		private val adFlyweight: AdInstance
	) : AdFailureListener {
		override fun onAdFailed(
			adError: ApiError
		) {
			flyweightCallback?.onAdLoaded(FailedAd(
				adError
			))
		}
		
		override fun onAdDismissed() {
			flyweightCallback?.onAdLoaded(adFlyweight)
		}
	}
	
	fun requestAd(
		adTrackData: AdSlot2,
		adFlyweightCallback: AdLoadListener,
		adWidth: Int, adHeight: Int
	) {
		val key = adTrackData.platformAdId + "_" + adWidth + "_" + adHeight
		// The stale check runs first, so an expired ad is destroyed and rebuilt rather than handed
		// out.
		if (evictIfStale(adCache[key])) {
			adCache.remove(key)
		}
		val adFlyweight = adCache[key]
		
		if (adFlyweight == null) {
			AppLogger.withTag(StringTable.getString("", "")).log(StringTable.getString("", "") + key)
			fetchAd(
				adTrackData, adFlyweightCallback, adWidth, adHeight
			)
		} else if (adFlyweight is BaseAdWrapper) {
			AppLogger.withTag(StringTable.getString("", "")).log(StringTable.getString("", "") + key + StringTable.getString("", "") + adFlyweight.adType)
			// adType values not listed here match no branch, and the listener is not called.
			when (adFlyweight.adType) {
				0 -> {
					adFlyweight.addLoadCallback(
						WrappingCallback(
							adFlyweightCallback,
							adFlyweight
						)
					)
					adFlyweight.load()
				}
				// No load() call here, because the listener is only queued behind the load already
				// running.
				1 -> {
					adFlyweight.addLoadCallback(
						LoadCallbackWrapper(
							adFlyweightCallback,
							adFlyweight
						)
					)
				}
				2 -> {
					adFlyweightCallback.onAdLoaded(adFlyweight)
				}
				3,
				4 -> {
					adCache.remove(key)
					fetchAd(
						adTrackData, adFlyweightCallback, adWidth, adHeight
					)
				}
				
				5,
				6 -> {
					adCache.remove(key)
					fetchAd(
						adTrackData, adFlyweightCallback, adWidth, adHeight
					)
				}
			}
		} else {
			AppLogger.withTag(StringTable.getString("", "")).logWarning(StringTable.getString("", "") + key + StringTable.getString("", "") + adFlyweight)
			adFlyweightCallback.onAdLoaded(adFlyweight)
		}
	}
	
	/**
	 * Has the same behaviour as PassThroughCallback, but the listener is non-null.
	 */
	internal class WrappingCallback(
		private val flyweightCallback: AdLoadListener,
		private val adFlyweight: AdInstance
	) : AdFailureListener {
		override fun onAdFailed(
			adError: ApiError
		) {
			flyweightCallback.onAdLoaded(FailedAd(
				adError
			))
		}

		override fun onAdDismissed() {
			flyweightCallback.onAdLoaded(adFlyweight)
		}
	}
	
	/**
	 * Identical to WrappingCallback. It is used when attaching to a load already in progress.
	 */
	internal class LoadCallbackWrapper(
		private val flyweightCallback: AdLoadListener,
		private val adFlyweight: AdInstance
	) : AdFailureListener {
		override fun onAdFailed(
			adError: ApiError
		) {
			flyweightCallback.onAdLoaded(FailedAd(
				adError
			))
		}
		
		override fun onAdDismissed() {
			flyweightCallback.onAdLoaded(adFlyweight)
		}
	}
	
	companion object {
		/**
		 * Synchronized lazy creation makes concurrent first callers share one instance.
		 */
		@JvmStatic
		val instance: AdFlyweightCache by lazy(
			mode = LazyThreadSafetyMode.SYNCHRONIZED
		) {
			AdFlyweightCache()
		}

		/**
		 * 50 minutes, or 3,000,000 ms, measured against elapsedRealtime, so device sleep counts
		 * toward expiry.
		 */
		const val EXPIRY_MILLIS = 50 * 60 * 1000L
		const val CLEANUP_INTERVAL_MILLIS = 30 * 1000L

	}
}
