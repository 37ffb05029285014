/*
 * Shows the crop screen on top of the shared crop base class, which loads the image, restores an
 * earlier crop and crops on request. While loading, the bottom text and buttons are hidden. Header
 * back, confirm and retake clicks are forwarded to the view model. Its LiveData then fills the
 * texts, toggles the retake button and sets the overlay and aspect ratio for each crop mode.
 */
package net.quamera.customer.activities.images

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LifecycleOwner
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.databinding.ActivityImageCropBinding
import net.quamera.customer.mvvm.images.ImageCropViewModel
import net.quamera.customer.views.CropView
import net.quamera.customer.views.header.TextHeaderView

class ImageCropActivity : ImageCropBaseActivity<ImageCropViewModel, ActivityImageCropBinding>() {

    override fun layoutRes() = R.layout.activity_image_crop

    override fun getUCropView(): CropView = binding.uCropView

    /**
     * Passed with the compress format to cropAndSaveImage by the base class, on the 0 to 100 scale
     * of Bitmap.compress.
     */
    override fun getOutputImageCompressQuality(): Int = 90
    override fun getOutputImageCompressFormat(): Bitmap.CompressFormat = FileConstants.IMAGE_COMPRESS_FORMAT

    /**
     * The base loading observer calls this right after toggling the crop view itself; INVISIBLE
     * keeps the views' layout space, so the screen does not jump when loading ends.
     */
    override fun handleLoading(loading: Boolean) {
        binding.run {
            if (loading) {
                bottomText.visibility = View.INVISIBLE
                buttonsLayout.visibility = View.INVISIBLE
            } else {
                bottomText.visibility = View.VISIBLE
                buttonsLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun confViews() {
        // The base call registers the crop view's transform listener, so without it load success
        // and failure never reach the view model.
        super.confViews()

        binding.run {
            header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
                override fun onLeftObjClicked() {
                    viewModel.backPressed()
                }
                override fun onRightObjClicked() {}
            })
            confirmButton.setOnClickListener { viewModel.confirmButtonClicked() }
            retakeButton.setOnClickListener { viewModel.retakeButtonClicked() }
        }
    }

    override fun observeViewModel() {
        // The base observers are the ones that load the image, apply a saved matrix and run the
        // crop, so they must stay registered.
        super.observeViewModel()

        val owner: LifecycleOwner = this
        binding.run {
            viewModel.run {
                // GONE removes the retake button from layout entirely, unlike the INVISIBLE used
                // while loading.
                retakeButtonVisibility.observe(owner) { visible ->
                    retakeButton.visibility = if (visible) View.VISIBLE else View.GONE
                }
                titleText.observe(owner) { text -> header.setText(text) }
                // binding.bottomText is written out because inside viewModel.run the bare name
                // bottomText resolves to the view model's LiveData, not the view.
                bottomText.observe(owner) { text -> binding.bottomText.text = text }
                retakeButtonText.observe(owner) { text -> retakeButton.setText(text) }
                confirmButtonText.observe(owner) { text -> confirmButton.setText(text) }

                // For example, MODE_3_2 targets 3f / 2f = 1.5 width per height with frame and
                // grid. MODE_CIRCLE keeps a 1:1 ratio but swaps the frame and grid for a circular
                // dimmed layer. Any other value leaves the view unchanged.
                cropImageMode.observe(owner) { imageCropMode ->
                    when (imageCropMode) {
                        ImageCropMode.MODE_3_2 -> {
                            binding.uCropView.overlayView.setShowCropFrame(true)
                            binding.uCropView.overlayView.setShowCropGrid(true)
                            binding.uCropView.overlayView.setCircleDimmedLayer(false)
                            binding.uCropView.cropImageView.setTargetAspectRatio(3f / 2f)
                        }
                        ImageCropMode.MODE_1_1 -> {
                            binding.uCropView.overlayView.setShowCropFrame(true)
                            binding.uCropView.overlayView.setShowCropGrid(true)
                            binding.uCropView.overlayView.setCircleDimmedLayer(false)
                            binding.uCropView.cropImageView.setTargetAspectRatio(1f / 1f)
                        }
                        ImageCropMode.MODE_CIRCLE -> {
                            binding.uCropView.overlayView.setShowCropFrame(false)
                            binding.uCropView.overlayView.setShowCropGrid(false)
                            binding.uCropView.overlayView.setCircleDimmedLayer(true)
                            binding.uCropView.cropImageView.setTargetAspectRatio(1f / 1f)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
