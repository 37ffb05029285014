/*
 * Shows one family-and-friends member's details and forwards the user's taps to
 * FamilyAndFriendsMemberViewModel. confViews attaches the click listeners, and observeViewModel
 * draws each emitted view state onto the bound views. The state object decides every visible
 * choice: the field contents, whether the bookings and photo-change buttons show, the button
 * texts, the second button's style, and the booking-ability image. The activity keeps no state of
 * its own and makes no decisions.
 */
package net.quamera.customer.activities.familyandfriends

import android.view.View

import androidx.core.content.ContextCompat

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberViewModel
import net.quamera.customer.utils.extensions.setTextAndVisibility

class FamilyAndFriendsMemberActivity : BaseBindingViewModelActivity<FamilyAndFriendsMemberViewModel, ActivityFamilyAndFriendsMemberBinding>() {

    override fun layoutRes() = R.layout.activity_family_and_friends_member

    override fun confViews() {
        // The header's back action goes to the view model, so any leave-or-stay decision is made
        // there.
        binding.header.setListener { viewModel.backPressed() }

        binding.showBookingsButton.setOnClickListener { viewModel.showBookingsButtonClicked() }

        binding.firstButton.setOnClickListener { viewModel.firstButtonClicked() }
        binding.secondButton.setOnClickListener { viewModel.secondButtonClicked() }

        // The photo and the separate change control call the same handler. The photo listener is
        // attached whatever showChangePhotoButton says, so tapping the photo still reaches the
        // view model when the change control is hidden.
        binding.photo.setOnClickListener { viewModel.photoChangeButtonClicked() }
        binding.photoChange.setOnClickListener { viewModel.photoChangeButtonClicked() }

        binding.bookingAbility.includeDivider(false, false)
    }

    override fun observeViewModel() {
        // Each emission writes every field again, with no diffing. A state must therefore be
        // complete: anything missing from it would overwrite what is currently shown.
        viewModel.viewState.observe(this) { state ->
            binding.photo.assign(state.photoParams)
            binding.name.text = state.nameText
            binding.relationship.assign(state.relationshipParams)
            binding.phone.assign(state.phoneParams)
            binding.email.assign(state.emailParams)
            binding.birthday.assign(state.birthdayParams)

            binding.petType.assign(state.petTypeParams)
            binding.breed.assign(state.breedParams)
            binding.weight.assign(state.weightParams)

            binding.make.assign(state.makeParams)
            binding.model.assign(state.modelParams)
            binding.year.assign(state.yearParams)
            binding.registrationNumber.assign(state.registrationNumberParams)
            binding.vinNumber.assign(state.vinNumberParams)

            binding.additionalInfo.assign(state.additionalInfoParams)
            binding.additionalInfoWithImage.assign(state.additionalInfoWithImageParams)

            binding.bookingAbility.assign(state.bookingsAvailableParams)
            binding.bookingAbility.setImageResource(state.bookingsAvailablePhotoId)
            binding.bookingAbilityExtraText.setTextAndVisibility(state.bookingsAvailableExtraText)

            binding.showBookingsButton.visibility = if (state.showBookingsButton) View.VISIBLE else View.GONE

            binding.firstButton.text = state.firstButtonText
            // Only the second button uses setTextAndVisibility, so its text also controls whether
            // it shows. The first button only gets its text here.
            binding.secondButton.setTextAndVisibility(state.secondButtonText)
            // The second button's colors, background and press animation are looked up from
            // resource ids on every state. The style can therefore switch between emissions
            // without rebuilding the view.
            binding.secondButton.setTextColor(ContextCompat.getColorStateList(this, state.secondButtonStyle.textColorResId))
            binding.secondButton.background = ContextCompat.getDrawable(this, state.secondButtonStyle.backgroundResId)
            binding.secondButton.setPressAnimationEnabled(state.secondButtonStyle.pressAnimationEnabled)

            binding.photoChange.visibility = if (state.showChangePhotoButton) View.VISIBLE else View.GONE
        }
    }

}
