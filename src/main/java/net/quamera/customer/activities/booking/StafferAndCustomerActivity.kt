/*
 * Booking screen where a staffer and a customer are chosen before continuing. confViews routes the
 * header back action, both item taps and the continue button to the view model, and
 * observeViewModel renders the selected items and extra text, so the activity keeps no state of
 * its own.
 */
package net.quamera.customer.activities.booking

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityStafferAndCustomerBinding
import net.quamera.customer.mvvm.booking.StafferAndCustomerViewModel
import net.quamera.customer.utils.extensions.setTextAndVisibility

class StafferAndCustomerActivity : BaseBindingViewModelActivity<StafferAndCustomerViewModel, ActivityStafferAndCustomerBinding>() {

    override fun layoutRes() = R.layout.activity_staffer_and_customer

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.stafferItem.clickListener = { viewModel.stafferClicked() }
        binding.customerItem.clickListener = { viewModel.customerClicked() }
        binding.button.setOnClickListener { viewModel.continueButtonClicked() }
    }

    override fun observeViewModel() {
        // The !! throws a NullPointerException on a null value, so both selected-item LiveData
        // fields must only ever post non-null items.
        viewModel.selectedStafferItem.observe(this) { binding.stafferItem.assign(it!!) }
        viewModel.selectedCustomerItem.observe(this) { binding.customerItem.assign(it!!) }
        viewModel.extraCustomerText.observe(this) { binding.extraCustomerText.setTextAndVisibility(it) }
    }
}
