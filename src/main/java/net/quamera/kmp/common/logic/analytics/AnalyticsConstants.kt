/*
 * Holds string constants shared by analytics code; it declares one.
 */
package net.quamera.kmp.common.logic.analytics

object AnalyticsConstants {

    // Values

    const val VALUE_OTHER = "other"
}
