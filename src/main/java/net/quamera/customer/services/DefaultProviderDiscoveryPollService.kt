/*
 * Randomly decides whether to show the provider discovery poll, then loads it through the view
 * model and reports either the poll or a failure through the callbacks.
 */
package net.quamera.customer.services

import kotlin.random.Random
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.customer.basic.logic.navigation.poll.PollType
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService
import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.connection.response.cust.Poll

class DefaultProviderDiscoveryPollService : ProviderDiscoveryPollService {

    override fun loadProviderDiscoveryPollIfEligible(
        displayChance: Double,
        onFailure: () -> Unit,
        onLoaded: (Poll) -> Unit,
        viewModel: CoreViewModel<*, *, *, *, *, *, *, *, *, *>,
    ) {
        // nextDouble is in [0, 1), so 0.25 passes about a quarter of the time and 1.0 always; the
        // zero check stops a draw of exactly 0.0 passing.
        if (displayChance > 0.0 && Random.nextDouble() <= displayChance) {
            val requestEndpoint = viewModel.getRequestEndpoint(PollRequest::class.java)
            viewModel.resolve(
                requestEndpoint.getPoll(PollType.PROVIDER_DISCOVERY.pollName),
                {
                    val pollChoice = it.choices
                    // A poll with no choices counts as a failure.
                    if (pollChoice.isNullOrEmpty()) {
                        onFailure()
                    } else {
                        onLoaded(it)
                    }
                },
                false,
                {
                    onFailure()
                },
                false
            )
        } else {
            onFailure()
        }
    }
}
