/*
 * Converts treatments into the assistant's service-type list, dropping any whose id is not
 * positive or whose name is empty, and keeping the rest in order.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesResult
import net.quamera.customer.features.assistant.impl.model.ServiceTypeItem
import net.quamera.customer.features.searchhub.api.search.model.Treatment

internal fun List<Treatment>.toSearchServiceTypesResult(): SearchServiceTypesResult =
    SearchServiceTypesResult(
        serviceTypes = filter { it.id > 0 && it.name.isNotEmpty() }
            .map { ServiceTypeItem(serviceTypeId = it.id, name = it.name) }
    )
