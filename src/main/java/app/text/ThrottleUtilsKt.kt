/*
 * Passes the first item on, then drops any others that arrive within the next 500 ms.
 */
package app.text

import io.reactivex.Observable as p_2
import java.util.concurrent.TimeUnit

fun <T> p_2<T>.throttleClicks(): p_2<T> = throttleFirst(500, TimeUnit.MILLISECONDS)

/**
 * Button clicks, throttled like [throttleClicks].
 */
fun <T> p_2<T>.btnThrottle(): p_2<T> = throttleClicks()
