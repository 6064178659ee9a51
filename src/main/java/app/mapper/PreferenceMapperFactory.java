package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for UserMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class PreferenceMapperFactory implements Factory<UserMapper> {
  public PreferenceMapperFactory() {
  }

  @Override
  public UserMapper get() {
    return new UserMapper();
  }

  public static PreferenceMapperFactory create() {
    return new PreferenceMapperFactory();
  }
}
