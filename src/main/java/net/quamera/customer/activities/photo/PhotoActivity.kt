/*
 * Shows one photo with its duration and description text: Glide loads each URL the view model
 * emits into the image view, and the text view mirrors the matching live value.
 */
package net.quamera.customer.activities.photo

import com.bumptech.glide.Glide
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityPhotoBinding
import net.quamera.customer.mvvm.photo.PhotoViewModel

class PhotoActivity : BaseBindingViewModelActivity<PhotoViewModel, ActivityPhotoBinding>() {
    override fun layoutRes() = R.layout.activity_photo

    /**
     * Taps on the root view and on the close button both go to backPressed, so a tap anywhere on
     * the screen acts like back.
     */
    override fun confViews() {
        binding.root.setOnClickListener {
            viewModel.backPressed()
        }
        binding.close.setOnClickListener {
            viewModel.backPressed()
        }
    }

    override fun observeViewModel() {
        viewModel.photoUrl.observe(this) {
            Glide.with(this).load(it).into(binding.photo)
        }

        viewModel.durationAndDescription.observe(this) {
            binding.durationAndDescription.text = it
        }
    }
}
