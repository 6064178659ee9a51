/*
 * App error for lost connectivity, carrying a fixed message and no cause.
 */
package com.fenbenor.domain.exception

class NoConnectedException : AppException("No connection")
