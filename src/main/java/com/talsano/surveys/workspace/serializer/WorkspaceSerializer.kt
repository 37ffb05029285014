/*
 * Declares the two JSON conversions for workspace network types, so callers depend on this
 * contract rather than on one implementation.
 */
package com.talsano.surveys.workspace.serializer

import com.talsano.surveys.infrastructure.network.NetworkWorkspace
import com.talsano.surveys.infrastructure.network.InstalledRequestBody

internal interface WorkspaceSerializer {

    fun deserializeWorkspace(rawData: String): NetworkWorkspace

    fun serializeInstalledRequestBody(body: InstalledRequestBody): String
}
