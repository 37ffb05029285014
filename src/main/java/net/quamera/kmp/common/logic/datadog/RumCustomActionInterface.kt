/*
 * A named custom action, as passed to the datadog resolver calls.
 */
package net.quamera.kmp.common.logic.datadog

interface RumCustomActionInterface {
    val actionName: String
}
