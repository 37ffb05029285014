// Stand-in for androidx.appfunctions (not served): the functions a service offers, by id.
package androidx.appfunctions.internal

import androidx.appfunctions.metadata.AppFunctionMetadata

interface AppFunctionInventory {
    val functionIdToMetadataMap: Map<String, AppFunctionMetadata>
}
