/*
 * Turns lists of AssetDocument and Supply into JSON strings and back, using the default
 * kotlinx.serialization Json settings. Each method builds the runtime type List<T> by reflection.
 * It then asks the serializers module for a matching serializer and casts it to a typed
 * KSerializer. That unchecked cast is why the class suppresses the warning.
 */
package app.product2

import com.fenbenor.domain.model.productdescription.AssetDocument
import com.fenbenor.domain.model.productdescription.Supply
import kotlin.reflect.KTypeProjection as i_2
import kotlinx.serialization.KSerializer as b_2
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json as a_2
import kotlin.jvm.internal.Reflection as b0_2

@Suppress("UNCHECKED_CAST")
class ProductDescriptionConverters {

    private val json = a_2.Default

    fun decodeAssetDocuments(value: String): List<AssetDocument> {
        // The element type is invariant, as in a declared List<AssetDocument>; serializer(type)
        // throws if no serializer exists for that type.
        val type = b0_2.typeOf(
            List::class.java,
            i_2.invariant(b0_2.typeOf(AssetDocument::class.java))
        )

        // Malformed JSON or missing required fields throw here rather than giving an empty list.
        return json.decodeFromString(
            json.serializersModule.serializer(type) as b_2<List<AssetDocument>>,
            value
        )
    }

    fun encodeAssetDocuments(value: List<AssetDocument>): String {
        val type = b0_2.typeOf(
            List::class.java,
            i_2.invariant(b0_2.typeOf(AssetDocument::class.java))
        )

        return json.encodeToString(
            json.serializersModule.serializer(type) as b_2<List<AssetDocument>>,
            value
        )
    }

    fun decodeSupplies(value: String): List<Supply> {
        val type = b0_2.typeOf(
            List::class.java,
            i_2.invariant(b0_2.typeOf(Supply::class.java))
        )

        return json.decodeFromString(
            json.serializersModule.serializer(type) as b_2<List<Supply>>,
            value
        )
    }

    fun encodeSupplies(value: List<Supply>): String {
        val type = b0_2.typeOf(
            List::class.java,
            i_2.invariant(b0_2.typeOf(Supply::class.java))
        )

        return json.encodeToString(
            json.serializersModule.serializer(type) as b_2<List<Supply>>,
            value
        )
    }

}
