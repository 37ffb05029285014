/*
 * Implements CdpEncryption by passing each encrypt and decrypt call straight to the wrapped
 * EncryptionManager and returning its result unchanged.
 */
package com.salesforce.marketingcloud.cdp.encryption

import com.salesforce.marketingcloud.sfmcsdk.components.encryption.EncryptionManager

class EncryptionManagerAdapter(private val delegate: EncryptionManager) : CdpEncryption {

    override fun encrypt(data: String): String {
        return delegate.encrypt(data)
    }

    override fun decrypt(data: String): String {
        return delegate.decrypt(data)
    }
}
