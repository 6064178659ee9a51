package data.remote;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * Items of one type stored under a string key.
 */
public interface GenericRepository<T> {

    Completable deleteById(String id);

    /** The item stored under the key; empty when there is none. */
    Maybe<T> observeItem(String id);

    /** Stores the item under the key, replacing any earlier one. */
    Completable saveItem(T item, String id);
}
