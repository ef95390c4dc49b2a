/*
 * Plays one audio track passed in through the launching intent, and shows its cover, title, a
 * play/pause button and a seek bar driven by a countdown timer. setupViews loads the parsed track
 * into the lazily built MediaPlayer and starts asynchronous preparation. onPrepared then marks the
 * player ready, sizes the seek bar to the duration in milliseconds and creates the timer. The play
 * button pauses or starts the player and timer together, and onTick turns the time remaining into
 * elapsed progress.
 */
package app.player

import app.R
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener
import app.adapters.BaseHintActivity
import app.util2.StringTable
import coil.load
import coil.transform.RoundedCornersTransformation
import databinding.ActivityAudioPlayerBinding
import logging.AppLogger
import views.ActivityUtils

class AudioPlayerActivity : BaseHintActivity(), MediaPlayer.OnPreparedListener,
  MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
  MediaPlayer.OnBufferingUpdateListener, OnTimerListener {
  /**
   * Set only in onPrepared, and the play button checks it so that it never starts a player that
   * has not been prepared.
   */
  private var prepared = false
  val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ActivityAudioPlayerBinding.inflate(layoutInflater)
  }

  override fun getScreenName(): String {
    return StringTable.decode("", "");
  }

  override fun setupViews() {
    ActivityUtils.setStatusBarStyle(this, -1, true)
    (binding.header.layoutParams as ConstraintLayout.LayoutParams)
      .setMargins(0, ActivityUtils.getStatusBarHeight(this), 0, 0)
    binding.header.initView()
    binding.header.setTitle(track?.title ?: StringTable.decode("", ""));
    binding.coverImage.load(track?.img1) {
      val dimension = resources.getDimension(app.R.dimen.corner_radius)
      transformations(RoundedCornersTransformation(dimension, dimension, dimension, dimension))
    }
    binding.titleText.text = track?.title ?: StringTable.decode("", "");
    // There are three cases: if playing, pause the player and timer; if prepared but stopped,
    // start both; otherwise just log. The timer stays null until onPrepared, hence the safe calls.
    binding.playButton.setOnClickListener {
      if (mediaPlayer.isPlaying) {
        mediaPlayer.pause()
        progressTimer?.pause()
        binding.playButton.setImageResource(R.drawable.ic_play)
      } else if (prepared) {
        mediaPlayer.start()
        progressTimer?.start()
        binding.playButton.setImageResource(R.drawable.ic_pause)
      } else {
        AppLogger.log(StringTable.decode("", ""))
        AppLogger.log(StringTable.decode("", ""))
      }
    }
    // Without a parsed track nothing is loaded, so prepared stays false and the button only logs.
    if (track == null) return
    // reset puts the player back in its idle state, which setDataSource needs.
    mediaPlayer.reset()
    mediaPlayer.setDataSource(track?.mp3Url)
    mediaPlayer.prepareAsync()
    AppLogger.log(StringTable.decode("", "") + track?.mp3Url);
  }

  override fun onCompletion(mp: MediaPlayer?) {
    binding.playButton.setImageResource(R.drawable.ic_play)
  }

  override fun onPause() {
    super.onPause()
    mediaPlayer.pause()
  }

  override fun onPrepared(mp: MediaPlayer) {
    AppLogger.log(StringTable.decode("", "") + mp.duration)
    prepared = true
    binding.seekBar.setMax(mp.duration)
    // Counts down from the full duration in 200 ms steps; a 180000 ms track gives about 900 ticks.
    progressTimer = CountDownTimerImpl(mp.duration.toLong(), 200).apply {
      setOnTimerListener(this@AudioPlayerActivity)
    }
  }

  override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    AppLogger.log(StringTable.decode("", "") + "$what,$extra")
    return false
  }

  override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
    AppLogger.log(StringTable.decode("", "") + "$what,$extra")
    return false
  }

  override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

  }

  private var progressTimer: CountDownTimerImpl? = null

  /**
   * Parsed once, on first access, from the intent extra; it may be null, and setupViews then skips
   * playback.
   */
  private val trackLazy by lazy {
    parseTask(intent.getStringExtra(StringTable.decode("", "")))
  }
  private val track get() = trackLazy


  /**
   * Built on first use, with this activity registered for prepared, error, completion and info
   * callbacks, and playing on the music stream.
   */
  private val playerLazy by lazy {
    MediaPlayer().apply {
      setOnPreparedListener(this@AudioPlayerActivity)
      setOnErrorListener(this@AudioPlayerActivity)
      setOnCompletionListener(this@AudioPlayerActivity)
      setOnInfoListener(this@AudioPlayerActivity)
      setAudioStreamType(AudioManager.STREAM_MUSIC)
    }
  }
  private val mediaPlayer get() = playerLazy
  /**
   * Elapsed time is the duration minus the time remaining; for a duration of 180000 with 45000
   * left, progress is 135000.
   */
  override fun onTick(millisUntilFinished: Long) {
    binding.seekBar.setProgress((mediaPlayer.duration - millisUntilFinished).toInt())
  }

  /**
   * Releases both the player and the timer so neither keeps running after the screen is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    mediaPlayer.release()
    progressTimer?.release()
  }

  override fun onCancel() {
  }

  override fun onFinish() {
  }


  val viewModelLazy: PlayerViewModel by viewModels()
  override fun getViewBinding() = binding
  override fun getTracker(): PlayerViewModel = viewModelLazy
}
