/*
 * SupplyItem subtype with a tag, a name and an Asset2 list, mapped by Gson.
 */
package app.model2

import com.google.gson.annotations.SerializedName as c_2

data class SupplyWithAssets(
	@c_2("tag") val tag: String,
	@c_2("name") val name: String,
	@c_2("assets") val assets: List<Asset2>,
) : SupplyItem()
