package app.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ChatBotMapper: a new one on each get(), from the providers of its constructor arguments.
 */
public final class ChatBotMapperFactory implements Factory<ChatBotMapper> {
  private final Provider<ChatBotActivityMapper> chatBotActivityMapperProvider;

  public ChatBotMapperFactory(Provider<ChatBotActivityMapper> chatBotActivityMapperProvider) {
    this.chatBotActivityMapperProvider = chatBotActivityMapperProvider;
  }

  @Override
  public ChatBotMapper get() {
    return new ChatBotMapper(chatBotActivityMapperProvider.get());
  }

  public static ChatBotMapperFactory create(Provider<ChatBotActivityMapper> chatBotActivityMapperProvider) {
    return new ChatBotMapperFactory(chatBotActivityMapperProvider);
  }
}
