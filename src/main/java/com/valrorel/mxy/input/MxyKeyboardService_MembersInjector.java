/*
 * Dagger members injector that sets the keyboard service's two fields, repository and
 * chatPopularityRepository, from their providers. injectMembers asks each provider once per call
 * and writes the results through the static inject methods. These are plain assignments, so a
 * second call replaces both fields with whatever the providers return at that time.
 */
package com.valrorel.mxy.input;

import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MxyKeyboardService_MembersInjector implements MembersInjector<MxyKeyboardService> {
  private final Provider<KeyBoardRepository> repositoryProvider;

  private final Provider<ChatPopularityRepository> chatPopularityRepositoryProvider;

  public MxyKeyboardService_MembersInjector(Provider<KeyBoardRepository> repositoryProvider,
      Provider<ChatPopularityRepository> chatPopularityRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.chatPopularityRepositoryProvider = chatPopularityRepositoryProvider;
  }

  public static MembersInjector<MxyKeyboardService> create(
      Provider<KeyBoardRepository> repositoryProvider,
      Provider<ChatPopularityRepository> chatPopularityRepositoryProvider) {
    return new MxyKeyboardService_MembersInjector(repositoryProvider, chatPopularityRepositoryProvider);
  }

  @Override
  public void injectMembers(MxyKeyboardService instance) {
    // Fields are set in declaration order: repository first, then chatPopularityRepository.
    injectRepository(instance, repositoryProvider.get());
    injectChatPopularityRepository(instance, chatPopularityRepositoryProvider.get());
  }

  /**
   * Static so the component can inject without building this class. The target field must be
   * non-private for this assignment to compile.
   */
  public static void injectRepository(MxyKeyboardService instance,
      KeyBoardRepository repository) {
    instance.repository = repository;
  }

  public static void injectChatPopularityRepository(MxyKeyboardService instance,
      ChatPopularityRepository chatPopularityRepository) {
    // Like injectRepository, this assigns the field directly, so the field must not be private.
    // Whatever value is passed, null included, is stored as it is.
    instance.chatPopularityRepository = chatPopularityRepository;
  }
}
