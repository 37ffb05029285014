package com.salesforce.marketingcloud.inappmessagingfeature.events

import com.salesforce.marketingcloud.inappmessagingfeature.events.predicates.BooleanPredicate
import com.salesforce.marketingcloud.inappmessagingfeature.events.predicates.DoublePredicate
import com.salesforce.marketingcloud.inappmessagingfeature.events.predicates.IntPredicate
import com.salesforce.marketingcloud.inappmessagingfeature.events.predicates.Predicate
import com.salesforce.marketingcloud.inappmessagingfeature.events.predicates.StringPredicate
import org.json.JSONObject

/**
 * One condition of a trigger: the event attribute [key] compared with [value] by [operator], both
 * read as [valueType].
 */
internal data class Rule(
    val key: String,
    val value: String,
    val valueType: ValueType,
    val operator: Operator,
) {
    enum class Operator { EQ, NEQ, LT, GT, LTEQ, GTEQ, REGEX }

    enum class ValueType { INT, DOUBLE, BOOL, STRING }

    /** getString throws JSONException for a missing key or value, getEnum for an unknown name. */
    constructor(json: JSONObject) : this(
        key = json.getString("key"),
        value = json.getString("value"),
        valueType = json.getEnum("valueType"),
        operator = json.getEnum("operator"),
    )

    fun toJson(): JSONObject = JSONObject()
        .put("key", key)
        .put("value", value)
        .put("valueType", valueType.name)
        .put("operator", operator.name)

    /** The event's value of [key] checked against this rule. */
    fun predicate(eventValue: Any?): Predicate = when (valueType) {
        ValueType.INT -> IntPredicate(eventValue, operator, value)
        ValueType.DOUBLE -> DoublePredicate(eventValue, operator, value)
        ValueType.BOOL -> BooleanPredicate(eventValue, operator, value)
        ValueType.STRING -> StringPredicate(eventValue, operator, value)
    }
}
