// Stands in for the app's servers, which can't be reached here: the directory's sign-in page
// (https://directory.id.example/directory/v1/oauth/authorize) and its token API
// (https://directory.example/directory/v1/oauth/token).
package server

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64

internal class Directory(private val store: Store) {

    fun handle(call: Call, segments: List<String>): Reply = when {
        segments == listOf("oauth", "authorize") && call.method == "GET" -> authorizePage(call.query, null)
        segments == listOf("oauth", "authorize") && call.method == "POST" -> signIn(call.form())
        segments == listOf("oauth", "token") && call.method == "POST" -> token(call)
        else -> error(404, "No resource at /directory/v1/" + segments.joinToString("/"), "not_found")
    }

    private fun clientId() = store.data.str("client_id")!!
    private fun redirectUri() = store.data.str("redirect_uri")!!

    /** The sign-in form; [problem] is shown above it after a failed attempt. */
    private fun authorizePage(params: Map<String, String>, problem: String?): Reply {
        if (params["client_id"] != clientId()) return html(page("Sign-in error", "<p class=\"error\">Unknown client.</p>"), 400)
        if (params["redirect_uri"] != redirectUri()) return html(page("Sign-in error", "<p class=\"error\">Unknown redirect address.</p>"), 400)
        val hidden = listOf("client_id", "redirect_uri", "response_type", "scope", "prompt").joinToString("") {
            "<input type=\"hidden\" name=\"$it\" value=\"${escapeHtml(params[it].orEmpty())}\">"
        }
        val body = (if (problem != null) "<p class=\"error\" id=\"error\">${escapeHtml(problem)}</p>" else "") + """
            <form method="post" action="/directory/v1/oauth/authorize">$hidden
              <label>User name <input name="username" id="username" autocomplete="username" value="${escapeHtml(params["username"].orEmpty())}"></label>
              <label>Password <input name="password" id="password" type="password" autocomplete="current-password"></label>
              <button type="submit" name="action" value="sign_in" id="sign_in">Sign in</button>
              <button type="submit" name="action" value="cancel" id="cancel">Cancel</button>
            </form>""".trimIndent()
        return html(page("Sign in", body))
    }

    private fun signIn(form: Map<String, String>): Reply {
        if (form["client_id"] != clientId() || form["redirect_uri"] != redirectUri()) return authorizePage(form, null)
        if (form["action"] == "cancel") return redirect(redirectUri() + "/?error=access_denied")
        val user = store.data.objs("users").firstOrNull { it.str("login") == form["username"]?.trim() || it.str("email") == form["username"]?.trim() }
        if (user == null || user.str("password") != form["password"]) return authorizePage(form, "Wrong user name or password.")
        val code = store.newId("code")
        store.codes[code] = Session(user.str("id")!!, System.currentTimeMillis() + store.data.int("code_ttl_seconds", 60) * 1000L)
        return redirect(redirectUri() + "/?code=" + URLEncoder.encode(code, StandardCharsets.UTF_8))
    }

    /** 302 to the app's address, with a page that also moves there for browsers that keep the POST. */
    private fun redirect(location: String): Reply = html(
        page("Signed in", "<p>Returning to the app…</p><p><a id=\"continue\" href=\"${escapeHtml(location)}\">Continue</a></p>" +
            "<script>window.location.replace(${gson.toJson(location)});</script>"),
        302, mapOf("Location" to location)
    )

    private fun token(call: Call): Reply {
        val basic = call.header("Authorization")?.takeIf { it.startsWith("Basic ") }?.let {
            try { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim()), StandardCharsets.UTF_8) } catch (e: IllegalArgumentException) { null }
        }
        val expected = clientId() + ":" + store.config().str("hp_id_secret")
        if (basic != expected) return error(401, "Invalid client credentials", "invalid_client")
        val form = call.form()
        return when (form["grant_type"]) {
            "authorization_code" -> {
                val code = form["code"].orEmpty()
                val session = store.codes.remove(code)
                when {
                    form["redirect_uri"] != redirectUri() -> error(400, "The redirect address does not match", "invalid_grant")
                    session == null -> error(400, "Invalid authorization code", "invalid_grant")
                    session.expiresAt < System.currentTimeMillis() -> error(400, "The authorization code has expired", "invalid_grant")
                    else -> json(store.issueTokens(session.userId))
                }
            }
            "refresh_token" -> {
                val userId = store.refreshTokens.remove(form["refresh_token"].orEmpty())
                if (userId == null) error(400, "Token expired", "invalid_grant") else json(store.issueTokens(userId))
            }
            else -> error(400, "Unsupported grant type ${form["grant_type"]}", "unsupported_grant_type")
        }
    }

    private fun page(title: String, body: String) =
        "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
            "<title>$title</title>\n<style>body{font-family:sans-serif;margin:2em}label{display:block;margin:1em 0}" +
            "input{display:block;width:100%;padding:.5em}.error{color:#c62828}button{padding:.6em 1.2em;margin-right:1em}</style></head>\n" +
            "<body><h1>$title</h1>\n$body\n</body></html>\n"
}
