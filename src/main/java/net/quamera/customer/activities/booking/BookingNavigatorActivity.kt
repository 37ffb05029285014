/*
 * Ties BookingNavigatorViewModel to the base Compose activity, but its MainContent emits no
 * composables, so the activity draws nothing itself.
 */
package net.quamera.customer.activities.booking

import androidx.compose.runtime.Composable

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel

class BookingNavigatorActivity : BaseComposeViewModelActivity<BookingNavigatorViewModel>() {

    @Composable
    override fun MainContent(viewModel: BookingNavigatorViewModel) {}
}
