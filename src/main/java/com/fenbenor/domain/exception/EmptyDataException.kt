/*
 * App error for empty results, with a fixed message and no arguments.
 */
package com.fenbenor.domain.exception

class EmptyDataException : AppException("No data")
