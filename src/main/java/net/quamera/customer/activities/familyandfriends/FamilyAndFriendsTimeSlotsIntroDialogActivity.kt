/*
 * Shows an intro dialog over a blurred image stored in a private file, and reports a tap anywhere
 * on it to the view model. The content is placed through a round trip. The view model fires a
 * measure event, the activity measures the content layout off-screen and returns its height, and
 * the view model then publishes a top margin that is applied to the content.
 */
package net.quamera.customer.activities.familyandfriends

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.basic.android.utils.bitmap.BitmapUtils
import net.quamera.customer.basic.android.utils.file.FileUtils
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.databinding.DialogFamilyAndFriendsTimeSlotsIntroBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsTimeSlotsIntroViewModel

class FamilyAndFriendsTimeSlotsIntroDialogActivity :
    BaseBindingViewModelActivity<FamilyAndFriendsTimeSlotsIntroViewModel, DialogFamilyAndFriendsTimeSlotsIntroBinding>() {

    override fun layoutRes() = R.layout.dialog_family_and_friends_time_slots_intro

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)

        // Any failure to find or decode the file is caught, so the dialog still opens with the
        // layout's own background.
        try {
            val blurredBackgroundFile =
                FileUtils.getPrivateFile(
                    this, FileConstants.FileName.FAMILY_AND_FRIENDS_TIME_SLOTS_INTRO_BLURRED_BACKGROUND, false
                )
            val blurredBackgroundFileUri = Uri.fromFile(blurredBackgroundFile)
            val bitmap = BitmapUtils.loadBitmapFromUri(this, blurredBackgroundFileUri)
            // A null bitmap likewise leaves the background unchanged.
            bitmap?.let {
                binding.root.background =
                    BitmapDrawable(resources, bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.root.setOnClickListener {
            viewModel.viewClickedAnywhere()
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int) = true

    override fun observeViewModel() {
        viewModel.apply {
            marginTopToMatchChangeButton.observe(this@FamilyAndFriendsTimeSlotsIntroDialogActivity) {
                // The params are set again rather than only changed in place, so the view requests
                // a new layout with the new margin.
                binding.contentLayout.layoutParams = (binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { topMargin = it }
            }
            measureContentLayoutHeightEvent.observe(this@FamilyAndFriendsTimeSlotsIntroDialogActivity, EventObserver {
                // Width is capped at the screen width (AT_MOST), and height is UNSPECIFIED, so the
                // size 0 is ignored. measuredHeight is therefore the content's natural height at
                // that width, available before any layout pass.
                binding.contentLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(this@FamilyAndFriendsTimeSlotsIntroDialogActivity), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                viewModel.contentLayoutHeightMeasured(binding.contentLayout.measuredHeight)
            })
        }
    }
}
