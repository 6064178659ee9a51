/*
 * App error for an HTTP 404 response, with a fixed parameterless message.
 */
package com.fenbenor.domain.exception

class NoResultFind404Exception : AppException("No result find: HTTP 404")
