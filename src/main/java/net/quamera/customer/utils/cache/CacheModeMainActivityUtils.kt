/*
 * Decides, before the main activity goes on, whether a cache mode must still be worked out and
 * which follow-up step to take. If no mode is stored, it fetches bookings, sets the mode from
 * whether any exist, and then lets CacheModeUtils choose between the two-accounts dialog, a hard
 * restart or carrying on. If a mode is already stored, it only lets CacheModeUtils decide whether
 * to show the dialog. The caller's callback is only reached through the nextStep lambdas or the
 * request error handler.
 */
package net.quamera.customer.utils.cache

import android.util.Log
import net.quamera.customer.MainActivity
import net.quamera.customer.lib.connection.request.cust.BookingsRequest
import net.quamera.customer.lib.data.utils.CacheModeUtils
import net.quamera.customer.mvvm.dialogs.TwoAccountsDialogViewModel
import net.quamera.customer.utils.NavigationUtilsOld

object CacheModeMainActivityUtils {

    /**
     * Log tag shared by every debug line in this object.
     */
    private const val TAG = "CacheModeMainActivityUtils"

    /**
     * Exposed as a static method so Java callers can use it without the object instance.
     */
    @JvmStatic
    fun determineCacheModeIfNeededAndContinue(activity: MainActivity, callback: Runnable) {
        // A null result is the only case that triggers a network request; any stored mode skips
        // straight to the dialog check.
        if (CacheModeUtils.getCacheMode(activity) == null) {
            // Cache mode not stored yet, so determine it from the bookings count
            Log.d(TAG, "determineCacheModeIfNeededAndContinue: cache mode null, request for bookings")
            requestBookingsCountAndDetermineCacheMode(activity) { callback.run() }
        } else {
            Log.d(TAG, "determineCacheModeIfNeededAndContinue: show dialog if needed")
            // This branch opens the dialog with true, while the freshly determined branch passes
            // false, so the dialog can tell which path opened it.
            CacheModeUtils.showTwoAccountsDialogAfterSwitchToOldIfNeeded(activity,
                showTwoAccountsDialog = {
                    Log.d(TAG, "determineCacheModeIfNeededAndContinue: show dialog callback")
                    activity.navigateTo(TwoAccountsDialogViewModel.EntryDataObject(true))
                },
                nextStep = {
                    Log.d(TAG, "determineCacheModeIfNeededAndContinue: callback")
                    callback.run()
                }
            )
        }
    }

    /**
     * Runs the request asynchronously, so callback fires later from the success or error handler,
     * not before this method returns.
     */
    private fun requestBookingsCountAndDetermineCacheMode(activity: MainActivity, callback: () -> Unit) {
        // The endpoint is called with null, 1, 0 and only bookingsCount is read, reduced to a
        // boolean: 3 bookings gives true, 0 gives false. It runs without a progress indicator. On
        // error no mode is determined and callback still runs, so startup is not blocked.
        activity.resolve(activity.getRequestEndpoint(BookingsRequest::class.java)[null, 1, 0],
            showProgress = false,
            onSuccess = {
                Log.d(TAG, "requestBookingsCountAndDetermineCacheMode: determine cache mode")

                CacheModeUtils.determineCacheModeBasedOnBookingsCount(activity, it.bookingsCount > 0)

                Log.d(TAG, "requestBookingsCountAndDetermineCacheMode: show dialog or restart if needed")
                // Show the two accounts dialog or restart if needed, then continue
                CacheModeUtils.showTwoAccountsDialogWithoutSwitchToOldOrRestartIfNeeded(
                    activity,
                    showTwoAccountsDialog = {
                        Log.d(TAG, "requestBookingsCountAndDetermineCacheMode: show dialog callback")
                        activity.navigateTo(TwoAccountsDialogViewModel.EntryDataObject(false))
                    },
                    restart = {
                        Log.d(TAG, "requestBookingsCountAndDetermineCacheMode: restart")
                        NavigationUtilsOld.RequestHardRestart(activity)
                    },
                    nextStep = {
                        Log.d(TAG, "requestBookingsCountAndDetermineCacheMode: callback")
                        callback()
                    }
                )
            },
            onError = {
                callback()
            }
        )
    }

}
