/*
 * Two environments for Config.eppoEnv, which stays null unless one is set.
 */
package net.quamera.customer.config.api.model

enum class EppoEnvironment {
    Test,
    Prod
}
