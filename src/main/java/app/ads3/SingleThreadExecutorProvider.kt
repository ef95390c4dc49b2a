/*
 * Each call creates a new single-thread ExecutorService; no instance is cached or shared.
 */
package app.ads3

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SingleThreadExecutorProvider : Function0<ExecutorService> {
    override fun invoke() = Executors.newSingleThreadExecutor()
}
