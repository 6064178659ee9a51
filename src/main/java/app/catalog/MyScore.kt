/*
 * Pairs one account with its badges; equality compares both fields.
 */
package app.catalog

data class MyScore(val account: Account, val badges: List<Badge>)
