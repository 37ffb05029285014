// Stand-in for the SFMC SDK core (not served): the contract every SDK component follows.
package com.salesforce.marketingcloud.sfmcsdk.components

import org.json.JSONObject

interface SFMCSdkComponent {
    fun componentName(): String
    fun componentState(): JSONObject
    fun init(): ComponentInitStatus
    fun tearDown()
}

sealed class ComponentInitStatus(val componentName: String) {
    class Success(componentName: String) : ComponentInitStatus(componentName)
    class Failure(componentName: String, val reason: String) : ComponentInitStatus(componentName)
}

enum class Priority { LOW, NORMAL, HIGH }
