package net.quamera.customer.lib.connection

import okhttp3.Headers

/**
 * One entry per header line, in order, so repeated names stay separate.
 */
internal fun Headers.toConnectionLogHeaders(): List<ConnectionLog.Header> =
    List(size) { index -> ConnectionLog.Header(name(index), value(index)) }
