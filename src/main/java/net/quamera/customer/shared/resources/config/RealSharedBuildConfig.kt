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
    override val versionName: String = "26.06.1500"
    override val versionCode: Int = BuildConfig.VERSION_CODE
}
