/*
 * Wraps the list of service type items from a service type search.
 */
package net.quamera.customer.features.assistant.impl.model

data class SearchServiceTypesResult(
    val serviceTypes: List<ServiceTypeItem>
)
