/*
 * Stores each pseudo ID it receives in Request.userPseudoId, overwriting the previous value; this
 * singleton keeps no state of its own.
 */
package net.quamera.customer.utils.analytics

import net.quamera.customer.lib.connection.request.Request

internal object FirebaseAnalyticsUserPseudoIdSetter : (String) -> Unit {
    override fun invoke(userPseudoId: String) {
        Request.userPseudoId = userPseudoId
    }
}
