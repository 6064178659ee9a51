package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ContactSupportMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class CategoryMapperFactory implements Factory<ContactSupportMapper> {
  public CategoryMapperFactory() {
  }

  @Override
  public ContactSupportMapper get() {
    return new ContactSupportMapper();
  }

  public static CategoryMapperFactory create() {
    return new CategoryMapperFactory();
  }
}
