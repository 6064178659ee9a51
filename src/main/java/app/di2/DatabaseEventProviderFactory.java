/*
 * Supplies a ReviewStore through DatabaseModule.provideReviewStore, using the AppDatabase its
 * provider returns. get() fetches the database and passes it to the static provideEvents, which
 * rejects a null store with a NullPointerException.
 */
package app.di2;

import accessory.dao.ReviewStore;
import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseEventProviderFactory implements Factory<ReviewStore> {
    private final DatabaseModule module;

    private final Provider<AppDatabase> databaseProvider;

    public DatabaseEventProviderFactory(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        this.module = databaseModule;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseEventProviderFactory create(DatabaseModule databaseModule, Provider<AppDatabase> databaseProvider) {
        return new DatabaseEventProviderFactory(databaseModule, databaseProvider);
    }

    public static ReviewStore provideEvents(DatabaseModule databaseModule, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideReviewStore(database));
    }

    @Override
    public ReviewStore get() {
        // The class holds no store, so each call repeats the database lookup and the module call.
        return provideEvents(this.module, this.databaseProvider.get());
    }
}
