package net.quamera.customer.utils.mvvm

/**
 * The message is fixed. Because the class is private, only code in this file can create or throw
 * it.
 */
private class LegacyCustomerMappingException : RuntimeException("toDomain() returned null for legacy customer")
