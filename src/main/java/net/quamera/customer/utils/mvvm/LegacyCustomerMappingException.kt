package net.quamera.customer.utils.mvvm

/**
 * The message is fixed. RealCacheResolver reports it when a legacy customer can't be mapped.
 */
internal class LegacyCustomerMappingException : RuntimeException("toDomain() returned null for legacy customer")
