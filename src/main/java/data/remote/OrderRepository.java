package data.remote;

import java.util.Date;
import java.util.List;

import app.catalog.Badge;
import app.catalog.MyTeam;
import app.catalog.User;
import io.reactivex.Single;

/**
 * Challenges: the user's team, the leaderboard, the badges, and the events that earn badges.
 */
public interface OrderRepository {

    Single<MyTeam> fetchSummary();

    /** One page of the leaderboard. */
    Single<List<User>> getUsers(int page);

    /** Same as {@link #getUsers(int)}. */
    Single<List<User>> fetchHistoryPage(int page);

    /** All badges of the user. */
    Single<List<Badge>> fetchAllOrders();

    /** Sends a badge event and emits the badges it earned. */
    Single<List<Badge>> trackEvent(String name, String value, Date sentAt);

    /** Same as {@link #trackEvent(String, String, Date)}. */
    Single<List<Badge>> fetchOrdersBetween(String name, String value, Date sentAt);

    boolean isConnected();
}
