/*
 * Logger bound to the INBOX module, whose tag prefix is ">".
 */
package com.salesforce.marketingcloud.sfmcsdk.components.logging

object InboxLogger : Logger() {
    override val module: ModuleLogger = ModuleLogger.INBOX
}
