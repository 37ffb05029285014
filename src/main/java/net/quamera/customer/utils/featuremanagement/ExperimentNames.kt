/*
 * Gives each experiment constant the string name it is keyed by.
 */
package net.quamera.customer.utils.featuremanagement

enum class ExperimentNames(val value: String) {
    EXPERIMENT_POPULAR_SERVICES_TIME_SLOTS_IN_BUSINESS_DETAILS("Experiment_PopularServicesTimeSlotsInBusinessDetails"),
}
