/*
 * Pairs each SDK module logger with its own distinct one-character tag prefix.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.logging

enum class ModuleLogger(val tagPrefix: String) {
    NONE("&"),
    ENGAGEMENT("!"),
    DATA_CLOUD("@"),
    PERSONALIZATION("+"),
    UNIFIED("$"),
    PUSH("%"),
    MAM("#"),
    IAM("^"),
    INBOX(">")

}
