/*
 * Supplies a PhotoStore by passing the AppDatabase from its provider to
 * DatabaseModule.providePhotoStore. get() fetches the database and delegates to the static
 * provideCacheIndex, which turns a null store into a NullPointerException.
 */
package app.di2;

import accessory.dao.PhotoStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseCacheIndexProviderFactory implements Factory<PhotoStore> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public DatabaseCacheIndexProviderFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseCacheIndexProviderFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new DatabaseCacheIndexProviderFactory(databaseModule, databaseProvider);
    }

    public static PhotoStore provideCacheIndex(DatabaseModule databaseModule, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.providePhotoStore(database));
    }

    @Override
    public PhotoStore get() {
        // No store is kept here, so each call asks the database provider again and rebuilds
        // through the module.
        return provideCacheIndex(this.module, this.databaseProvider.get());
    }
}
