/*
 * Presents an invitation pop-up whose learn-more, accept and decline buttons each pass to a view
 * model call. Its title and description come from view model values rather than from the layout.
 * Because the text is set in observers, it also follows later changes to those values.
 */
package net.quamera.customer.activities.familyandfriends

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityFamilyAndFriendsInvitationPopUpBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsInvitationPopUpViewModel

class FamilyAndFriendsInvitationPopUpActivity : BaseBindingViewModelActivity<FamilyAndFriendsInvitationPopUpViewModel, ActivityFamilyAndFriendsInvitationPopUpBinding>() {

	override fun layoutRes() = R.layout.activity_family_and_friends_invitation_pop_up

	override fun confViews() {
		binding.learnMoreButton.setOnClickListener { viewModel.learnMoreClicked() }
		binding.acceptButton.setOnClickListener { viewModel.acceptButtonClicked() }
		binding.declineButton.setOnClickListener { viewModel.declineButtonClicked() }
	}

	override fun observeViewModel() {
		viewModel.titleText.observe(this) { binding.title.text = it }
		viewModel.descriptionText.observe(this) { binding.description.text = it }
	}
}
