/*
 * Carries the project identifier that the Clarity SDK is initialized with.
 */
package net.quamera.shared.clarity.api

data class ClarityConfig(
    val projectId: String
)
