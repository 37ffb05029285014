/*
 * Shows a pop-up that closes through backPressed and sends its one button tap to the view model.
 */
package net.quamera.customer.activities.familyandfriends

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ActivityFamilyAndFriendsIntroPopUpBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsWhatIsNewPopUpViewModel

class FamilyAndFriendsWhatIsNewPopUpActivity : BaseBindingViewModelActivity<FamilyAndFriendsWhatIsNewPopUpViewModel, ActivityFamilyAndFriendsIntroPopUpBinding>() {

    override fun layoutRes() = R.layout.activity_family_and_friends_intro_pop_up

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)
        binding.apply {
            close.setOnClickListener { backPressed() }
            button.setOnClickListener { viewModel.buttonClicked() }
        }
    }

    /**
     * No view-model state is observed, because this screen only sends events and never displays
     * data from the view model.
     */
    override fun observeViewModel() = Unit
}
