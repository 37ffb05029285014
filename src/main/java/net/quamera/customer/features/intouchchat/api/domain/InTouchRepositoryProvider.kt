/*
 * Hands out the InTouchRepository instance to code that depends on this interface.
 */
package net.quamera.customer.features.intouchchat.api.domain

interface InTouchRepositoryProvider {
    fun provideInTouchRepository(): InTouchRepository
}
