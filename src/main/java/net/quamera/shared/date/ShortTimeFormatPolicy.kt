/*
 * Two short-time-format policies, LOCALE and DEVICE, for callers to choose between.
 */
package net.quamera.shared.date

enum class ShortTimeFormatPolicy {
    LOCALE,
    DEVICE,
}
