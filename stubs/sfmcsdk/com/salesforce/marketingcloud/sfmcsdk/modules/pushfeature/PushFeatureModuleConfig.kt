// Stand-in for the SFMC SDK core (not served): configuration base of the pushfeature module.
package com.salesforce.marketingcloud.sfmcsdk.modules.pushfeature

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentifier

abstract class PushFeatureModuleConfig() : ModuleConfig(ModuleIdentifier.PUSH_FEATURE_MODULE)
