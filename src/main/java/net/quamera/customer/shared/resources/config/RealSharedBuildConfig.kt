package net.quamera.customer.shared.resources.config

import javax.inject.Inject
import net.quamera.shared.resources.config.SharedBuildConfig

class RealSharedBuildConfig @Inject constructor() : SharedBuildConfig {
    /**
     * Nothing in this class sets this to true, so isDebug() always returns false.
     */
    private var isDebug: Boolean = false
    private val versionName: String = "26.06.1500"

    override fun getVersionName(): String = versionName
    override fun isDebug(): Boolean = isDebug
}
