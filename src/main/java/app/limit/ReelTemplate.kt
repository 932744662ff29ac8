package app.limit

class ReelTemplate(
    val id: String,
    val template: String,
    val isActive: Boolean
) {
    /**
     * The placeholders are literal, case-sensitive tokens, checked once at construction.
     */
    val hasAppPlaceholder: Boolean = template.contains("[app]")
    val hasSchedulePlaceholder: Boolean = template.contains("[schedule]")
}
