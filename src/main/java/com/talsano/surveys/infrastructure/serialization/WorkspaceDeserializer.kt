/*
 * Turns raw workspace text into a NetworkWorkspace.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.infrastructure.network.NetworkWorkspace

internal interface WorkspaceDeserializer {
    fun deserializeWorkspace(rawData: String): NetworkWorkspace
}
