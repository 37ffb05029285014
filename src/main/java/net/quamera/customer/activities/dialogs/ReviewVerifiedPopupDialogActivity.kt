/*
 * Shows the review-verified popup at a vertical position passed in by the caller. It offsets the
 * popup's top margin from that position and closes the dialog as soon as the popup content is
 * touched.
 */
package net.quamera.customer.activities.dialogs

import android.os.Bundle
import android.widget.FrameLayout

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.databinding.DialogReviewVerifiedBinding
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.extensions.DataBindingUtils

class ReviewVerifiedPopupDialogActivity : BaseActivity() {
    private lateinit var binding: DialogReviewVerifiedBinding

    /**
     * Returns true for every top inset value it receives.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.dialog_review_verified)
        setContentView(binding.root)

        // Example: a "top" extra of 120 px gives a top margin of 120 plus the 40dp offset in
        // pixels; a missing extra counts as 0.
        val top = intent.getIntExtra("top", 0)
        val layoutParams = binding.popupView.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = top + resources.getDimensionPixelSize(R.dimen.offset_40dp)

        // Any touch on the popup content closes the dialog
        binding.popupContentLayout.setOnTouchListener { _, _ ->
            NavigationUtilsOld.cancel(this)
            // Returning false leaves the touch unconsumed, so the view still receives the event.
            false
        }
    }
}
