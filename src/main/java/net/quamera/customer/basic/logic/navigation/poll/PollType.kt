/*
 * Lists the supported polls, pairing each one's name string with an analytics screen name and the
 * string resource ids for its confirm button, cancel button and text-field placeholder.
 */
package net.quamera.customer.basic.logic.navigation.poll

import androidx.annotation.StringRes
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName

enum class PollType(
    val pollName: String,
    val screenName: CustomerTemporaryActionScreenName,
    @StringRes val confirmButtonRes: Int,
    @StringRes val cancelButtonRes: Int,
    @StringRes val textFieldPlaceholderRes: Int,
) {
    /**
     * Provider discovery poll, using the booking provider discovery strings and modal screen name.
     */
    PROVIDER_DISCOVERY(
        pollName = "customer_provider_discovery",
        screenName = CustomerTemporaryActionScreenName.PROVIDER_DISCOVERY_MODAL,
        confirmButtonRes = R.string.booking_provider_discovery_poll_button_confirm,
        cancelButtonRes = R.string.booking_provider_discovery_poll_button_cancel,
        textFieldPlaceholderRes = R.string.booking_provider_discovery_poll_textfield_placeholder,
    ),
    /**
     * Cancellation reason survey, using the appointment cancellation strings and its own screen
     * name.
     */
    CANCELLATION_REASON_SURVEY(
        pollName = "customer_cancellation_reason",
        screenName = CustomerTemporaryActionScreenName.CANCELLATION_REASON_SURVEY,
        confirmButtonRes = R.string.appointment_cancellation_reason_survey_button_confirm,
        cancelButtonRes = R.string.appointment_cancellation_reason_survey_button_cancel,
        textFieldPlaceholderRes = R.string.appointment_cancellation_reason_survey_textfield_answer_placeholder,
    ),
}
