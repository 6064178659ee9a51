package j8

/**
 * Root type of the items that groupByKind sorts into displayable groups.
 */
sealed class YieldItem
