/*
 * Android screen for editing one family-and-friends member. confViews forwards every click, text
 * change, switch toggle and editor action to a FamilyAndFriendsMemberEditViewModel callback, and
 * the activity keeps no form state of its own. observeViewModel then pushes the view model's
 * LiveData back into the same views: texts, visibility, the country prefix and one-shot scroll
 * requests. Data therefore goes out as user edits and comes back as view model values, so each
 * field has both a text watcher and an observer. Person, contact, pet and vehicle inputs all share
 * one layout.
 */
package net.quamera.customer.activities.familyandfriends

import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo

import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberEditBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberEditViewModel
import net.quamera.customer.utils.AfterTextChangedWatcher
import net.quamera.customer.views.PhoneWithPrefixInputView

class FamilyAndFriendsMemberEditActivity :
    BaseBindingViewModelActivity<FamilyAndFriendsMemberEditViewModel, ActivityFamilyAndFriendsMemberEditBinding>() {

    /**
     * ActivityFamilyAndFriendsMemberEditBinding is generated from this layout by the view binding
     * naming rule, so the layout and the binding type parameter must stay in step.
     */
    override fun layoutRes() =
        R.layout.activity_family_and_friends_member_edit

    /**
     * Every listener only reports the event. Any validation or saving is left to the view model.
     */
    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.addFromContactBookButton.setOnClickListener { viewModel.addFromContactBookButtonClicked() }
        binding.relationInputButton.setOnClickListener { viewModel.relationInputButtonClicked() }

        // person input
        binding.firstNameInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.firstNameInputChanged(s.toString())
            }
        })
        binding.lastNameInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.lastNameInputChanged(s.toString())
            }
        })
        // Returning false leaves the editor action unconsumed, so the default handling of the IME
        // action still runs after the keyboard is hidden.
        binding.lastNameInput.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(this)
            }
            false
        }
        binding.birthdayNameInputButton.setOnClickListener { viewModel.birthdayInputButtonClicked() }
        binding.birthdayNameInputButton.setOnExtraButtonClickListener { viewModel.birthdayInputButtonClearClicked() }
        // The new checked value is ignored. The view model is only told that the switch was
        // clicked, so it must track the toggled state itself.
        binding.sendInviteSwitch.setOnCheckedChangeListener { view, isChecked -> viewModel.sendInviteSwitchClicked() }

        // contact info
        binding.phoneNumberInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The phone view is read directly instead of using s, because the view model needs
                // both the typed number and the selected country.
                viewModel.phoneNumberInputChanged(
                    binding.phoneNumberInput.getPhone(),
                    binding.phoneNumberInput.getCountry()
                )
            }
        })
        // Tapping the country prefix is sent on as its own event. A country chosen in response
        // comes back through phoneNumberCountryCode below.
        binding.phoneNumberInput.listener =
            object : PhoneWithPrefixInputView.Listener {
                override fun onPrefixClicked() {
                    viewModel.phoneNumberPrefixClicked()
                }
            }
        binding.emailInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.emailInputChanged(s.toString())
            }
        })
        binding.emailInput.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideSoftKeyboard(binding.emailInput)
            }
            false
        }

        // pet form
        binding.petTypeInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.petTypeInputChanged(s.toString())
            }
        })
        binding.breedInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.breedInputChanged(s.toString())
            }
        })
        binding.weightDecimalInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The weight view's value is passed instead of the raw text, so the view model
                // receives the field's own reading of what was typed.
                viewModel.weightInputChanged(binding.weightDecimalInput.value)
            }
        })

        // vehicle form
        binding.makeInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.makeInputChanged(s.toString())
            }
        })
        binding.modelInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.modelInputChanged(s.toString())
            }
        })
        binding.yearInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.yearInputChanged(s.toString())
            }
        })
        binding.registrationNumberInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.registrationNumberInputChanged(s.toString())
            }
        })
        binding.vinNumberInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.vinNumberInputChanged(s.toString())
            }
        })

        // common
        binding.additionalInfoInput.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.additionalInfoInputChanged(s.toString())
            }
        })
        // Saving is triggered only by this button. The done action on lastNameInput and emailInput
        // just hides the keyboard.
        binding.saveButton.setOnClickListener { viewModel.saveButtonClicked() }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // Each observer is tied to this activity's lifecycle, so view updates are delivered
            // only while the screen is active.
            headerTextId.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.header.setText(it)
            }
            addFromContactBookVisibility.observe(this@FamilyAndFriendsMemberEditActivity) {
                // GONE also frees the button's layout space, and the fields below move up.
                binding.addFromContactBookButton.visibility = if (it) View.VISIBLE else View.GONE
            }
            relationInputButtonText.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.relationInputButton.text = it
            }

            // person data
            firstNameInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.firstNameInput.assign(it)
            }
            lastNameInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.lastNameInput.assign(it)
            }
            birthdayTextAndClearVisibility.observe(this@FamilyAndFriendsMemberEditActivity) {
                // first carries the field contents, label and error text. second controls the
                // clear button, and a null second counts as hidden because of the == true check.
                binding.birthdayNameInputButton.assign(it!!.first)
                binding.birthdayNameInputButton.setExtraImageVisible(it.second == true)
                // The error is hidden explicitly only when no error text is present.
                if (it.first?.errorText == null) {
                    binding.birthdayNameInputButton.hideError()
                }
                // The label is reused as the hint, so an empty birthday still shows what the field
                // is for.
                binding.birthdayNameInputButton.setHint(it.first?.label)
            }
            sendInviteSwitchState.observe(this@FamilyAndFriendsMemberEditActivity) {
                // a null state hides the invite section entirely
                binding.sendInviteLayout.visibility = if (it != null) View.VISIBLE else View.GONE
                // When a state is present, the switch takes that value.
                it?.let { binding.sendInviteSwitch.setCheckedWithoutNotification(it) }
            }

            // contact details
            phoneNumberInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.phoneNumberInput.assign(it)
            }
            phoneNumberCountryCode.observe(this@FamilyAndFriendsMemberEditActivity) {
                // Both checks are needed. An empty or null code is ignored, and a code equal to
                // the view's current country does nothing, which keeps a repeated emission from
                // re-sending the phone again. Example: the view holds "US" and "GB" is emitted, so
                // the country becomes "GB" and the phone is re-sent with "GB". A second "GB"
                // emission is skipped.
                if (!it.isNullOrEmpty() && it != binding.phoneNumberInput.getCountry()) {
                    binding.phoneNumberInput.setCountry(it)
                    // The number is re-sent after the country changes because only the prefix
                    // changed and no text watcher fired. The view model can then check the
                    // existing number against the new country.
                    viewModel.phoneNumberInputChanged(
                        binding.phoneNumberInput.getPhone(),
                        binding.phoneNumberInput.getCountry()
                    )
                }
            }
            emailInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.emailInput.assign(it)
            }

            // pet form
            petTypeInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.petTypeInput.assign(it)
            }
            breedInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.breedInput.assign(it)
            }
            weightLabel.observe(this@FamilyAndFriendsMemberEditActivity) {
                // The same text is used as both label and hint on the weight input.
                binding.weightDecimalInput.setLabel(it)
                binding.weightDecimalInput.setHint(it)
            }
            weightInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.weightDecimalInput.assign(it)
            }

            // vehicle form
            makeInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.makeInput.assign(it)
            }
            modelInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.modelInput.assign(it)
            }
            yearInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.yearInput.assign(it)
            }
            registrationNumberInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.registrationNumberInput.assign(it)
            }
            vinNumberInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.vinNumberInput.assign(it)
            }

            // additional info
            additionalInfoInput.observe(this@FamilyAndFriendsMemberEditActivity) {
                binding.additionalInfoInput.assign(it)
            }

            // Each ScrollToView value maps to the input it names. The when is used as an
            // expression, so adding a value to ScrollToView needs a branch here before the code
            // compiles.
            scrollToViewEvent.observe(this@FamilyAndFriendsMemberEditActivity, EventObserver {
                val viewTarget = when (it) {
                    FamilyAndFriendsMemberEditViewModel.ScrollToView.NAME_INPUT -> binding.firstNameInput
                    FamilyAndFriendsMemberEditViewModel.ScrollToView.BIRTHDAY_INPUT -> binding.birthdayNameInputButton
                    FamilyAndFriendsMemberEditViewModel.ScrollToView.PHONE_INPUT -> binding.phoneNumberInput
                    FamilyAndFriendsMemberEditViewModel.ScrollToView.EMAIL_INPUT -> binding.emailInput
                }

                val viewYPosition = UiUtils.getViewYOnScreen(viewTarget).toInt()
                val scrollViewYPosition = UiUtils.getViewYOnScreen(binding.scrollView).toInt()
                // The target is the screen distance between the view and the top of the scroll
                // view. Example: a view at y 900 and a scroll view at y 200 gives a scroll to 700.
                val scrollToPosition = viewYPosition - scrollViewYPosition
                // x stays 0 because only vertical scrolling is used.
                binding.scrollView.smoothScrollTo(0, scrollToPosition)
            })
        }
    }
}
