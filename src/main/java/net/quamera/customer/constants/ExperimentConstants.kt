/*
 * Fixed experiment assignment names; the incentive helpers treat a cached CONTROL value as being
 * outside the experiment.
 */
package net.quamera.customer.constants

object ExperimentConstants {
    const val CONTROL = "control"
    const val VARIANT_A = "variant_A"
    const val VARIANT_B = "variant_B"
}
