/*
 * Fetches the colour list for one language as a single RxJava emission.
 */
package api

import com.fenbenor.data.net.dto.yield.ColorDTO
import io.reactivex.Single as w_2
import retrofit2.http.GET
import retrofit2.http.Path

interface ColorApi {
    @GET("prod/colours/{lang}")
    fun getColours(@Path("lang") lang: String): w_2<List<ColorDTO>>
}
