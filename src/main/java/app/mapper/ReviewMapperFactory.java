package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SearchCategoryMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class ReviewMapperFactory implements Factory<SearchCategoryMapper> {
  public ReviewMapperFactory() {
  }

  @Override
  public SearchCategoryMapper get() {
    return new SearchCategoryMapper();
  }

  public static ReviewMapperFactory create() {
    return new ReviewMapperFactory();
  }
}
