package api

/**
 * The device (guest) login of a session is LoginApi; SessionRepository takes it under that name,
 * next to OAuthApi for the sign-in with a directory account.
 */
typealias SessionApi = LoginApi
