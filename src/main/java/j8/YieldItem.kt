package j8

/**
 * Root type of the items that groupByKind sorts into displayable groups (Ink and Paper, in the
 * domain model package; a sealed class would only admit subclasses of its own package).
 */
abstract class YieldItem
