// Stand-in for the SFMC SDK (not served): Data Cloud storage errors.
package com.salesforce.marketingcloud.cdp.exceptions

class CorruptDatabaseException(message: String, cause: Throwable? = null) : Exception(message, cause)

class QueueEventConversionException(message: String, val eventId: String? = null, cause: Throwable? = null) : Exception(message, cause)
