/*
 * Shows the details of one loyalty card by feeding a view model's observable values into a
 * data-bound layout. confViews sends back presses to the header and terms taps to the view model,
 * and observeViewModel ties each value to one view so the screen refreshes whenever that value is
 * emitted.
 */
package net.quamera.customer.activities.loyaltycards

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityLoyaltyCardDetailsBinding
import net.quamera.customer.mvvm.loyaltycards.LoyaltyCardDetailsViewModel
import net.quamera.customer.utils.GlideModule

class LoyaltyCardDetailsActivity : BaseBindingViewModelActivity<LoyaltyCardDetailsViewModel, ActivityLoyaltyCardDetailsBinding>() {

    override fun layoutRes() = R.layout.activity_loyalty_card_details

    override fun confViews() {
        binding.header.setListener { backPressed() }
        binding.terms.setOnClickListener { viewModel.onTermsClicked() }
    }

    override fun observeViewModel() {
        // The card, collected count and the three dates go through the custom views' assign, while
        // the business and reward texts are set directly on text views.
        viewModel.cardParams.observe(this) { binding.card.assign(it) }
        viewModel.businessLogoUrl.observe(this) { GlideModule.load(this, it, binding.businessLogo) }
        viewModel.businessName.observe(this) { binding.businessName.text = it }
        viewModel.businessAddress.observe(this) { binding.businessAddress.text = it }
        viewModel.reward.observe(this) { binding.reward.text = it }
        viewModel.rules.observe(this) { binding.rules.text = it }
        viewModel.collected.observe(this) { binding.collected.assign(it) }
        viewModel.issueDate.observe(this) { binding.issueDate.assign(it) }
        viewModel.stampDeadline.observe(this) { binding.stampDeadline.assign(it) }
        viewModel.rewardExpirationDate.observe(this) { binding.rewardExpirationDate.assign(it) }
    }
}
