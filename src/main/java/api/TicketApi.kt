/*
 * Posts a SendTicketDTO with caller-supplied Content-Type and Authorization headers, and returns
 * the raw response body.
 */
package api

import app.dto.SendTicketDTO
import io.reactivex.Single as w_2
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TicketApi {

    @POST("tickets")
    fun createTicket(@Header("Content-Type") contentType: String,
                     @Header("Authorization") token: String,
                     @Body sendTicketDTO: SendTicketDTO): w_2<ResponseBody>

}
