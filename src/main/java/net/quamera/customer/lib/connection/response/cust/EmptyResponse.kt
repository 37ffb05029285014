/*
 * Adds no fields of its own beyond BaseResponse.
 */
package net.quamera.customer.lib.connection.response.cust

import net.quamera.common.base.networking.response.BaseResponse

class EmptyResponse : BaseResponse()
