/*
 * Compares values as text, using toString for non-strings, so the number 5 compares as "5".
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

import com.salesforce.marketingcloud.inappmessagingfeature.events.Rule

internal class StringPredicate(lhs: Any?, operator: Rule.Operator, rhs: Any?) : ValuePredicate<String>(lhs, operator, rhs) {

    override fun convert(value: Any?): String? {
        return when (value) {
            is String -> value
            null -> null
            else -> value.toString()
        }
    }

    override fun eval(lhs: String?, operator: Rule.Operator, rhs: String?): Boolean {
        if (lhs == null || rhs == null) return false

        return when (operator) {
            // Equality ignores case, so Abc EQ abc passes.
            Rule.Operator.EQ -> lhs.equals(rhs, true)
            Rule.Operator.NEQ -> !lhs.equals(rhs, true)
            // The right side is the pattern and must match the whole left side, so a.c matches abc
            // but not abcd.
            Rule.Operator.REGEX -> Regex(rhs).matches(lhs)
            else -> throw UnsupportedOperationException("Operator $operator not supported for String data types.")
        }
    }
}
