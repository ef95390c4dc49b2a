/*
 * Exposes ClusterConduct as a process-wide singleton built as a java.lang.reflect.Proxy around
 * ClusterConductImpl, with this handler forwarding each interface call to the wrapped instance
 * unchanged.
 */
package app.ads.stubTwo

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 调用代理
 *
 */
internal class ConductProxy(private val appConduct: ClusterConduct)
    : InvocationHandler {

    companion object {
        /**
         * SYNCHRONIZED mode creates the proxy once, on the first getInstance() call, even with
         * concurrent callers.
         */
        private val CONDUCT_LAZY: Lazy<ClusterConduct> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            proxyOf(ConductProxy(ClusterConductImpl())) as ClusterConduct
        }

        /**
         * 单例
         */
        @JvmStatic
        fun getInstance(): ClusterConduct {
            return CONDUCT_LAZY.value
        }

        private fun proxyOf(proxy: ConductProxy): Any {
            return proxy.createProxy()
        }
    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any? {
        // Null args, as passed for no-argument methods, become an empty array before reflective
        // dispatch.
        return method?.invoke(appConduct, *(args ?: arrayOf()))
    }

    /**
     * 创建 proxy
     *
     * @return 动态字节码 proxy
     */
    private fun createProxy(): Any {
        // Uses the interfaces ClusterConductImpl declares, which include ClusterConduct, so the
        // cast in CONDUCT_LAZY succeeds.
        return Proxy.newProxyInstance(appConduct.javaClass.classLoader,
                                      appConduct.javaClass.interfaces,
                                      this)
    }
}
