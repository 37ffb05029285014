/*
 * Compares two values as doubles for equality and ordering rules, converting any Number or numeric
 * string first.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

import com.salesforce.marketingcloud.inappmessagingfeature.events.Rule

internal class DoublePredicate(lhs: Any?, operator: Rule.Operator, rhs: Any?) : ValuePredicate<Double>(lhs, operator, rhs) {

    /**
     * An unparseable string such as abc converts to null, which then makes eval fail the rule.
     */
    override fun convert(value: Any?): Double? {
        return when (value) {
            is Double -> value
            is Number -> value.toDouble()
            is String -> value.toDoubleOrNull()
            else -> null
        }
    }

    override fun eval(lhs: Double?, operator: Rule.Operator, rhs: Double?): Boolean {
        if (lhs == null || rhs == null) return false

        // Operators other than these six throw, and ValuePredicate.eval turns the exception into
        // false.
        return when (operator) {
            Rule.Operator.EQ -> lhs == rhs
            Rule.Operator.NEQ -> lhs != rhs
            Rule.Operator.LT -> lhs < rhs
            Rule.Operator.GT -> lhs > rhs
            Rule.Operator.LTEQ -> lhs <= rhs
            Rule.Operator.GTEQ -> lhs >= rhs
            else -> throw UnsupportedOperationException("Operator $operator not supported for Double data types.")
        }
    }
}
