package net.quamera.customer.lib.data.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AdyenApp(
        @SerializedName("account_code")
        val accountCode: String? = null,
        @SerializedName("form_key")
        val formKey: String? = null, // optional public key
        @SerializedName("merchant_account")
        val merchantAccount: String? = null,
        @SerializedName("market_pay_merchant_account")
        val marketPayMerchantAccount: String? = null
) : Serializable {
    
    companion object {
        // legacy public key used only in case backend does not send one in config response
        private const val ADYEN_PUBLIC_KEY_PROD_LEGACY = "ADYEN_PUBLIC_KEY_PROD_PLACEHOLDER"
        /**
         * Chosen only when accountCode is exactly "sandbox"; any other value, null included, gets
         * the prod key.
         */
        private const val ADYEN_PUBLIC_KEY_TEST_LEGACY = "ADYEN_PUBLIC_KEY_TEST_PLACEHOLDER"
        
        /**
         * Kept fixed so instances serialized earlier still deserialize after the class changes.
         */
        private const val serialVersionUID = 4215147337015855509L
    }
    
    /**
     * Takes the Market Pay account when enabled, with no fallback to merchantAccount if it is
     * null.
     */
    fun getMerchantAccount(marketPayEnabled: Boolean): String? =
            if (marketPayEnabled) marketPayMerchantAccount else merchantAccount
    
    /**
     * Returns public key used by Adyen library. Try using the one from WS, but if null or empty then
     * use legacy one, specific for test and prod Adyen instances.
     * @return public key
     */
    fun getPublicKey(): String =
            if (!formKey.isNullOrEmpty()) formKey
            else if (accountCode == "sandbox") ADYEN_PUBLIC_KEY_TEST_LEGACY else ADYEN_PUBLIC_KEY_PROD_LEGACY
}
