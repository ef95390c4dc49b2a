/*
 * Holds a parallel count, a parallel timeout and an ad chain.
 */
package ad.model

data class ParallelConfig(
    /** 并行数量 */
    val parallelSize: Int,
    /** 并行超时 */
    val parallelTime: Int,
    /** 广告配置链 */
    val waterfall: List<AdInfo2>?
)
