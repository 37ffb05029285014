/*
 * Provides a shared String callback that discards every value it receives.
 */
package net.quamera.customer.activities.debugpanel

private object EmptyApiCountryChanged : (String) -> Unit {

    override fun invoke(it: String) {
    }

}
