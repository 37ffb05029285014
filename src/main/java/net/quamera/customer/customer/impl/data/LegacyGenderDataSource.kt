/*
 * Defines a synchronous lookup that yields a Gender or null.
 */
package net.quamera.customer.customer.impl.data

import net.quamera.customer.customer.api.model.Gender

interface LegacyGenderDataSource {
    fun get(): Gender?
}
