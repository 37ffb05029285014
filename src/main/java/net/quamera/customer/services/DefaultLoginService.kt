/*
 * Chooses between the phone and email login welcome entry objects, both tagged with a
 * book-appointment registration path that carries the booking source. Phone is picked only when
 * the phone login check passes.
 */
package net.quamera.customer.services

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.services.LoginService
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.RegistrationPath
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.utils.LoginUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class DefaultLoginService : LoginService {

    override fun prepareLoginEntryObject(cacheResolver: BasicCacheResolver, bookingSource: BookingSource): CommonEntryDataObject {
        return if (canLoginWithPhone(cacheResolver, bookingSource)) {
            PhoneLoginWelcomeViewModel.EntryDataObject.Activity(
                RegistrationPath.BookAppointment(
                    bookingSource
                )
            )
        } else {
            EmailLoginWelcomeActivityViewModel.EntryDataObject(
                RegistrationPath.BookAppointment(
                    bookingSource
                )
            )
        }
    }

    /**
     * Only the four listed sources pass; for example Deeplink allows phone login without a cached
     * token, while any other source needs one.
     */
    private fun isLoginPhoneSupportedByBookingSource(bookingSource: BookingSource): Boolean {
        return setOf(
            BookingSource.Invite,
            BookingSource.InviteFromStaffer,
            BookingSource.Subdomain,
            BookingSource.Deeplink,
        ).contains(bookingSource)
    }

    /**
     * True when phone login is enabled and either a creation token is cached or the booking source
     * is allowed; if phone login is off, the other checks never run.
     */
    private fun canLoginWithPhone(cacheResolver: BasicCacheResolver, bookingSource: BookingSource): Boolean {
        return LoginUtils.isLoginByPhoneEnabled(cacheResolver) && (LoginUtils.isCachedCreationTokenAvailable(cacheResolver) || isLoginPhoneSupportedByBookingSource(bookingSource))
    }
}
