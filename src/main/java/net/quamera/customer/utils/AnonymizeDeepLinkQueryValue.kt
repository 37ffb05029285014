/*
 * Function object that anonymizes the query values of a deep-link string using DeepLinkUtils.
 */
package net.quamera.customer.utils

private object AnonymizeDeepLinkQueryValue : (String) -> CharSequence {

    override fun invoke(p1: String): CharSequence {
        return DeepLinkUtils.anonymizeDeepLinkQueryValues(deepLinkString = p1)
    }
}
