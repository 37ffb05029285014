package net.quamera.shared.datadog.api

/**
 * DatadogCredentials holds credentials required to initialize the Datadog SDKs.
 *
 * @property clientToken Datadog client token used to authenticate the application with the Datadog backend.
 * @property applicationId Datadog application id used to identify the application in the Datadog UI.
 * @property environmentName Datadog environment name reported to Datadog.
 */
data class DatadogCredentials(val clientToken: String, val applicationId: String, val environmentName: String)
