/*
 * Sealed unchecked base for app errors, so a when can match every subtype.
 */
package com.fenbenor.domain.exception

sealed class AppException(message: String) : RuntimeException(message)
