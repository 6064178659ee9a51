/*
 * Supplies a TagStore by handing the AppDatabase from its provider to
 * DatabaseModule.provideTagStore. get() resolves the database and calls the static provideCache,
 * which throws a NullPointerException if the module returns null.
 */
package app.di2;

import accessory.dao.TagStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseCacheProviderFactory implements Factory<TagStore> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public DatabaseCacheProviderFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseCacheProviderFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new DatabaseCacheProviderFactory(databaseModule, databaseProvider);
    }

    public static TagStore provideCache(DatabaseModule databaseModule, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideTagStore(database));
    }

    @Override
    public TagStore get() {
        // Nothing is cached, so every call fetches the database and runs the module method anew.
        return provideCache(this.module, this.databaseProvider.get());
    }
}
