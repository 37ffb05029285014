// Stand-in for the SFMC SDK core (not served): configuration base of the mam module.
package com.salesforce.marketingcloud.sfmcsdk.modules.mam

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentifier

abstract class MamModuleConfig(override val moduleApplicationId: String) : ModuleConfig(ModuleIdentifier.MOBILE_APP_MESSAGING)
