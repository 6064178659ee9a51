package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccountMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class AccountMapperFactory implements Factory<AccountMapper> {
  public AccountMapperFactory() {
  }

  @Override
  public AccountMapper get() {
    return new AccountMapper();
  }

  public static AccountMapperFactory create() {
    return new AccountMapperFactory();
  }
}
