/*
 * Answers utility lookups for tests. Enums translate to their constant name and other values to
 * toString. The poll service is a fixed mock object, and location requests answer according to the
 * constructor flag.
 */
package net.quamera.customer.basic.logic.mocks.resolvers

import android.location.Location
import net.quamera.common.base.core.logic.mocks.resolvers.CoreMockUtilsResolver
import net.quamera.common.base.utils.LocationUtils
import net.quamera.customer.basic.logic.mocks.services.MockProviderDiscoveryPollService
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService

open class BasicMockUtilsResolver(
    private val locationRequestSuccess: Boolean? = null
) : CoreMockUtilsResolver(), BasicUtilsResolver {

    override fun textUtilsTranslateEnum(arg: Any): String = if (arg is Enum<*>) {
        arg.name
    } else {
        // Anything that is not an enum gives its toString().
        arg.toString()
    }

    override fun provideProviderDiscoveryPollService(): ProviderDiscoveryPollService = MockProviderDiscoveryPollService

    override fun locationUtilsRequestLocation(
        showEnablePrompt: Boolean,
        showStandardDeclinedInfo: Boolean,
        resolutionRequestCode: Int,
        listener: LocationUtils.OnLocationListener
    ) {
        // A null flag means the listener is never called. True reports a new Location, and false
        // reports FailureReason.OTHER.
        locationRequestSuccess?.let {
            if (it) {
                // Casting null to String? selects the provider-name constructor over the Location
                // copy constructor.
                listener.onLocationReady(Location((null as String?)))
            } else {
                listener.onLocationFailed(LocationUtils.FailureReason.OTHER)
            }
        }
    }

    override fun locationUtilsIsLocationEnabled(): Boolean = false

}
