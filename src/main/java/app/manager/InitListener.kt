package app.manager

// Told once AdPreloader.init has finished
interface InitListener {
    fun onComplete()
}
