/*
 * Enumerates the custom RUM action names the app can report. Each constant supplies its
 * camel-cased name string through the actionName property that RumCustomActionInterface requires.
 */
package net.quamera.customer.utils.datadog

import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

/**
 * The string, not the constant name, is what callers read through the interface. Renaming a
 * constant leaves the reported name unchanged, but editing the string changes it.
 */
enum class AppRumCustomAction(override val actionName: String) : RumCustomActionInterface {
    STARTUP_START("StartupStart"),
    STARTUP_SUCCESS("StartupSuccess"),
    APPOINTMENT_DETAILS_SUCCESS("AppointmentDetailsSuccess"),
    APPOINTMENT_DETAILS_FAILED("AppointmentDetailsFailed"),
    APPOINTMENT_CHANGE_START("AppointmentChangeStart"),
    APPOINTMENT_CHANGE_ERROR("AppointmentChangeError"),
    APPOINTMENT_CHANGE_SUCCESS_AFTER_ERROR("AppointmentChangeSuccessAfterError"),

    DEEPLINK_RECEIVED("DeeplinkReceived"),
    DEEPLINK_HANDLED("DeeplinkHandled"),

    LOGIN_WORKING_PROPERLY("LoginWorkingProperly"),
    LOGIN_NOT_WORKING("LoginNotWorking"),

    REGISTRATION_STARTED("RegistrationStarted"),
    REGISTRATION_WORKING_PROPERLY("RegistrationWorkingProperly"),
    REGISTRATION_NOT_WORKING("RegistrationNotWorking"),

    EPPO_LOADING_ACTION("EppoLoadingAction"),
}
