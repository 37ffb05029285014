/*
 * A functional interface that produces listing id strings, so a lambda can implement it.
 */
package net.quamera.customer.features.explore.impl.domain

public fun interface ListingIdGenerator {
    public fun next(): String
}
