/*
 * Lists snake_case keys for custom RUM attributes. The keys cover deeplink data, login and
 * registration errors, status codes and Eppo loading time, and each constant exposes its key
 * through the value property of RumCustomAttribute.
 */
package net.quamera.customer.utils.datadog

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute

/**
 * The value strings are the keys the attributes are reported under. Changing one changes the
 * reported key, while renaming the constant does not.
 */
enum class AppRumCustomAttribute(override val value: String) : RumCustomAttribute {
    DEEPLINK_RAW("deeplink_raw"),
    DEEPLINK_ENTRY_SOURCE("deeplink_entry_source"),
    DEEPLINK_ACTION("deeplink_action"),
    DEEPLINK_PARAMS("deeplink_params"),
    DEEPLINK_TRAFFIC_DATA_SOURCE("deeplink_traffic_data_source"),
    DEEPLINK_TRAFFIC_DATA_CHANNEL("deeplink_traffic_data_channel"),
    DEEPLINK_TRAFFIC_DATA_REFERRER("deeplink_traffic_data_referrer"),
    DEEPLINK_TRAFFIC_DATA_INITIAL_REFERRER("deeplink_traffic_data_initial_referrer"),
    DEEPLINK_TRAFFIC_DATA_IS_RESERVE_WITH_GOOGLE("deeplink_traffic_data_is_reserve_with_google"),
    DEEPLINK_HANDLED_RESULT("deeplink_handled_result"),
    DEEPLINK_HANDLED_FAILURE_REASON("deeplink_handled_failure_reason"),
    INFO("info"),

    LOGIN_METHOD("login_method"),
    REGISTRATION_PATH("registration_path"),
    ERROR_MESSAGE("error_message"),
    ERROR_DETAILED_MESSAGE("error_detailed_message"),
    ERROR_CODES("error_codes"),
    ERROR_FIELDS("error_fields"),

    STATUS_CODE("status_code"),

    EPPO_LOADING_TIME("eppo_loading_time"),
}
