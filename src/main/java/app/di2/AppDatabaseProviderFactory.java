/*
 * Supplies the AppDatabase for injection. It takes a Context from its provider and passes it to
 * DatabaseModule.provideAppDatabase, then rejects a null result. Each store factory in this
 * package takes a Provider<AppDatabase>, the type this class implements.
 */
package app.di2;

import android.content.Context;

import com.fenbenor.data.persistence.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseProviderFactory implements Factory<AppDatabase> {
    private final DatabaseModule module;

    private final Provider<Context> contextProvider;

    public AppDatabaseProviderFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        this.module = databaseModule;
        this.contextProvider = contextProvider;
    }

    public static AppDatabaseProviderFactory create(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        return new AppDatabaseProviderFactory(databaseModule, contextProvider);
    }

    public static AppDatabase provideAppDatabase(DatabaseModule databaseModule, Context context) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so this method never returns a null database.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideAppDatabase(context));
    }

    @Override
    public AppDatabase get() {
        // The Context is fetched on every call, and no database is stored here, so each get() runs
        // the module method again.
        return provideAppDatabase(this.module, this.contextProvider.get());
    }
}
