// Stand-in for the SFMC SDK core (not served): configuration base of the cdp module.
package com.salesforce.marketingcloud.sfmcsdk.modules.cdp

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentifier

abstract class CdpModuleConfig(override val moduleApplicationId: String) : ModuleConfig(ModuleIdentifier.CDP)
