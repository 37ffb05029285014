/*
 * Lists the screens of the standalone tip flow for analytics, each wrapping a shared
 * FirebaseScreenName. They cover the main tip screen, custom entry and the outcome screens.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.standalonetips

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class StandaloneTipScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    APPOINTMENT_DETAILS(FirebaseScreenName.AppointmentDetails),
    STANDALONE_TIP_MAIN(FirebaseScreenName.StandaloneTipMain),
    CUSTOM_TIP(FirebaseScreenName.CustomTip),
    TIP_SUCCESS(FirebaseScreenName.TipSuccess),
    TIP_FAILED(FirebaseScreenName.TipFailed),
    TIP_WENT_WRONG(FirebaseScreenName.TipWentWrong),
}
