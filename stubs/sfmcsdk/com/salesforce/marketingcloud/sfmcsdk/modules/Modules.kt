// Stand-in for the SFMC SDK core (not served): what a feature module and its configuration offer the SDK.
package com.salesforce.marketingcloud.sfmcsdk.modules

import android.content.Context
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobConfig
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import org.json.JSONObject

enum class ModuleIdentifier(val moduleName: String) {
    MOBILE_APP_MESSAGING("MOBILE_APP_MESSAGING"),
    PUSH_FEATURE_MODULE("PUSH_FEATURE_MODULE"),
    IAM_FEATURE_MODULE("IN_APP_MESSAGING_FEATURE"),
    INBOX_FEATURE_MODULE("INBOX_FEATURE"),
    CDP("CDP"),
}

interface ModuleInterface {
    fun getState(): JSONObject
    fun onPerformJob(sdk: SFMCSdk, jobConfig: JobConfig): JobResult = JobResult.FAILURE
}

fun interface ModuleReadyListener {
    fun ready(module: ModuleInterface?)
}

abstract class ModuleConfig(val moduleIdentifier: ModuleIdentifier) {
    open val moduleApplicationId: String = ""

    /** Starts the module; [listener] gets it once it is ready, or null. */
    abstract fun init(context: Context, components: SFMCSdkComponents, listener: ModuleReadyListener)

    /** Called once every configured module has reported. */
    abstract fun notifyReady()
}
