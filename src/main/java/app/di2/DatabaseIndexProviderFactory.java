/*
 * Supplies an AlbumStore by calling DatabaseModule.provideAlbumStore with the AppDatabase from its
 * provider. get() resolves the database and uses the static provideIndex, which throws a
 * NullPointerException on a null result.
 */
package app.di2;

import accessory.dao.AlbumStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseIndexProviderFactory implements Factory<AlbumStore> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public DatabaseIndexProviderFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseIndexProviderFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new DatabaseIndexProviderFactory(databaseModule, databaseProvider);
    }

    public static AlbumStore provideIndex(DatabaseModule databaseModule, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideAlbumStore(database));
    }

    @Override
    public AlbumStore get() {
        // No instance is kept, so each call fetches the database again and rebuilds through the
        // module.
        return provideIndex(this.module, this.databaseProvider.get());
    }
}
