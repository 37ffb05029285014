/*
 * Models the search's "what" choice as free text or a picked treatment.
 */
package net.quamera.customer.features.searchhub.api.search.model

import java.io.Serializable

sealed interface WhatSelection : Serializable {
    data class Query(val text: String) : WhatSelection
    data class Treatment(val id: Int, val name: String) : WhatSelection
}
