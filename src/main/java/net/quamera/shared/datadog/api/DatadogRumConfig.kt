package net.quamera.shared.datadog.api

/**
 * Full bundle required to initialize Datadog RUM.
 *
 * @property credentials Credentials required to initialize Datadog SDKs.
 * @property initOptions Additional initialization options for Datadog SDKs.
 * @property onAfterRumEnabled Optional callback invoked after RUM has been enabled and initialized. Can be used to perform additional setup actions.
 */
data class DatadogRumConfig(
    val credentials: DatadogCredentials,
    val initOptions: DatadogInitOptions,
    val onAfterRumEnabled: (() -> Unit)? = null,
)
