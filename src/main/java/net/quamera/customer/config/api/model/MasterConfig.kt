/*
 * Wraps one optional domain string, null by default, held in Config.master.
 */
package net.quamera.customer.config.api.model

data class MasterConfig(
    val domain: String? = null,
)
