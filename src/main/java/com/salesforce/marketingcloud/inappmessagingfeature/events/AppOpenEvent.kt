/*
 * A plain event named literally "$appOpen", with normal priority, no attributes and a settable
 * user id.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events

import com.salesforce.marketingcloud.sfmcsdk.components.Priority
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

class AppOpenEvent(override var userId: String? = null) : Event() {
    override val priority = Priority.NORMAL
    override fun name() = "\$appOpen"

    override fun attributes(): Map<String, Any> = emptyMap()
}
