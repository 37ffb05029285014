package net.quamera.shared.resources.config

/**
 * Build metadata (version name and code, and debug flag) exposed through an interface.
 */
interface SharedBuildConfig {
    val versionName: String
    val versionCode: Int
    val isDebug: Boolean
}
