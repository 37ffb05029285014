/*
 * Lets a collector of favorite appointment clicks consume the full home intent stream.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector

// Forwards only favorite appointment clicks downstream.
internal class FavoriteAppointmentClickCollector(
    private val downstream: FlowCollector<HomeIntent.FavoriteAppointmentClick>,
) : FlowCollector<HomeIntent> {
    override suspend fun emit(value: HomeIntent) {
        // The smart cast narrows the type, and other intents are dropped.
        if (value is HomeIntent.FavoriteAppointmentClick) {
            downstream.emit(value)
        }
    }
}
