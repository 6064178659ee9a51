/*
 * App error for storage failures, carrying a fixed message and no cause.
 */
package com.fenbenor.domain.exception

class PersistenceException : AppException("Data persistence error occurred")
