// Stand-in for the Usercentrics consent SDK (not served): start-up settings.
package com.usercentrics.sdk

data class UsercentricsOptions(
    val settingsId: String = "",
    val defaultLanguage: String = "",
)
