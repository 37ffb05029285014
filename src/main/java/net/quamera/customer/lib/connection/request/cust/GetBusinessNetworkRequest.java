package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.GetBusinessNetworkResponse;

import vj.b_2;

import xj.f_2;
import xj.s_2;

/**
 * Looks up the businesses belonging to a network.
 */
public interface GetBusinessNetworkRequest {
    /**
     * The {name} placeholder is filled from businessNetworkName.
     */
    @f_2("business_network/{name}/")
    b_2<GetBusinessNetworkResponse> get(@s_2("name") String businessNetworkName);
}
