package app.di2;

import com.fenbenor.data.persistence.AppDatabase;
import accessory.dao.CartStore;
import cd.b_2;
import cd.d_2;
import lf.a_2;

/**
 * Produces the CartStore through DatabaseModule.provideCartStore. The AppDatabase is resolved
 * again on each get(), and nothing is cached here.
 */
public final class DatabaseServiceFactory implements b_2<CartStore> {
  private final DatabaseModule module;

  private final a_2<AppDatabase> databaseProvider;

  public DatabaseServiceFactory(DatabaseModule module, a_2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceFactory create(DatabaseModule module,
      a_2<AppDatabase> databaseProvider) {
    return new DatabaseServiceFactory(module, databaseProvider);
  }

  /**
   * The databaseProvider parameter is the resolved AppDatabase instance, not its provider.
   */
  public static CartStore provideDatabaseService(DatabaseModule instance,
      AppDatabase databaseProvider) {
    return d_2.d(instance.provideCartStore(databaseProvider));
  }

  @Override
  public CartStore get() {
    return provideDatabaseService(module, databaseProvider.get());
  }
}
