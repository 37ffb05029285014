/*
 * Lists the bookings of one family-and-friends member in a recycler view that the view model
 * drives. The recycler gets four view-model callbacks: one for requesting bookings, one for the
 * no-results case, one for item clicks and one for action buttons. The view model answers through
 * one-off events: one resets and restarts the list, and another passes a batch of bookings with
 * its request id. Separately, a plain state value shows or hides the no-results layout.
 */
package net.quamera.customer.activities.familyandfriends

import android.view.View

import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.databinding.ActivityFamilyAndFriendsMemberBookingsBinding
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsMemberBookingsViewModel

class FamilyAndFriendsMemberBookingsActivity : BaseBindingViewModelActivity<FamilyAndFriendsMemberBookingsViewModel, ActivityFamilyAndFriendsMemberBookingsBinding>() {

    override fun layoutRes() = R.layout.activity_family_and_friends_member_bookings

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }

        binding.noResultsButton.setOnClickListener { viewModel.noResultsButtonClicked() }

        binding.bookingsRecyclerView.setListeners(
            viewModel::bookingsRecyclerViewBookingsRequested,
            viewModel::noResultsListenerCalled,
            viewModel::itemClicked,
            viewModel::actionButtonClicked
        )
    }

    override fun observeViewModel() {
        viewModel.noResultsVisibility.observe(this) {
            // The non-null assertion throws if this LiveData ever emits null. The view model must
            // therefore always post a real Boolean here.
            binding.noResultsLayout.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        // Reset and results arrive as events through EventObserver rather than as state, unlike
        // the no-results visibility above.
        viewModel.resetAndStartBookingsRecyclerViewEvent.observe(this, EventObserver {
            binding.bookingsRecyclerView.resetAndStart()
        })
        // The event content is destructured into the bookings and the id of the request they
        // answer, and both are handed to assign.
        viewModel.bookingsRequestResultEvent.observe(this, EventObserver { (bookings, requestId) ->
            binding.bookingsRecyclerView.assign(bookings, requestId)
        })
    }

}
