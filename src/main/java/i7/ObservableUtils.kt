/*
 * Makes app.reactive.ObservableUtils reachable under the name i7.ObservableUtils, adding no code
 * of its own.
 */
package i7

typealias ObservableUtils = app.reactive.ObservableUtils
