package EEccc3cc476

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.adapters.BaseBindingDialogFragment
import app.adapters.ResourceIds
import databinding.ImageDialogBinding
import decode.DecodersApi28
import decode.DecodersLegacy
import images.Decoders
import images.ImageLoader
import request.ImageRequest
import app.util2.StringDecoder

class ImageDialog : BaseBindingDialogFragment<ImageDialogBinding>() {


    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun shouldTrackEvents(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageDialogBinding {
        return ImageDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setCanceledOnTouchOutside(false)
        isCancelable = true
        ImageLoader.Builder(requireContext()).apply {
            decoders = Decoders.Builder().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(DecodersApi28.Options())
                } else {
                    add(DecodersLegacy.Options())
                }
            }.build()
        }.build().run {
            binding.image.run {
                display(
                    ImageRequest.Builder(context)
                        .apply { placeholderRes = ResourceIds.Placeholders.Calendar }
                        .target(this)
                        .build()
                )
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
