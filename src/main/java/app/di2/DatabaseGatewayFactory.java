/*
 * Supplies a TagDao by resolving an AppDatabase and passing it to DatabaseModule.provideTagDao,
 * with a null check on what the module returns.
 */
package app.di2;

import app.data.dao.TagDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.fenbenor.data.persistence.AppDatabase;
import javax.inject.Provider;

public final class DatabaseGatewayFactory implements Factory<TagDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseGatewayFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseGatewayFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseGatewayFactory(module, databaseProvider);
  }

  public static TagDao provideDatabaseGateway(DatabaseModule instance,
      AppDatabase databaseProvider) {
    // A null TagDao from the module becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTagDao(databaseProvider));
  }

  @Override
  public TagDao get() {
    // The database provider is queried on every get(); whether the same AppDatabase comes back
    // depends on that provider, not on this class.
    return provideDatabaseGateway(module, databaseProvider.get());
  }
}
