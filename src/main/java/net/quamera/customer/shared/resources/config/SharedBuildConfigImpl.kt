/*
 * Gives shared code the app's build metadata. The version code and debug flag come from the
 * generated BuildConfig, and the version name is a fixed string.
 */
package net.quamera.customer.shared.resources.config

import javax.inject.Inject

import net.quamera.customer.BuildConfig

import net.quamera.shared.resources.config.SharedBuildConfig

class SharedBuildConfigImpl @Inject constructor(
) : SharedBuildConfig {
    override val versionName: String = "26.03.0900"
    override val versionCode: Int = BuildConfig.VERSION_CODE
    override val isDebug: Boolean = BuildConfig.DEBUG
}
