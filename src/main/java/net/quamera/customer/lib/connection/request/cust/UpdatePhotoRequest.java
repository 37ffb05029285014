package net.quamera.customer.lib.connection.request.cust;

import jn.b_2;

import ln.l_2;
import ln.p_2;
import ln.q_2;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

import ok.y_2;

public interface UpdatePhotoRequest {
    /**
     * Uses the same path as DeletePhotoRequest. The photo goes as a single y_2.c_2 value.
     */
    @l_2
    @p_2("me/photo/")
	b_2<EmptyResponse> put(@q_2 y_2.c_2 photo);
}
