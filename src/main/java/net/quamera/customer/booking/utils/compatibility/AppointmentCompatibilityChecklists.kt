/*
 * Pairs two string-keyed boolean maps, both empty by default, as one compatibility result.
 */
package net.quamera.customer.booking.utils.compatibility

data class AppointmentCompatibilityChecklists(
    val providerFeatureChecklist: Map<String, Boolean> = emptyMap(),
    val featureInvolvedMap: Map<String, Boolean> = emptyMap(),
)
