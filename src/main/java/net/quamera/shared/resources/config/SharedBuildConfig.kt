package net.quamera.shared.resources.config

/**
 * Build metadata (version name and debug flag) exposed through an interface.
 */
interface SharedBuildConfig {
    val versionName: String
    val isDebug: Boolean
}
