package net.quamera.customer.shared.resources.config

import javax.inject.Inject
import net.quamera.customer.BuildConfig
import net.quamera.shared.resources.config.SharedBuildConfig

class RealSharedBuildConfig @Inject constructor() : SharedBuildConfig {
    /**
     * Nothing in this class sets this to true, so isDebug always returns false.
     */
    override var isDebug: Boolean = false
        private set
    override val versionName: String = BuildConfig.VERSION_NAME
    override val versionCode: Int = BuildConfig.VERSION_CODE
}
