/*
 * Builds ServerSpecification values for the production server and a test server whose address can
 * be overridden. Neither is editable or local; only the test one is flagged as dev.
 */
package net.quamera.customer.lib.connection

object ServerFactory {

    const val SERVER_NAME_PROD = "Production"
    private const val SERVER_NAME_TEST = "android"

    private const val API_PROD = "https://prod.example"
    private const val API_TEST = "https://e2e-test.example"

    private const val KEY_PROD = "KEY_PROD_PLACEHOLDER"
    const val KEY_DEV = "KEY_DEV_PLACEHOLDER"

    @JvmField
    var TEST_API_COUNTRY = "pl"

    /**
     * The getter builds a new instance on each access.
     */
    @JvmStatic
    val production: ServerSpecification
        get() = ServerSpecification(SERVER_NAME_PROD, API_PROD, KEY_PROD, false, false, false)

    @JvmStatic
    @JvmOverloads
    fun getTestEnv(serverAddress: String? = null): ServerSpecification =
        ServerSpecification(
            SERVER_NAME_TEST,
            if (!serverAddress.isNullOrEmpty()) {
                serverAddress
            } else {
                API_TEST
            },
            KEY_DEV,
            false,
            true,
            false
        )
}
