// Stands in for the app's servers, which can't be reached here: the support desk's ticket API
// (https://support-desk.example/api/v2/tickets).
package server

import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.util.Base64

internal class Tickets(private val store: Store) {

    private val routes = listOf(
        Route("POST", "tickets") { call, _ -> create(call) },
        Route("GET", "tickets/{id}") { _, p ->
            val ticket = store.tickets.firstOrNull { it.get("id").asString == p["id"] }
            if (ticket == null) error(404, "No ticket ${p["id"]}", "not_found") else json(ticket)
        }
    )

    fun handle(call: Call, segments: List<String>): Reply {
        val expected = "Basic " + Base64.getEncoder().encodeToString(
            store.config().str("freshdesk_authorization").orEmpty().toByteArray(StandardCharsets.UTF_8))
        if (call.header("Authorization") != expected) return error(401, "You have to be logged in to perform this action.", "invalid_credentials")
        return dispatch(routes, call, segments)
    }

    private fun create(call: Call): Reply {
        if (call.header("Content-Type")?.startsWith("application/json") != true) return error(415, "Content-Type must be application/json", "invalid_content_type")
        val body = call.json() as? JsonObject ?: return error(400, "The ticket must be a JSON object", "invalid_json")
        val missing = listOf("subject", "description", "email", "priority", "status", "source").filter { !body.has(it) || body.get(it).isJsonNull } +
            listOf("subject", "email").filter { body.has(it) && !body.get(it).isJsonNull && body.str(it)!!.isBlank() }
        if (missing.isNotEmpty()) return error(400, "Missing or empty fields: " + missing.distinct().joinToString(), "invalid_value")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(body.str("email")!!)) return error(400, "The email address is not valid", "invalid_value")
        val ticket = body.deepCopy()
        ticket.addProperty("id", store.nextNumber())
        ticket.addProperty("created_at", store.isoNow())
        ticket.addProperty("updated_at", store.isoNow())
        store.tickets.add(ticket)
        // No support desk is reached: the new ticket is only added to store.tickets and printed to
        // standard output, with the body as sent and without the added timestamps.
        System.out.println("[stand-in] ticket ${ticket.get("id")}: ${gson.toJson(body)}")
        return json(ticket, 201)
    }
}
