/*
 * Test provider whose get returns the mutable spec property as assigned, null by default.
 */
package net.quamera.shared.currency.api.testfixtures

import net.quamera.shared.currency.api.CurrencySpec
import net.quamera.shared.currency.api.CurrencySpecProvider

class FakeCurrencySpecProvider(
    var spec: CurrencySpec? = null
) : CurrencySpecProvider {
    override suspend fun get(): CurrencySpec? = spec
}
