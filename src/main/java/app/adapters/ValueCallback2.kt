package app.adapters

interface ValueCallback2<T> {
    fun onValue(value: T)
}
