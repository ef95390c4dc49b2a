/*
 * Lays out two words as crossing lines on a 4-by-4 grid. setWords finds the first letter the words
 * share, adds the second word's letters along the row of that letter and the first word's letters
 * down its column, and puts one highlight tile where they cross. matchX and matchY are set by
 * setWords and read by onLayout to place every tile and by showAnswer to choose which tiles to
 * animate, so setWords must run before layout or animation. showAnswer fills the highlight with
 * the answer, pulses tiles outward from the crossing ring by ring in a coroutine, then calls the
 * listener given to setAnswerListener. Tiles are found by ids looked up at run time from resource
 * names, and each child is measured when it is created because onMeasure sizes only the grid.
 */
package app.crossword

import app.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import app.crossword.LoadingDrawable as TemplateCodeInflater
import app.ads.feed.IntAppender
import app.ads.feed.TextAppender
import logging.AppLogger
import app.ui.animation.ShakeAnimations
import app.util2.StringTable.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class WordPuzzleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Index in word1 of the shared letter, which is also the grid column that word0's letters are
     * placed in. -1 means no shared letter was found.
     */
    private var matchX: Int = -1
    /**
     * Index in word0 of the shared letter, which is also the grid row that word1's letters are
     * placed in. -1 means no match.
     */
    private var matchY: Int = -1
    /**
     * Set only when setWords finds a shared letter, so if the words share none it keeps the value
     * from the previous call.
     */
    var matchedChar: String = ""
        private set

    interface AnswerAnimEndListener {
        fun onAnimEnd()
    }

    private var answerListener: AnswerAnimEndListener? = null

    /**
     * Builds one letter tile and measures it at exactly the tile size right away. onMeasure never
     * measures children, so without this step the tile would have no measured size when onLayout
     * runs.
     */
    fun createLetterView(textStr: String): TextView {
        return TextView(context).apply {
            setIncludeFontPadding(false)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.letter_text_size)
            )
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            gravity = Gravity.CENTER
            background = resources.getDrawable(R.drawable.letter_bg, null)
            setClipToPadding(false)
            setClipChildren(false)
            setText(textStr)
            measure(
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Builds the tile for the crossing cell, which has no text at first. Its background is a
     * TemplateCodeInflater that is started at once, and showAnswer later replaces that background
     * with highlight_bg.
     */
    fun createHighlightView(): TextView {
        return TextView(context).apply {
            setIncludeFontPadding(false)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.letter_text_size)
            )
            setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            gravity = Gravity.CENTER
            background = TemplateCodeInflater(context).apply {
                start()
            }
            setClipToPadding(false)
            setClipChildren(false)
            measure(
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getTileSize().toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    fun getTileMargin(): Float {
        return resources.getDimension(R.dimen.tile_margin)
    }

    fun getTileSize(): Float {
        return resources.getDimension(R.dimen.tile_size)
    }

    /**
     * The !! throws if setWords has not yet created the highlight tile.
     */
    fun showAnswer(answer: String, scope: CoroutineScope) {
        val tv = this.findViewById<TextView>(R.id.highlight)!!
        tv.background = this.resources.getDrawable(R.drawable.highlight_bg, null)
        tv.text = answer
        // Number of rings from the matched cell to the farthest grid edge
        val maxIndex = listOf(matchX - 0, abs(matchX - 3), matchY - 0, abs(matchY - 3)).sortedDescending()[0]

        scope.launch {
            // Ring i holds the highlight when i is 0, and otherwise the tiles i cells away from
            // the crossing along the row and the column. Tiles that cannot be found, for example
            // those past the grid edge, are left out by the null-safe let. Rings start 150 ms
            // apart.
            for (i in 0..maxIndex) {
                val views: MutableList<View> = mutableListOf()
                if (i == 0) {
                    val vw: View = findViewById<View>(R.id.highlight)!!
                    views.add(vw)
                } else {
                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchY - i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .run {
                            findViewById<View>(this)?.let {
                                views.add(it)
                            }
                        }
                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchY + i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .run {
                            findViewById<View>(this)?.let {
                                views.add(it)
                            }
                        }
                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchX - i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .run {
                            findViewById<View>(this)?.let {
                                views.add(it)
                            }
                        }
                    resources.getIdentifier(
                        StringDecoder.decode("", "") + (matchX + i),
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                        .run {
                            findViewById<View>(this)?.let {
                                views.add(it)
                            }
                        }
                }
                views.forEach {

                    // Every tile in the ring gets highlight_bg and scales from 1 to 1.2 and back
                    // to 1 over 300 ms with a bounce.
                    it.background = this@WordPuzzleView
                        .resources
                        .getDrawable(R.drawable.highlight_bg, null)
                    ValueAnimator.ofFloat(1.0F, 1.2F, 1.0F).apply {
                        duration = 300
                        interpolator = BounceInterpolator()
                        addUpdateListener { _ ->
                            it.scaleX = animatedValue as Float
                            it.scaleY = animatedValue as Float
                        }
                    }.start()
                }
                kotlinx.coroutines.delay(150)
            }
            // Launched after the loop ends, so the wait adds to the 150 ms gaps between rings. For
            // example, with maxIndex 2 the loop takes about 450 ms and the listener is called
            // about 300 ms after that.
            scope.launch {
                delay((maxIndex - 1) * 300L)
                answerListener?.onAnimEnd()
            }

        }


    }

    /**
     * Shakes the highlight tile sideways. The !! requires that setWords has already created it.
     */
    fun playHighlightAnimation() {
        val tv = this.findViewById<View>(R.id.highlight)!!
        ShakeAnimations.createTranslationShake(tv).start()
    }

    /**
     * Only one listener is kept, and setting a new one replaces the old.
     */
    fun setAnswerListener(onAnswerRightAnimEndListener: AnswerAnimEndListener) {
        answerListener = onAnswerRightAnimEndListener
    }

    /**
     * Rebuilds every tile for a new pair of words and resets the crossing before searching. Once a
     * shared letter is found (matchX >= 0), later letters of word0 skip the search. For example,
     * with "CAT" and "ACE", y=0 finds C at x=1, so matchX=1 and matchY=0.
     */
    fun setWords(word0: String, word1: String) {
        removeAllViews()
        matchX = -1
        matchY = -1

        for (y in word0.indices) {
            if (matchX < 0) {
                var skip = false
                // skip makes sure at most one highlight is created per letter of word0, even if
                // that letter appears in word1 more than once.
                for (x in word1.indices) {
                    if (word0[y] == word1[x] && !skip) {
                        skip = true
                        matchedChar = word0[y].toString()
                        matchX = x
                        matchY = y

                        createHighlightView().apply {
                            id = R.id.highlight
                            // The log line is built from decoded text, the shared letter, matchX
                            // appended through IntAppender and matchY, and it is written with
                            // AppLogger.
                            val message = StringBuilder()
                            message.append(StringDecoder.decode("", ""))
                            message.append(word0[y])
                            message.append(StringDecoder.decode("", ""))
                            IntAppender.appendIntKeyed(message, matchX, "", "")
                            AppLogger.log(message.append(matchY).toString())
                            addView(this)
                            // The matched letter's column tile is replaced by the highlight tile
                            removeView(
                                this@WordPuzzleView.findViewById<View>(
                                    resources.getIdentifier(
                                        StringDecoder.decode("", "") + x,
                                        StringDecoder.decode("", ""),
                                        context.packageName
                                    )
                                )
                            )
                        }
                    } else {
                        // word1's letter tiles are created only during the first row's scan. A
                        // later match then removes the tile created here for the matched index.
                        if (y == 0) {
                            createLetterView(word1[x].toString()).apply {
                                id =
                                    resources.getIdentifier(
                                        StringDecoder.decode("", "") + x,
                                        StringDecoder.decode("", ""),
                                        context.packageName
                                    )
                                addView(this)
                                AppLogger.log(StringDecoder.decode("", "") + word1[x])
                            }
                        }
                    }
                }

            }
            // Every letter of word0 gets a tile except the one at the crossing, where the
            // highlight tile stands instead.
            if (matchY != y) {
                createLetterView(word0[y].toString()).apply {
                    id = resources.getIdentifier(
                        StringDecoder.decode("", "") + y,
                        StringDecoder.decode("", ""),
                        context.packageName
                    )
                    addView(this)
                    AppLogger.log(StringDecoder.decode("", "") + word0[y])
                }
            }
        }
        requestLayout()
    }

    /**
     * Ignores the parent's specs and always reports a square of four tiles and three margins. For
     * example, tile 40 px and margin 4 px give 4·40 + 3·4 = 172 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (4 * getTileSize() + 3 * getTileMargin()).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // word1's tiles go in row matchY, one per column x, with each cell starting at (tile +
        // margin) times its index.
        for (x in 0..3) {
            findViewById<View>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + x,
                    StringDecoder.decode("", ""),
                    context.packageName
                )
            )?.let {
                val xPos = (getTileSize() + getTileMargin()) * x
                val yPos = (getTileSize() + getTileMargin()) * matchY
                it.layout(
                    xPos.toInt(),
                    yPos.toInt(),
                    (xPos + getTileSize()).toInt(),
                    (yPos + getTileSize()).toInt()
                )
            }
        }
        // word0's tiles go in column matchX, one per row y.
        for (y in 0..3) {
            findViewById<View>(
                resources.getIdentifier(
                    StringDecoder.decode("", "") + y,
                    StringDecoder.decode("", ""),
                    context.packageName
                )
            )?.let {
                val xPos = (getTileSize() + getTileMargin()) * matchX
                val yPos = (getTileSize() + getTileMargin()) * y
                it.layout(
                    xPos.toInt(),
                    yPos.toInt(),
                    (xPos + getTileSize()).toInt(),
                    (yPos + getTileSize()).toInt()
                )
            }
        }
        // The highlight tile sits at (matchX, matchY), the cell where the row and the column
        // cross.
        this.findViewById<View>(R.id.highlight)?.let {
            val xPos = (getTileSize() + getTileMargin()) * matchX
            val yPos = (getTileSize() + getTileMargin()) * matchY
            it.layout(
                xPos.toInt(),
                yPos.toInt(),
                (xPos + getTileSize()).toInt(),
                (yPos + getTileSize()).toInt()
            )
        }
    }

}
