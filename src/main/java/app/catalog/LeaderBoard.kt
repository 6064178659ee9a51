/*
 * Pairs one account with its users; equality compares both fields.
 */
package app.catalog

data class LeaderBoard(val account: Account, val users: List<User>)
