/*
 * Implements BasicUtilsResolver on top of one BasicActivity, passing that activity to TextUtils,
 * LocationUtils and its services provider and using it to start a browser intent. The activity is
 * held for the resolver's whole lifetime.
 */
package net.quamera.customer.basic.android.resolvers

import android.content.Intent
import android.net.Uri

import net.quamera.common.base.core.android.resolvers.CoreRealUtilsResolver
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService
import net.quamera.customer.basic.logic.utils.asServicesProvider

open class BasicRealUtilsResolver(private val activity: BasicActivity) : CoreRealUtilsResolver(), BasicUtilsResolver {

    override fun textUtilsTranslateEnum(arg: Any): String = TextUtils.translateEnum(activity, arg)

    /**
     * The activity is turned into a services provider with asServicesProvider, and the poll
     * service comes from that provider.
     */
    override fun provideProviderDiscoveryPollService(): ProviderDiscoveryPollService = activity
            .asServicesProvider()
            .provideProviderDiscoveryPollService()

    /**
     * Null or empty URLs do nothing because of letNotEmpty; runCatching drops any failure from
     * parsing or starting the activity, such as no app handling the view intent, so the caller is
     * never told.
     */
    override fun openUrlInExternalBrowser(url: String?) {
        url.letNotEmpty {
            runCatching {
                // ACTION_VIEW with the URL as data lets the system choose which installed app
                // opens it.
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(it)
                activity.startActivity(i)
            }
        }
    }


    override fun locationUtilsRequestLocation(showEnablePrompt: Boolean, showStandardDeclinedInfo: Boolean, resolutionRequestCode: Int, listener: LocationUtils.OnLocationListener) {
        // All arguments pass through unchanged, with the held activity supplied as the first one.
        LocationUtils.requestLocation(activity, showEnablePrompt, showStandardDeclinedInfo, resolutionRequestCode, listener)
    }

    override fun locationUtilsIsLocationEnabled(): Boolean = LocationUtils.isLocationEnabled(activity)
}
