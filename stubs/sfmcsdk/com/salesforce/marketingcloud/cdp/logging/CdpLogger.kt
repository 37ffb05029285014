// Stand-in for the SFMC SDK (not served): the Data Cloud module's logger.
package com.salesforce.marketingcloud.cdp.logging

import com.salesforce.marketingcloud.sfmcsdk.components.logging.Logger
import com.salesforce.marketingcloud.sfmcsdk.components.logging.ModuleLogger

object CdpLogger : Logger() {
    override val module = ModuleLogger.DATA_CLOUD
}
