package app.model2

/**
 * An entry of a supplies tree as sent by the server: either a group holding assets
 * (SupplyWithAssets) or a single asset (Asset2).
 */
sealed class SupplyItem
