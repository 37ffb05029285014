/*
 * One RuntimeException type for config storage failures, with factories that add a fixed read or
 * write message.
 */
package net.quamera.customer.config.impl.data

class ConfigStoreException(
    message: String,
    cause: Throwable? = null,
) : RuntimeException(message, cause) {
    companion object {
        /**
         * Takes a required cause so the original DataStore error stays in the stack trace.
         */
        fun dataStoreRead(cause: Throwable): ConfigStoreException {
            return ConfigStoreException(
                message = "Config DataStore read failed",
                cause = cause,
            )
        }

        fun dataStoreWrite(cause: Throwable): ConfigStoreException {
            return ConfigStoreException(
                message = "Config DataStore write failed",
                cause = cause,
            )
        }
    }
}
