/*
 * Shows the add-ons dialog: a list of add-on items plus service name, total, duration and a
 * continue button, all driven by AddOnsDialogViewModel. confViews routes clicks to the view model
 * and attaches the adapter. observeViewModel copies each observed value into its bound view. Item
 * views report quantity and photo events back to the view model through callbacks, and the
 * resulting state returns through the observers.
 */
package net.quamera.customer.activities.dialogs

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.databinding.DialogAddonsBinding
import net.quamera.customer.mvvm.addons.AddOnsDialogViewModel
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.views.addons.AddonItemView

class AddOnsDialogActivity : BaseBindingViewModelActivity<AddOnsDialogViewModel, DialogAddonsBinding>() {

    /**
     * An inner-class instance created with the activity; confViews attaches it to the addons list.
     */
    val adapter = Adapter()

    @LayoutRes
    override fun layoutRes(): Int = R.layout.dialog_addons

    override fun confViews() {
        // A tap on the root behaves like the close button, so both run the view model's
        // backPressed.
        binding.root.setOnClickListener { viewModel.backPressed() }
        binding.close.setOnClickListener { viewModel.backPressed() }

        binding.continueButton.setOnClickListener { viewModel.onContinueClicked() }

        binding.addons.adapter = adapter
        binding.addons.layoutManager = WideLinearLayoutManager(this)
    }

    override fun observeViewModel() {
        // The item list and its notify flag arrive together; quantity edits repost without notify.
        viewModel.items.observe(this) { (items, withNotify) -> adapter.setItems(items, withNotify = withNotify) }
        viewModel.serviceName.observe(this) { binding.name.text = it }
        viewModel.totalLayoutVisibility.observe(this) { binding.totalLayout.isVisible = it }
        viewModel.total.observe(this) { binding.total.text = it }
        viewModel.duration.observe(this) { binding.duration.text = it }
        viewModel.continueButtonText.observe(this) { binding.continueButton.text = it }
    }

    inner class Adapter : SimpleRecyclerAdapter<AddonItemView.Params, AddonItemView>(this@AddOnsDialogActivity) {
        override fun createItemView() = AddonItemView(context).apply {
            // Set once per created view; it forwards whatever position the view reports, so it
            // stays correct when the view is rebound to other items.
            onQuantityChanged = { position, quantity ->
                viewModel.onQuantityChanged(
                    position = position,
                    quantity = quantity,
                )
            }
        }

        override fun bindItemView(view: AddonItemView, item: AddonItemView.Params, position: Int) {
            view.assign(item)
            // Reassigned on every bind so the click sends the item currently bound, not the item
            // from an earlier bind of this recycled view.
            view.onPhotoClicked = { viewModel.onPhotoClicked(item) }
        }
    }
}
