/*
 * Supplies a ContactStore through DatabaseModule.provideContactStore, using the AppDatabase drawn
 * from its provider. The constructor and create keep references only. get() requests the database
 * and delegates to the static provide, which also enforces a non-null result.
 */
package app.di2;

import accessory.dao.ContactStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoProviderFoxtrot implements Factory<ContactStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseDaoProviderFoxtrot(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactStore get() {
    return provide(module, databaseProvider.get());
  }

  public static DatabaseDaoProviderFoxtrot create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseDaoProviderFoxtrot(module, databaseProvider);
  }

  public static ContactStore provide(DatabaseModule instance, AppDatabase database) {
    // A null returned by provideContactStore raises a NullPointerException here, so injection
    // sites never receive a null ContactStore.
    return Preconditions.checkNotNullFromProvides(instance.provideContactStore(database));
  }
}
