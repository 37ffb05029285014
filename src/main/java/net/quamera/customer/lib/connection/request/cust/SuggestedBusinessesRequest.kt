package net.quamera.customer.lib.connection.request.cust

import b30.f_2
import b30.t_2

import net.quamera.customer.lib.connection.response.cust.SuggestedBusinessesResponse
import net.quamera.customer.lib.data.cust.Gender

import z20.b_2

interface SuggestedBusinessesRequest {

    /**
     * Category ids travel as one string. A null locationGeo sends no location.
     */
    @f_2("my_quamera/recommended_new/")
    fun get(
        @t_2("gender") gender: Gender,
        @t_2("categories_ids") categoryIds: String,
        @t_2("location_geo") locationGeo: String?
    ): b_2<SuggestedBusinessesResponse>
}
