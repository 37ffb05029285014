/*
 * A no-argument function that tells the explore view model the list end was reached.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class ExploreBusinessesListEndReached(private val viewModel: ExploreViewModel) : () -> Unit {
    override fun invoke() { viewModel.onListEndReached() }
}
