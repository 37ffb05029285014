/*
 * Holds string constants as const val, so each use is inlined. MAILTO_PREFIX is the only one
 * ending in a colon; the others are lowercase words.
 */
package net.quamera.customer.constants

object ClickableSpanConstants {

    const val EDIT = "edit"

    const val WAIT_LIST = "wait_list"

    const val TERMS_POSTFIX = "terms"

    const val PRIVACY_POSTFIX = "privacy"

    const val MAILTO_PREFIX = "mailto:"

    const val CLICKABLE_LINK_PREFIX = "clickable"

    const val EXPAND = "expand"

    const val MORE = "more"

    const val DEPOSIT_POSTFIX = "deposit"

    const val STAFF_MEMBERS = "staff_members"
}
