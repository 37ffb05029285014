/*
 * Declares the name and version that tag one tracked analytics event.
 */
package net.quamera.common.base.utils.analytics

interface EventInterface {
    val version: Int
    val eventName: String
}
