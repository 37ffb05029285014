package net.quamera.customer.features.logout.api.interceptor

/**
 * Marker meaning "a 401 on this request must NOT start the client-side logout flow".
 */
interface UnauthorizedLogoutBypass
