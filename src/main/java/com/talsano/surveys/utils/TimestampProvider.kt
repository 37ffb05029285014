/*
 * Redeclares the core timestamp method as a fun interface, so a lambda can implement it.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.core.providers.TimestampProvider as CoreTimestampProvider

fun interface TimestampProvider : CoreTimestampProvider {
    override fun currentTimeMillis(): Long
}
