package downloads;

import app.chat.ChatBotFragment;
import app.chat.ChatBotPresenter;
import app.feedback.AnalyticsTracker;

/**
 * Sets the injected fields of ChatBotFragment, one static method a field, as Dagger's members injector does.
 */
public final class DownloadsFragmentMembersInjector {
  private DownloadsFragmentMembersInjector() {
  }

  public static void injectPresenter(ChatBotFragment instance, ChatBotPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrackerHelper(ChatBotFragment instance, AnalyticsTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }
}
