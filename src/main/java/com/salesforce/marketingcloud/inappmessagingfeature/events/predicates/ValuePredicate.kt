package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

import com.salesforce.marketingcloud.inappmessagingfeature.events.Rule
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

internal abstract class ValuePredicate<T>(
    private val lhs: Any?,
    private val operator: Rule.Operator,
    private val rhs: Any?
) : Predicate() {

    companion object {
        private val TAG = SdkLogger.IAM.createTag("ValuePredicate")
    }

    /**
     * Built once from the raw, unconverted operands and used only for logging.
     */
    private val predicateString =
        "${lhs.toString()} ${operator.toString()} ${rhs.toString()}"


    /**
     * Both operands pass through the subclass convert first. Any exception, such as an unsupported
     * operator or an invalid regex, is logged and yields false instead of propagating.
     */
    override fun eval(): Boolean {
        return try {
            return eval(convert(lhs), operator, convert(rhs))
        } catch (e: Exception) {
            SdkLogger.IAM.e(TAG, e) { "Unable to evaluate predicate. Returning default value of 'false'" }
            false
        }
    }

    override fun predicateString(): String = predicateString

    abstract fun convert(value: Any?): T?

    /**
     * Evaluates the predicate using the given data and operator.
     *
     * @param lhs The first data element.
     * @param operator The type of operator.
     * @param rhs The second data element.
     * @throws UnsupportedOperationException if the provided operator is not supported.
     */
    @Throws(UnsupportedOperationException::class)
    abstract fun eval(lhs: T?, operator: Rule.Operator, rhs: T?): Boolean
}
