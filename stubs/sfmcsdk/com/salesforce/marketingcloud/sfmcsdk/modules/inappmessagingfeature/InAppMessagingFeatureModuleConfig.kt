// Stand-in for the SFMC SDK core (not served): configuration base of the inappmessagingfeature module.
package com.salesforce.marketingcloud.sfmcsdk.modules.inappmessagingfeature

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentifier

abstract class InAppMessagingFeatureModuleConfig() : ModuleConfig(ModuleIdentifier.IAM_FEATURE_MODULE)
