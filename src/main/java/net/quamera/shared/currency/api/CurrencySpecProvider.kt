/*
 * Supplies a CurrencySpec from a suspending call; the result may be null.
 */
package net.quamera.shared.currency.api

interface CurrencySpecProvider {
    suspend fun get(): CurrencySpec?
}
