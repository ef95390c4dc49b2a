/*
 * Shows a full-screen, undimmed dialog whose image view is filled with one fixed placeholder
 * resource through Coil. inflateBinding supplies the layout, onViewReady sets the cancel rules and
 * queues the image request, and show detaches this fragment from the manager before the normal
 * show.
 */
package EEccc3cc476

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import databinding.ImageDialogBinding
import coil.ImageLoader
import coil.request.ImageRequest
import app.util2.StringDecoder

class ImageDialog : BaseBindingDialogFragment<ImageDialogBinding>() {


    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun shouldTrackEvents(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageDialogBinding {
        // The view is not attached here, because the dialog attaches it itself.
        return ImageDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Taps outside the dialog do not close it, while the back button still can.
        setCanceledOnTouchOutside(false)
        isCancelable = true
        // The GIF decoders (ImageDecoderDecoder from API 28, else GifDecoder) are in coil-gif, which is not
        // on the class path: Coil's own decoders show the image's first frame.
        ImageLoader.Builder(requireContext()).build().run {
            binding.image.run {
                // The request runs asynchronously, and target(this) makes Coil set the result on
                // this image view when loading finishes.
                enqueue(
                    ImageRequest.Builder(context)
                        .data(ResourceIds.Placeholders.Calendar)
                        .target(this)
                        .build()
                )
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removing first lets show be called again on an instance that is already added, which
            // would otherwise throw an IllegalStateException.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // Any failure is only printed, so the dialog may simply not appear.
            e.printStackTrace()
        }
    }
}
