package com.fenbenor.domain.model.yield

/**
 * Root type of the yield entries (Ink and Paper) that groupByKind sorts into displayable groups.
 * Sealed here, beside its subclasses, since a sealed class only admits subclasses of its own
 * package.
 */
sealed class YieldItem
