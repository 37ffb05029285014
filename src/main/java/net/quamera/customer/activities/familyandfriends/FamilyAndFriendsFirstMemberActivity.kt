/*
 * Wires the first-member screen's learn-more and main buttons to view model calls; nothing is
 * observed, so the screen shows only what its layout holds.
 */
package net.quamera.customer.activities.familyandfriends

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityFamilyAndFriendsFirstMemberBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsFirstMemberViewModel

class FamilyAndFriendsFirstMemberActivity : BaseBindingViewModelActivity<FamilyAndFriendsFirstMemberViewModel, ActivityFamilyAndFriendsFirstMemberBinding>() {

	override fun layoutRes() = R.layout.activity_family_and_friends_first_member

	override fun confViews() {
		binding.learnMoreButton.setOnClickListener { viewModel.learnMoreClicked() }
		binding.button.setOnClickListener { viewModel.buttonClicked() }
	}

	/**
	 * This screen shows no view model output.
	 */
	override fun observeViewModel() = Unit
}
