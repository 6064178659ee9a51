package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ChatBotActivityMapper: a new one on each get(), from the constructor that takes nothing.
 */
public final class MessageMapperFactory implements Factory<ChatBotActivityMapper> {
  public MessageMapperFactory() {
  }

  @Override
  public ChatBotActivityMapper get() {
    return new ChatBotActivityMapper();
  }

  public static MessageMapperFactory create() {
    return new MessageMapperFactory();
  }
}
