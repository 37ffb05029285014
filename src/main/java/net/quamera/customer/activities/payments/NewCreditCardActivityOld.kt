/*
 * Hosts the form for adding a credit card. confViews sends each user action to the view model:
 * text edits, taps, checkbox changes and the save click. observeViewModel applies the view model's
 * LiveData back onto the same views as field params, focus requests, checkbox state and whether
 * save is enabled. The observers use this activity as lifecycle owner, so they get updates only
 * while it is active.
 */
package net.quamera.customer.activities.payments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityNewCreditCardBinding
import net.quamera.customer.mvvm.payments.NewCreditCardViewModelOld
import net.quamera.customer.utils.AfterTextSingleTextWatcher
import net.quamera.customer.utils.DigitsGroupingTextWatcher
import net.quamera.customer.utils.ViewUtils
import net.quamera.customer.views.header.ComplexHeaderView

class NewCreditCardActivityOld : BaseBindingViewModelActivity<NewCreditCardViewModelOld, ActivityNewCreditCardBinding>() {

    /**
     * Supplies the layout resource whose generated binding is reached through binding.
     */
    override fun layoutRes(): Int {
        return R.layout.activity_new_credit_card
    }

    override fun confViews() {
        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onRightImageClicked() {
            }
        })
        binding.name.addTextChangedListener(AfterTextSingleTextWatcher {
            viewModel.onNameTextChanged(it.toString())
        })
        // Returning true only for IME_ACTION_NEXT consumes that action after focus moves to the
        // expiration date; any other action returns false and keeps the editor's default handling.
        binding.cardNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.expirationDate.setFocus()
            }
            actionId == EditorInfo.IME_ACTION_NEXT
        }
        // The watcher gets the field itself and the number 4, and its callback value goes to the
        // view model as is, without the toString used by the other text fields.
        binding.cardNumber.addTextChangedListener(DigitsGroupingTextWatcher(binding.cardNumber, 4) {
            viewModel.onCardNumberTextChanged(it)
        })
        // The expiry field only reports taps; its shown value comes back through expireDateParams.
        binding.expirationDate.setOnClickListener {
            viewModel.onExpirationDateClicked()
        }
        binding.cvc.addTextChangedListener(AfterTextSingleTextWatcher {
            viewModel.onCvcTextChanged(it.toString())
        })
        binding.cvcHelp.setOnClickListener {
            viewModel.onCvcHelpClicked()
        }
        binding.checkBox.setOnCheckChangedListener { button: CompoundButton, checked: Boolean ->
            viewModel.onCheckboxCheckedChanged(checked)
        }
        binding.zipCode.addTextChangedListener(AfterTextSingleTextWatcher {
            viewModel.onZipCodeTextChanged(it.toString())
        })
        binding.save.setOnClickListener {
            viewModel.onAddCardClicked()
        }
    }

    override fun observeViewModel() {
        // The event payload is unused; each emission only moves focus to the card number field.
        viewModel.focusCardNumber.observe(this, { event ->
            binding.cardNumber.setFocus()
        })
        viewModel.expireDateParams.observe(this, { params ->
            binding.expirationDate.assign(params)
        })
        viewModel.zipCodeParams.observe(this, { params ->
            binding.zipCode.assign(params)
        })
        viewModel.nameParams.observe(this, { params ->
            binding.name.assign(params)
        })
        // Unlike focusCardNumber, this opens the soft keyboard on the CVC field.
        viewModel.focusCvcCode.observe(this, { event ->
            ViewUtils.showSoftKeyboard(activity, binding.cvc)
        })
        viewModel.autoPayCheckboxChecked.observe(this, { checked ->
            if (checked != null) {
                binding.checkBox.setChecked(checked)
            } else {
                // No auto-pay option: hide the checkbox together with its separator
                binding.checkBox.visibility = View.GONE
                binding.autopaySeparator.visibility = View.GONE
            }
        })
        viewModel.cvcParams.observe(this, { params ->
            binding.cvc.assign(params)
        })
        viewModel.cardParams.observe(this, { params ->
            binding.cardNumber.assign(params)
        })
        // The click handler does no checks of its own, so only the view model's enabled flag stops
        // saving an incomplete card.
        viewModel.saveButtonEnabled.observe(this) { enabled ->
            binding.save.isEnabled = enabled
        }
    }

}
