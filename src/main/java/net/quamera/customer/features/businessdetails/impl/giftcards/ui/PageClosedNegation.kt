/*
 * A suspend function object that returns the logical negation of its argument.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

internal class PageClosedNegation : suspend (Boolean) -> Boolean {

    override suspend fun invoke(value: Boolean): Boolean {
        return !value
    }

}
