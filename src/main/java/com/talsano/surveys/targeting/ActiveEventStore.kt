/*
 * Adds write access for the current and the postponed active event to the event provider.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.targeting.provider.ActiveEventProvider

internal interface ActiveEventStore : ActiveEventProvider {
    fun saveActiveEvent(event: ActiveEvent)

    fun savePostponedEvent(event: ActiveEvent)
}
