package data.remote;

import io.reactivex.Single;

/**
 * Downloads of documents that need the session's authorization.
 */
public interface TokenRepository {

    /**
     * Downloads the document at the URL into the app files under the title and emits the saved
     * file name, or "" when nothing could be saved.
     */
    Single<String> requestToken(String url, String title);
}
