// Stand-in for the SFMC SDK core (not served): small shared helpers.
package com.salesforce.marketingcloud.sfmcsdk.util

import org.json.JSONObject

interface Jsonable {
    fun toJson(): JSONObject
}

/** A file name unique to one module installation, e.g. "abc_1234_sfmcsdk.db". */
fun getFilenameForModuleInstallation(name: String, moduleId: String, registrationId: String): String =
    "${moduleId}_${registrationId.take(8)}_$name"
