package data.remote;

import java.io.File;

import app.catalog.Account;
import app.catalog.QualificationForm;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Account of the signed-in user: read and updated on the server, kept in the local store.
 */
public interface AccountRepository {

    /** Replaces the stored account by the given one. */
    Completable updateAccount(Account account);

    /** Same as {@link #updateAccount(Account)}. */
    Completable saveAccount(Account account);

    /** Sends the qualification form and emits the account the server answers with. */
    Single<Account> signUp(QualificationForm qualificationForm);

    /** Sends the private-for-challenge flag and emits the updated account. */
    Single<Account> fetchAccount(boolean isPrivate);

    Completable logout();

    Single<Account> uploadAvatar(File file);

    Single<String> getSessionToken();

    /** The account as the server has it. */
    Single<Account> getAccount();

    /** The stored account; empty when none is stored. */
    Maybe<Account> observeAccount();

    /** Same as {@link #observeAccount()}. */
    Maybe<Account> getStoredAccount();

    boolean isConnected();
}
