/*
 * Gson-mapped supply group holding display fields and its nested SupplyItem list. The three color
 * fields are nullable, while tag, label, rank and child are declared non-null.
 */
package supply

import app.model2.SupplyItem
import com.google.gson.annotations.SerializedName as JsonKey

data class SupplyWithChild(
    @JsonKey("tag")
    val tag: String,
    @JsonKey("label")
    val label: String,
    @JsonKey("rank")
    val rank: Int,
    @JsonKey("background_color")
    val backgroundColor: String?,
    @JsonKey("primary_hexa_color")
    val primaryHexaColor: String?,
    @JsonKey("secondary_hexa_color")
    val secondaryHexaColor: String?,
    @JsonKey("child")
    val child: List<SupplyItem>
)
