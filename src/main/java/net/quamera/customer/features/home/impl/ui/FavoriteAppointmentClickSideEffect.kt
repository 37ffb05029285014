/*
 * Chooses where a favorite appointment click navigates and emits that as one side effect.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

// Books again when the business has an appointment and is bookable, otherwise opens its details.
internal fun favoriteAppointmentClickSideEffect(
    processor: HomeProcessor,
    intent: HomeIntent.FavoriteAppointmentClick,
): Flow<Output> =
    flow {
        val business = intent.business
        // Emitted once and lazily, so the processor is called only when the flow is collected.
        emit(
            sideEffect(
                if (business.appointment != null && business.isBookable()) {
                    // isBookable() is checked only when an appointment exists, and a bookable
                    // business without one still opens details.
                    processor.resolveBookAgainNavigation(business)
                } else {
                    processor.navigateToBusinessDetails(business)
                },
            ),
        )
    }
