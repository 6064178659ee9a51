package favoriteproducts;

import favorites.FavoritesPresenter;
import favorites.FavoritesProductsFragment;

/**
 * Sets the injected fields of FavoritesProductsFragment, one static method a field, as Dagger's members injector does.
 */
public final class FavoriteProductsFragmentMembersInjector {
  private FavoriteProductsFragmentMembersInjector() {
  }

  public static void injectPresenter(FavoritesProductsFragment instance, FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }
}
