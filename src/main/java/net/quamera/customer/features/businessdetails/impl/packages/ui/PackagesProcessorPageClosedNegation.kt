/*
 * Returns the negation of its input, so true gives false.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

internal class PackagesProcessorPageClosedNegation {

    suspend operator fun invoke(
        value: Boolean
    ): Boolean {
        return !value
    }

}
