// Stand-in for the SFMC SDK core (not served): configuration base of the inboxfeature module.
package com.salesforce.marketingcloud.sfmcsdk.modules.inboxfeature

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentifier

abstract class InboxFeatureModuleConfig() : ModuleConfig(ModuleIdentifier.INBOX_FEATURE_MODULE)
