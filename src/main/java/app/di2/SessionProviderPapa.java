/*
 * Supplies an OrderRepository by resolving a Retrofit, a BadgeMapper, a UserMapper and a
 * NetworkChecker and passing them, in that order, to RepositoryModule.provideBadgeRepository. The
 * constructor and create only store references, and no provider is touched until get(). The static
 * provide lets callers supply the four values themselves.
 */
package app.di2;

import retrofit2.Retrofit;
import app.mapper.BadgeMapper;
import app.mapper.UserMapper;
import app.settings.NetworkChecker;
import data.remote.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces OrderRepository through provideBadgeRepository from a Retrofit, two mappers and a
 * NetworkChecker.
 */
public final class SessionProviderPapa implements Factory<OrderRepository> {
  private final RepositoryModule module;

  private final Provider<Retrofit> clientProvider;

  /**
   * Yields the BadgeMapper given to provideBadgeRepository as its second argument.
   */
  private final Provider<BadgeMapper> repositoryProvider;

  /**
   * Yields the UserMapper given as the third argument.
   */
  private final Provider<UserMapper> sessionProvider;

  private final Provider<NetworkChecker> configProvider;

  public SessionProviderPapa(RepositoryModule module, Provider<Retrofit> clientProvider,
      Provider<BadgeMapper> repositoryProvider, Provider<UserMapper> sessionProvider,
      Provider<NetworkChecker> configProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OrderRepository get() {
    // All four providers are resolved in argument order on each call. An unscoped Retrofit
    // provider may build a new Retrofit each time.
    return provide(module, clientProvider.get(), repositoryProvider.get(), sessionProvider.get(), configProvider.get());
  }

  /**
   * Equivalent to the constructor; none of the four providers is called here.
   */
  public static SessionProviderPapa create(RepositoryModule module,
      Provider<Retrofit> clientProvider, Provider<BadgeMapper> repositoryProvider,
      Provider<UserMapper> sessionProvider, Provider<NetworkChecker> configProvider) {
    return new SessionProviderPapa(module, clientProvider, repositoryProvider, sessionProvider, configProvider);
  }

  public static OrderRepository provide(RepositoryModule instance, Retrofit client,
      BadgeMapper repository, UserMapper session, NetworkChecker config) {
    // checkNotNullFromProvides throws a NullPointerException when provideBadgeRepository returns
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBadgeRepository(client, repository, session, config));
  }
}
