/*
 * Base for rule predicates, where eval computes the outcome and passed returns it, running eval at
 * most once through a lazily cached result and logging it with predicateString. The companion
 * holds shared always-true and always-false predicates.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events.predicates

import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

internal abstract class Predicate {

    // lazy is thread safe by default
    private val result: Boolean by lazy { eval() }

    companion object {
        private const val TAG = "Predicate"
        val PASSING_PREDICATE = object : Predicate() {
            override fun predicateString(): String = "true"
            override fun eval(): Boolean = true
        }
        val FAILING_PREDICATE = object : Predicate() {
            override fun predicateString(): String = "false"
            override fun eval(): Boolean = false
        }
    }

    fun passed(): Boolean {
        // Reading the lazy value here runs eval on the first call only; later calls reuse the
        // cached outcome.
        val result = result
        SdkLogger.IAM.d(TAG) { predicateString() + " " + if (result) "passed" else "failed" }
        return result
    }

    abstract fun predicateString(): String

    abstract fun eval(): Boolean
}
