/*
 * Qualifier that selects the flag source recording whether a user ever connected.
 */
package net.quamera.customer.features.intouchchat.impl.data

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class HasEverConnectedUser
