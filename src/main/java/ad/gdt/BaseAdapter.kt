/*
 * Common abstract base for the GDT adapters, adding nothing to BaseAdWrapper.
 */
package ad.gdt

import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper

abstract class BaseAdapter(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo)
