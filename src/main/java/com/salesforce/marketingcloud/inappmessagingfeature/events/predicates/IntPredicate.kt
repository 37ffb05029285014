/*
 * Compares two values as integers for equality and ordering rules, converting any Number or
 * integer string first.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

import com.salesforce.marketingcloud.inappmessagingfeature.events.Rule

internal class IntPredicate(lhs: Any?, operator: Rule.Operator, rhs: Any?) : ValuePredicate<Int>(lhs, operator, rhs) {

    /**
     * Non-Int numbers are truncated, so 3.9 becomes 3, while the string 3.9 does not parse and
     * yields null.
     */
    override fun convert(value: Any?): Int? {
        return when (value) {
            is Int -> value
            is Number -> value.toInt()
            is String -> value.toIntOrNull()
            else -> null
        }
    }

    override fun eval(lhs: Int?, operator: Rule.Operator, rhs: Int?): Boolean {
        // A null side, from a missing or unparseable value, fails the rule without comparing.
        if (lhs == null || rhs == null) return false

        return when (operator) {
            Rule.Operator.EQ -> lhs == rhs
            Rule.Operator.NEQ -> lhs != rhs
            Rule.Operator.LT -> lhs < rhs
            Rule.Operator.GT -> lhs > rhs
            Rule.Operator.LTEQ -> lhs <= rhs
            Rule.Operator.GTEQ -> lhs >= rhs
            else -> throw UnsupportedOperationException("Operator $operator not supported for Integer data types.")
        }
    }
}
