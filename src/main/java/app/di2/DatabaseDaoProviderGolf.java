/*
 * Supplies a CouponStore by passing an AppDatabase from its provider to
 * DatabaseModule.provideCouponStore. get() resolves the database each time it runs and hands it to
 * the static provide, which callers holding a database can use directly.
 */
package app.di2;

import accessory.dao.CouponStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderGolf implements Factory<CouponStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderGolf(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CouponStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderGolf create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderGolf(module, databaseProvider);
  }

  public static CouponStore provide(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if provideCouponStore returns null,
    // so get() yields a CouponStore or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponStore(database));
  }
}
