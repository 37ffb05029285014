package net.quamera.customer.config.api.model

/**
 * Matched exactly and case-sensitively, so "Live" or any other value counts as not live.
 */
private const val LiveDeploymentLevel = "live"

val Config.isLiveDeployment: Boolean
    get() = deploymentLevel == LiveDeploymentLevel
