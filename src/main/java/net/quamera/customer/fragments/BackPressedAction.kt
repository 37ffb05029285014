/*
 * Forwards a no-argument callback to the explore view model's back-press handling.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class BackPressedAction(private val viewModel: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.backPressed()
    }

}
