// Stand-in for the SFMC SDK core (not served): per-module feature switches that the server can flip.
package com.salesforce.marketingcloud.sfmcsdk.components.toggles

enum class ToggleState { ENABLED, DISABLED, UNKNOWN }

interface RuntimeToggleManager {
    val moduleApplicationId: String
    fun enableFeature(toggleName: String)
    fun disableFeature(toggleName: String)
    fun getFeatureState(toggleName: String): ToggleState
    fun isFeatureEnabled(toggleName: String, configurationEnabled: Boolean): Boolean
    fun clearFeatureToggle(toggleName: String)
}
