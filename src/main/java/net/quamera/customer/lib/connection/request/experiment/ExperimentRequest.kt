package net.quamera.customer.lib.connection.request.experiment

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.experiment.ExperimentResponse
import net.quamera.customer.lib.data.ExperimentUserIdentification

/**
 * Sent to the UTILS microservice. The enum fills the last path segment, giving for example
 * experiment/{name}/variant_for_user_or_fingerprint/.
 */
@Microservice(microserviceType = MicroserviceType.UTILS)
interface ExperimentRequest {

    /**
     * @param experimentName name of the experiment
     * @param userIdentification way of identifying the user the variant is served for
     *
     * @return [ExperimentResponse] containing the variant of the experiment.
     */
    @GET("experiment/{experiment_name}/{user_identification}/")
    fun get(
        @Path("experiment_name") experimentName: String,
        @Path("user_identification") userIdentification: ExperimentUserIdentification
    ): Call<ExperimentResponse>

}
