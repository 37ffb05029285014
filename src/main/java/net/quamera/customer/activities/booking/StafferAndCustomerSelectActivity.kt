/*
 * Lists staffers or customers to choose from during booking. The view model supplies the header
 * title, an optional extra text and the rows. A tap on a row goes back to it through itemClicked,
 * so selection runs from view model to adapter to item view and back.
 */
package net.quamera.customer.activities.booking

import android.view.View
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.databinding.ActivityStafferAndCustomerSelectBinding
import net.quamera.customer.mvvm.booking.StafferAndCustomerSelectViewModel
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.views.booking.StafferAndCustomerItemView

class StafferAndCustomerSelectActivity : BaseBindingViewModelActivity<StafferAndCustomerSelectViewModel, ActivityStafferAndCustomerSelectBinding>() {

    /**
     * Created once with the activity and attached to the recycler in confViews, so every items
     * update reaches this same adapter.
     */
    private val adapter = Adapter()

    override fun layoutRes() = R.layout.activity_staffer_and_customer_select

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.recycler.layoutManager = WideLinearLayoutManager(this)
        binding.recycler.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.title.observe(this) { binding.header.setText(it) }
        viewModel.extraText.observe(this) {
            // A null or empty text sets GONE, so the view takes no layout space instead of leaving
            // a blank gap.
            binding.extraText.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.extraText.text = it
        }
        viewModel.items.observe(this) { adapter.setItems(it) }
    }

    private inner class Adapter : SimpleRecyclerAdapter<StafferAndCustomerItemView.Params, StafferAndCustomerItemView>(this@StafferAndCustomerSelectActivity) {

        override fun createItemView() = StafferAndCustomerItemView(context).apply {
            // The click callback can pass null; such taps are dropped rather than forwarded.
            clickListener = { if (it != null) viewModel.itemClicked(it) }
        }

        override fun bindItemView(view: StafferAndCustomerItemView, item: StafferAndCustomerItemView.Params, position: Int) = view.assign(item, position)
    }
}
