/*
 * Holds the registered string name of each booking experiment, read through value.
 */
package net.quamera.customer.booking.featuremanagement

enum class ExperimentNames(
    val value: String,
) {
    FEATURE_SIMPLIFIED_BOOKING("Feature_SimplifiedBookingV4"),
}
