package app.product2

import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.domain.model.productdescription.Supply
import eg.i_2
import lg.b_2
import lg.j_2
import qg.a_2
import yf.b0_2

/**
 * The element type is known only at run time, so the casts in all four methods are unchecked.
 */
@Suppress("UNCHECKED_CAST")
class ProductDescriptionConverters {

    private val json = a_2.b

    fun decodeAssetDocuments(value: String): List<AssetDocument> {
        // The decode and encode methods for one element type build the same list type.
        val type = b0_2.j(
            List::class.java,
            i_2.c.a(b0_2.i(AssetDocument::class.java))
        )

        return json.b(
            j_2.b(json.a(), type) as b_2<List<AssetDocument>>,
            value
        )
    }

    fun encodeAssetDocuments(value: List<AssetDocument>): String {
        val type = b0_2.j(
            List::class.java,
            i_2.c.a(b0_2.i(AssetDocument::class.java))
        )

        return json.c(
            j_2.b(json.a(), type) as b_2<List<AssetDocument>>,
            value
        )
    }

    fun decodeSupplies(value: String): List<Supply> {
        val type = b0_2.j(
            List::class.java,
            i_2.c.a(b0_2.i(Supply::class.java))
        )

        return json.b(
            j_2.b(json.a(), type) as b_2<List<Supply>>,
            value
        )
    }

    fun encodeSupplies(value: List<Supply>): String {
        val type = b0_2.j(
            List::class.java,
            i_2.c.a(b0_2.i(Supply::class.java))
        )

        return json.c(
            j_2.b(json.a(), type) as b_2<List<Supply>>,
            value
        )
    }

}
