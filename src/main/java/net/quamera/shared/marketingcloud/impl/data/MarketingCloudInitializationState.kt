/*
 * States of the Marketing Cloud SDK initialization.
 */
package net.quamera.shared.marketingcloud.impl.data

internal enum class MarketingCloudInitializationState {
    NOT_INITIALIZED,
    IN_PROGRESS,
    CONFIGURED,
    DISABLED,
    FAILED,
}
