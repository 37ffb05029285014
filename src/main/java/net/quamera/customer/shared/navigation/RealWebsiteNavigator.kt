/*
 * Opens web pages either inside the app as a WebViewEntryDataObject destination, or in another app
 * through an ACTION_VIEW intent. Every Navigator call, including the navigateTo used for the
 * in-app path, is delegated to the injected navigator. The external path uses the injected
 * activity to resolve and start the intent, and it reports a failed launch before showing an error
 * toast.
 */
package net.quamera.customer.shared.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.ExitDataObject
import net.quamera.shared.navigation.Navigator
import net.quamera.shared.navigation.WebsiteNavigator

class RealWebsiteNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
    private val exceptionLogger: ExceptionLogger,
) : WebsiteNavigator, Navigator by navigator {

    override fun navigateToWebsiteInternal(url: String, title: String?) {
        navigateTo(
            destination = WebViewEntryDataObject(
                url = url,
                title = title,
            ),
        )
    }

    override fun navigateToWebsiteExternal(url: String) {
        // A blank URL is dropped silently, with no log and no toast.
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            // When no installed app can handle the intent, the call also ends silently; the error
            // toast only covers a launch that throws.
            if (intent.resolveActivity(activity.packageManager) != null) {
                runCatching {
                    activity.startActivity(intent)
                }.exceptionOrNull()?.let { exception ->
                    exceptionLogger.reportException(exception)
                    UiUtils.showErrorToast(
                        activity,
                        R.string.something_went_wrong_try_again,
                    )
                }
            }
        }
    }
}
