/*
 * Drives a no-connection screen that shows either lost-internet or server-error texts and image,
 * chosen from one entry flag. It closes with an OK result as soon as the network is reported
 * connected. The connection listener, the back button and the retry button all lead to the same
 * check. The listener is registered at construction and unregistered when the activity is
 * destroyed. Analytics are reported once for each view model instance.
 */
package net.quamera.customer.mvvm

import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.NoConnectionEntryDataObject
import net.quamera.customer.basic.logic.navigation.NoConnectionExitDataObject
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class NoConnectionViewModel(
    entryDataObject: NoConnectionEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<NoConnectionEntryDataObject>(resolvers) {

    val titleResId: Int
    val descriptionResId: Int
    val imageResId: Int
    val isForNoInternetConnection: Boolean

    private val connectionListener: NetworkStateTracker.ConnectionListener

    init {
        titleResId = if (entryDataObject.isForNoInternetConnection) {
            R.string.no_connection_lost
        } else {
            R.string.oops
        }

        descriptionResId = if (entryDataObject.isForNoInternetConnection) {
            R.string.no_connection_description
        } else {
            R.string.no_connection_server_error_description
        }

        imageResId = if (entryDataObject.isForNoInternetConnection) {
            R.drawable.no_connection
        } else {
            R.drawable.no_connection_server
        }
        isForNoInternetConnection = entryDataObject.isForNoInternetConnection

        // When the listener fires, the screen can close without any user action.
        connectionListener = utilsResolver.createConnectionListener {
            finishViewIfNetworkConnected()
        }
        utilsResolver.registerConnectionListener(connectionListener)

        analyticsResolver.reportNoConnectionScreen(
            cacheResolver.getApiCountry(),
            cacheResolver.loggedInAccount,
            entryDataObject.isForNoInternetConnection
        )
    }

    override fun backPressed() {
        finishViewIfNetworkConnected()
    }

    override fun activityDestroyed() {
        // Pairs with the registration in init so the listener does not outlive the screen.
        utilsResolver.unregisterConnectionListener(connectionListener)
    }

    fun onRetryClicked() {
        finishViewIfNetworkConnected()
    }

    private fun finishViewIfNetworkConnected() {
        // Only network connectivity is checked, even for the server-error variant. While offline,
        // back and retry do nothing and the screen stays open.
        if (utilsResolver.isNetworkConnected()) {
            finishWithResult(NoConnectionExitDataObject().applyResultOk())
        }
    }
}
