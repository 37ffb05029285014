/*
 * Shows a re-invite form for a family-and-friends member, passing user edits and button taps to
 * the view model and filling the views from its LiveData. confViews wires the phone (number plus
 * country prefix) and email inputs so each change is sent at once, and the cancel and re-invite
 * buttons only report clicks. observeViewModel pushes photo, name, phone, country and email back
 * into the views. The phone number and its country always reach the view model as a pair, both
 * from typing and from a country change.
 */
package net.quamera.customer.activities.familyandfriends

import android.text.Editable
import android.view.inputmethod.EditorInfo
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberReinviteBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberReinviteViewModel
import net.quamera.customer.utils.AfterTextChangedWatcher
import net.quamera.customer.views.PhoneWithPrefixInputView

class FamilyAndFriendsMemberReinviteActivity : BaseBindingViewModelActivity<FamilyAndFriendsMemberReinviteViewModel, ActivityFamilyAndFriendsMemberReinviteBinding>() {

    override fun layoutRes() = R.layout.activity_family_and_friends_member_reinvite

    override fun confViews() {
        binding.apply {
            header.setListener {
                backPressed()
            }
            // Each edit sends the current number together with the currently selected country, so
            // the view model never gets a number without its country.
            phone.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable) {
                    viewModel.phoneInputChanged(phone.getPhone(), phone.getCountry())
                }
            })
            // The prefix tap is only reported here, and a country chosen as a result arrives back
            // through phoneNumberCountryCode.
            phone.listener = object : PhoneWithPrefixInputView.Listener {
                override fun onPrefixClicked() {
                    viewModel.phoneNumberPrefixClicked()
                }
            }
            email.addTextChangedListener(object : AfterTextChangedWatcher() {
                override fun afterTextChanged(s: Editable) {
                    viewModel.emailInputChanged(s.toString())
                }
            })
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs after the keyboard is hidden.
            email.setOnEditorActionListener { view, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(email)
                }
                false
            }

            cancelButton.setOnClickListener { viewModel.cancelClicked() }
            reinviteButton.setOnClickListener { viewModel.reinviteClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.apply {
            photo.observe(this@FamilyAndFriendsMemberReinviteActivity) {
                binding.photo.assign(it)
            }
            name.observe(this@FamilyAndFriendsMemberReinviteActivity) {
                binding.name.setText(it)
            }
            phone.observe(this@FamilyAndFriendsMemberReinviteActivity) {
                binding.phone.assign(it)
            }
            phoneNumberCountryCode.observe(this@FamilyAndFriendsMemberReinviteActivity) {
                // An empty code is ignored and a code equal to the shown one is skipped, so a
                // repeated value neither resets the view nor re-sends input. After a real change,
                // the number is sent again with the new country, because the last pair the view
                // model got still held the old one.
                if (it.isNotEmpty() && it != binding.phone.getCountry()) {
                    binding.phone.setCountry(it)
                    viewModel.phoneInputChanged(binding.phone.getPhone(), binding.phone.getCountry())
                }
            }
            email.observe(this@FamilyAndFriendsMemberReinviteActivity) {
                binding.email.assign(it)
            }
        }
    }
}
