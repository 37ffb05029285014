/*
 * Attribute-map callback that does nothing, so the map passed in keeps exactly its existing
 * entries.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute

private object DeepLinkAttributesNoOp : (MutableMap<RumCustomAttribute, Any?>) -> Unit {

    override fun invoke(attributes: MutableMap<RumCustomAttribute, Any?>) {
        // no-op
    }
}
