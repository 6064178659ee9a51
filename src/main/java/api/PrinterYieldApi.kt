/*
 * Looks up printer, ink and paper data by language, country and SKU, each with one GET that
 * returns a DTO or a list. The placeholder order differs between endpoints, so the @Path names,
 * not argument order, decide where each value lands.
 */
package api

import com.fenbenor.data.net.dto.yield.PaperDetailDTO
import com.fenbenor.data.net.dto.yield.PrinterCompatibleInkDTO
import com.fenbenor.data.net.dto.yield.PrinterDetailDTO
import com.fenbenor.data.net.dto.yield.SupplyDetailDTO
import com.fenbenor.data.net.dto.yield.YieldDTO
import io.reactivex.Single as w_2
import retrofit2.http.GET
import retrofit2.http.Path

interface PrinterYieldApi {

    @GET("printer/{lang}/{country}/{sku}")
    fun getPrinterDetail(@Path("lang")lang: String, @Path("country")country: String, @Path("sku")sku: String): w_2<PrinterDetailDTO>

    /**
     * The search text is placed in the path, so Retrofit URL-encodes it. A slash or space in it is
     * escaped rather than splitting the path.
     */
    @GET("productSearch/{lang}/{country}/name/combined/like/{search}")
    fun searchPrinterYield(@Path("lang")lang: String, @Path("country")country: String, @Path("search")search: String): w_2<List<YieldDTO>>

    /**
     * Here the SKU comes before language and country in the URL, even though the parameters are
     * declared lang, country, sku.
     */
    @GET("supplydescription/{sku}/{lang}/{country}/description")
    fun getInkDescription(@Path("lang")lang: String, @Path("country")country: String, @Path("sku")sku: String): w_2<PrinterCompatibleInkDTO>

    @GET("supply/siblings/{lang}/{country}/{sku}")
    fun getSupplySiblings(@Path("lang")lang: String, @Path("country")country: String, @Path("sku")sku: String): w_2<List<SupplyDetailDTO>>

    @GET("paper/{lang}/{country}/{sku}")
    fun getPaperDetail(@Path("lang")lang: String, @Path("country")country: String, @Path("sku")sku: String): w_2<PaperDetailDTO>

    /**
     * Takes a printer SKU after a printer segment, while getPaperDetail takes a paper SKU on the
     * path without that segment.
     */
    @GET("paper/{lang}/{country}/printer/{sku}")
    fun getPrinterPapers(@Path("lang")lang: String, @Path("country")country: String, @Path("sku")sku: String): w_2<List<PaperDetailDTO>>

}
