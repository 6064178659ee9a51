package j8

/**
 * inkInfo may be null while the displayable group list is still present.
 */
data class InkFullInformation(val inkInfo: Ink?, val listDisplayableInfo: List<DisplayableInfo>)
