/*
 * App error for an expired token on HTTP 401, with fixed message text.
 */
package com.fenbenor.domain.exception

class TokenExpiredException : AppException("Token expired: HTTP 401")
