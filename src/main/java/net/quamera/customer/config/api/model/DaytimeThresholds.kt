/*
 * Three string lists for morning, afternoon and evening, each empty by default.
 */
package net.quamera.customer.config.api.model

data class DaytimeThresholds(
    val morning: List<String> = listOf(),
    val afternoon: List<String> = listOf(),
    val evening: List<String> = listOf(),
)
