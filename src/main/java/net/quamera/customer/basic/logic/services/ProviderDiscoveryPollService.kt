/*
 * Declares a poll loader that takes a display chance and a view model and answers through separate
 * callbacks for a loaded Poll and for failure.
 */
package net.quamera.customer.basic.logic.services

import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.customer.lib.connection.response.cust.Poll

interface ProviderDiscoveryPollService {
    fun loadProviderDiscoveryPollIfEligible(
        displayChance: Double,
        onFailure: () -> Unit,
        onLoaded: (Poll) -> Unit,
        viewModel: CoreViewModel<*, *, *, *, *, *, *, *, *, *>
    )
}
