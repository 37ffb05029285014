/*
 * Passes when any child passes, stopping at the first success; no children means it fails.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

internal class OrPredicate(private vararg val predicates: Predicate) : Predicate() {

    override fun eval(): Boolean {
        return predicates.any { predicate -> predicate.passed() }
    }

    override fun predicateString(): String = "Or"
}
