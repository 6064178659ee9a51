package app.favorites

import app.catalog.Favorites
import com.fenbenor.domain.model.productdescription.AssetDocument

/**
 * Content states built here always carry a non-null notification count.
 */
object FavoritesStateCombiner : Function3<Favorites, List<AssetDocument>, Int, FavoritesState> {

    override fun invoke(favorites: Favorites, favoritesSupplies: List<AssetDocument>, notificationNumber: Int) =
        FavoritesState.ofContent(
            favorites,
            favoritesSupplies,
            notificationNumber
        )
}
