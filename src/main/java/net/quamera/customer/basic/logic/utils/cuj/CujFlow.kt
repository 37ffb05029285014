/*
 * Describes a tracked CUJ flow by an id and a name, which CujFlowUtils sends as base attributes on
 * each event. It also groups the view, action and attribute marker types under one name.
 */
package net.quamera.customer.basic.logic.utils.cuj

import java.io.Serializable
import java.util.UUID

import net.quamera.customer.basic.logic.utils.datadog.RumCustomAttribute
import net.quamera.customer.basic.logic.utils.datadog.RumCustomView
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface

interface CujFlow : Serializable {

    val id: String

    val name: String

    interface View : RumCustomView

    interface Action : RumCustomActionInterface

    interface Attribute : RumCustomAttribute

    companion object {
        /**
         * Each call returns a new random UUID string, so separate runs of the same flow get
         * distinct ids.
         */
        fun createRandomId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
