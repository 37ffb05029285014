/*
 * Passes only when every child passes, stopping at the first failure; no children means it passes.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

internal class AndPredicate(private vararg val predicates: Predicate) : Predicate() {

    override fun eval(): Boolean {
        return predicates.all { predicate -> predicate.passed() }
    }

    override fun predicateString(): String = "And"
}
