/*
 * Callable reference to DeepLinkUtils.redactDeepLinkQueryParam. Invoking it returns the redacted
 * form of one query parameter, computed on the stored receiver.
 */
package net.quamera.customer.utils

import kotlin.jvm.internal.FunctionReferenceImpl

private class RedactDeepLinkQueryParamReference(receiver: Any?): FunctionReferenceImpl(
    1,
    receiver,
    DeepLinkUtils::class.java,
    "redactDeepLinkQueryParam",
    "redactDeepLinkQueryParam(Ljava/lang/String;)Ljava/lang/String;",
    0
), (String) -> String {

    override fun invoke(p1: String): String {
        // A receiver that is not a DeepLinkUtils throws ClassCastException here.
        return (receiver as DeepLinkUtils).redactDeepLinkQueryParam(
            queryParam = p1
        )
    }
}
