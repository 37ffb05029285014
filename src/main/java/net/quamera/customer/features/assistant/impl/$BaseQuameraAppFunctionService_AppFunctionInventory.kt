/*
 * Lists the five app functions BaseQuameraAppFunctionService exposes, pairing each function id
 * from QuameraAppFunctionService with metadata naming this app's package. The map is built once
 * per instance, and associateWith keeps the listed order.
 */
package net.quamera.customer.features.assistant.impl

import androidx.appfunctions.internal.AppFunctionInventory
import androidx.appfunctions.metadata.AppFunctionMetadata

/**
 * The app functions BaseQuameraAppFunctionService offers, keyed by their identifiers.
 */
class `$BaseQuameraAppFunctionService_AppFunctionInventory` : AppFunctionInventory {
    /**
     * Each key is the id itself, so looking up a function id returns metadata carrying that same
     * id.
     */
    override val functionIdToMetadataMap: Map<String, AppFunctionMetadata> =
        listOf(
            QuameraAppFunctionService.FUNCTION_ID_SEARCH_BUSINESSES,
            QuameraAppFunctionService.FUNCTION_ID_SEARCH_SERVICE_TYPES,
            QuameraAppFunctionService.FUNCTION_ID_GET_BUSINESS_DETAILS,
            QuameraAppFunctionService.FUNCTION_ID_CHECK_AVAILABILITY,
            QuameraAppFunctionService.FUNCTION_ID_GET_BOOKING_HANDOFF,
        ).associateWith { id -> AppFunctionMetadata(id = id, packageName = "net.quamera.customer") }
}
