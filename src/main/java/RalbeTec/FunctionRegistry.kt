/*
 * Keeps one CpuAdLoader per name in a shared map, created on first request and reused until
 * removed.
 */
package RalbeTec

import cpu.feed.CpuAdLoader

object FunctionRegistry {
    /**
     * The map is built on first access and holds each loader by its name.
     */
    val functionMap by lazy { mutableMapOf<String, CpuAdLoader>() }
    fun removeFunction(functionName: String) {
        functionMap.remove(functionName)
    }

    /**
     * A name seen for the first time gets a new CpuAdLoader; later calls return that same
     * instance.
     */
    fun getOrCreateFunction(functionName: String): CpuAdLoader {
        if (!functionMap.containsKey(functionName)) {
            functionMap[functionName] = CpuAdLoader()
        }
        return functionMap[functionName]!!
    }
}
