/*
 * Passes a string through the BasicEventUtils property trimming and returns its result, as a
 * (String) -> String function object.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils

internal object TrimIfNotEmpty : (String) -> String {

    override fun invoke(value: String): String =
        BasicEventUtils.trimPropertyValueToMax100Signs(value)
}
