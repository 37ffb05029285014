/*
 * Function object that returns its Int argument unchanged: 42 gives 42.
 */
package net.quamera.customer.utils

private object BusinessDataFromParamsIdentity1 : (Int) -> Int {

    override fun invoke(value: Int): Int {
        return value
    }
}
