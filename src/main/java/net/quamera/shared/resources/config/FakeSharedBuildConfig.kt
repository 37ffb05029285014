/*
 * Fixed SharedBuildConfig values, defaulting to a debug build with version code 1.
 */
package net.quamera.shared.resources.config

data class FakeSharedBuildConfig(
    override val versionName: String,
    override val isDebug: Boolean = true,
    override val versionCode: Int = 1,
) :
    SharedBuildConfig
