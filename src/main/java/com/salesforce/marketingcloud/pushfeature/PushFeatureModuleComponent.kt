package com.salesforce.marketingcloud.pushfeature

import org.json.JSONObject

/**
 * A part of the PushFeature module that PushFeature starts, reports on and tears down.
 */
interface PushFeatureModuleComponent {
    fun componentName(): String

    fun componentState(): JSONObject

    fun init(statusBuilder: PushFeatureInitializationStatus.Builder)

    fun tearDown(force: Boolean)
}
