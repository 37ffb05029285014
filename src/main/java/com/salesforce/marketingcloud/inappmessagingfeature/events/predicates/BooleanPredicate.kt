/*
 * Compares two values as booleans for equality rules, accepting Boolean values or the strings true
 * and false in any letter case.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

import com.salesforce.marketingcloud.inappmessagingfeature.events.Rule

internal class BooleanPredicate(lhs: Any?, operator: Rule.Operator, rhs: Any?) : ValuePredicate<Boolean>(lhs, operator, rhs) {

    override fun convert(value: Any?): Boolean? {
        return when (value) {
            is Boolean -> value
            is String -> when {
                value.equals("true", ignoreCase = true) -> true
                value.equals("false", ignoreCase = true) -> false
                else -> null
            }
            else -> null
        }
    }

    override fun eval(lhs: Boolean?, operator: Rule.Operator, rhs: Boolean?): Boolean {
        // A value that did not convert, such as the string yes, makes the rule fail rather than
        // throw.
        if (lhs == null || rhs == null) return false

        // Operators other than EQ and NEQ throw, and ValuePredicate.eval catches that and returns
        // false.
        return when (operator) {
            Rule.Operator.EQ -> lhs == rhs
            Rule.Operator.NEQ -> lhs != rhs
            else -> throw UnsupportedOperationException("Operator $operator not supported for Boolean data types.")
        }
    }
}
