/*
 * Shows the invite-flow screen from the binding layout and keeps it in step with the view model's
 * state. A tap on the root view calls backPressed(), while the button forwards taps to
 * viewModel.buttonClicked(). Each state emission reloads the cover image, the name and the logo.
 */
package net.quamera.customer.activities.newcustomerinviteflow

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.DialogNewCustomerInviteFlowBinding
import net.quamera.customer.mvvm.newcustomerinviteflow.NewCustomerInviteFlowViewModel
import net.quamera.customer.utils.GlideModule

class NewCustomerInviteFlowDialogActivity : BaseBindingViewModelActivity<NewCustomerInviteFlowViewModel, DialogNewCustomerInviteFlowBinding>() {

	@LayoutRes
	override fun layoutRes(): Int = R.layout.dialog_new_customer_invite_flow

	override fun confViews() {
		binding.root.setOnClickListener { backPressed() }
		binding.button.setOnClickListener { viewModel.buttonClicked() }
	}

	override fun observeViewModel() {
		with(viewModel.state) {
			observe(this@NewCustomerInviteFlowDialogActivity) { state ->
				GlideModule.loadWithThumbnail(this@NewCustomerInviteFlowDialogActivity, state.cover, binding.cover)
				val logoParams = state.logoParams
				// The logo is assigned only when params exist. The layout is hidden otherwise, so
				// an emission without logo params also hides a logo drawn earlier.
				logoParams?.let { binding.logo.assign(it) }
				binding.logoLayout.isVisible = logoParams != null
				binding.name.text = state.name
			}
		}
	}
}
