/*
 * Applies each LicenceLoaded result by passing its header and content positionally into State's
 * copy, so State's first two parameters must keep that order.
 */
package net.quamera.customer.features.licences.impl.ui

import net.quamera.shared.lifecycle.redux.Reducer

val LicencesReducer: Reducer<LicencesContract.State, LicencesContract.Result> = { state, action ->
    when (action) {
        is LicencesContract.Result.LicenceLoaded -> state.copy(action.header, action.content)
    }
}
