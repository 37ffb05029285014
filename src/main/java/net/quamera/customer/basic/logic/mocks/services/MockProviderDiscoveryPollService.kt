/*
 * Implements the provider discovery poll service as a singleton whose only method has an empty
 * body.
 */
package net.quamera.customer.basic.logic.mocks.services

import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService
import net.quamera.customer.lib.connection.response.cust.Poll

/**
 * Mock provider discovery poll service that never loads a poll
 */
internal object MockProviderDiscoveryPollService : ProviderDiscoveryPollService {
    /**
     * Neither onFailure nor onLoaded is ever called, so callers get no signal, and displayChance
     * and viewModel go unused.
     */
    override fun loadProviderDiscoveryPollIfEligible(
        displayChance: Double,
        onFailure: () -> Unit,
        onLoaded: (Poll) -> Unit,
        viewModel: CoreViewModel<*, *, *, *, *, *, *, *, *, *>
    ) {}
}
