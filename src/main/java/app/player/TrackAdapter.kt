package app.player

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.adapters.ResourceIds
import app.databinding.RewardAdapter
import app.util2.StringDecoder
import coil.load
import coil.transform.RoundedCornersTransformation

/**
 * Adapter responsible for displaying a list of [TrackItem] in a RecyclerView.
 * Binds metadata (title, time, image) and opens the audio player on click.
 *
 * @param context Used for launching the player and loading resources.
 */
class TrackAdapter(
    context: Context
) : BaseBindingAdapter<TrackItem?, RewardAdapter>(context) {

    /**
     * Opens the audio player activity with the selected track's serialized data.
     *
     * @param item The selected track data.
     * @param view The clicked view (unused).
     */
    private fun openPlayer(item: TrackItem?, view: View) {
        val intent = Intent(context, AudioPlayerActivity::class.java)
        // A missing item is passed on as the text "null"
        val rowJson = item?.toJson()
        intent.putExtra(StringDecoder.decode("", ""), rowJson.toString())
        context.startActivity(intent)
    }

    /**
     * Binds a [TrackItem] to the corresponding view.
     * Loads the thumbnail via Coil and sets the text fields.
     *
     * @param viewBinding The view binding holder.
     * @param data The data to populate into the UI.
     */
    override fun bindItem(viewBinding: RewardAdapter, data: TrackItem?) = with(viewBinding) {
        // Load corner-rounded image
        img1.load(data?.img1) {
            val cornerRadius = context.resources
                .getDimension(ResourceIds.DimenIds.cornerRadius)
            transformations(
                RoundedCornersTransformation(
                    topLeft = cornerRadius,
                    topRight = cornerRadius,
                    bottomLeft = cornerRadius,
                    bottomRight = cornerRadius
                )
            )
        }

        // Set track metadata fields
        title.text = data?.title
        time.text = data?.time

        // Click opens audio player
        playButton.setOnClickListener {
            openPlayer(data, it)
        }
    }

    /**
     * Creates a view binding for the item layout.
     *
     * @param parent The parent view group (RecyclerView).
     * @param viewType View type integer (unused).
     * @return A binding instance for [RewardAdapter].
     */
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): RewardAdapter = RewardAdapter.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
}
