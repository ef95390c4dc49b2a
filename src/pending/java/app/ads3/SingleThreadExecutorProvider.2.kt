/*
 * Each invoke creates a new single-thread ExecutorService, so separate calls never share a worker
 * thread.
 */
package app.ads3

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Provider of a single-thread executor.
 */
object SingleThreadExecutorProvider : () -> ExecutorService {
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()
}
