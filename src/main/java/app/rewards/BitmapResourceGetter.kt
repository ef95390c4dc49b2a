package app.rewards

// The picture drawn between two treasure boxes (SpacingItemDecoration asks the screen for it).
interface BitmapResourceGetter {
    fun getBitmapRes(position: Int): Int
}
