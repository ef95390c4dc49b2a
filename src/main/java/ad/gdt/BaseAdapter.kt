package ad.gdt

import app.ads.AdSlotRequest
import app.ads.BaseAdWrapper

internal abstract class BaseAdapter(adInfo: AdSlotRequest) : BaseAdWrapper(adInfo)
