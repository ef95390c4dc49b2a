// The runtime-info helper the About debug dialog reads (RuntimeInfo.describe()); the
// first commit calls it but does not carry it. It describes the VM's memory in use and its limit.
package runtime

object RuntimeInfo {
    fun describe(): String {
        val runtime = Runtime.getRuntime()
        return listOf(runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory()).joinToString("/")
    }
}
