/*
 * Supplies a WishlistStore from DatabaseModule.provideWishlistStore, fed with the AppDatabase its
 * provider returns. Nothing is resolved at construction time. Each get() call requests the
 * database and runs the module method through the static provide.
 */
package app.di2;

import accessory.dao.WishlistStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderDelta implements Factory<WishlistStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderDelta(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WishlistStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderDelta create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderDelta(module, databaseProvider);
  }

  public static WishlistStore provide(DatabaseModule instance, AppDatabase database) {
    // If provideWishlistStore returns null, this throws a NullPointerException instead of passing
    // null to whatever injects a WishlistStore.
    return Preconditions.checkNotNullFromProvides(instance.provideWishlistStore(database));
  }
}
