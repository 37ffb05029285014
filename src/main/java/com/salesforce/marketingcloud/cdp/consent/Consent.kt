/*
 * Three consent states. toString gives each a lowercase form such as "opt_in". fromString reads
 * back the uppercase enum name that was stored, and falls back to PENDING for anything else.
 */
package com.salesforce.marketingcloud.cdp.consent

import com.salesforce.marketingcloud.cdp.logging.CdpLogger

/**
 * Values for whether or not the user has consented to data processing.
 */
enum class Consent {
    OPT_IN {
        override fun toString(): String {
            return "opt_in"
        }
    },
    OPT_OUT {
        override fun toString(): String {
            return "opt_out"
        }
    },
    PENDING {
        override fun toString(): String {
            return "pending"
        }
    };

    internal companion object {
        /**
         * Only the exact strings "OPT_IN" and "OPT_OUT" match. A lowercase "opt_in" from toString,
         * null, or any other text returns PENDING and logs a warning.
         */
        internal fun fromString(name: String?): Consent {
            return when (name) {
                "OPT_IN" -> OPT_IN
                "OPT_OUT" -> OPT_OUT
                else -> PENDING.also { CdpLogger.w("Consent") { "Unrecognized consent value, defaulting to PENDING." } }
            }
        }
    }
}
