package com.salesforce.marketingcloud.cdp.encryption

/**
 * Interface for someone else to handle encryption and decryption
 */
interface CdpEncryption {
    /**
     * Both directions work on strings, and decrypt is expected to undo encrypt.
     */
    fun encrypt(data: String): String
    fun decrypt(data: String): String
}
