/*
 * Keeps a template string with its id and night flag, and records once, at construction, whether
 * it contains "[app]" or "[schedule]".
 */
package app.limit

class ReelTemplate(
    @JvmField val id: String,
    val template: String,
    @JvmField val isNight: Boolean
) {
    @JvmField val hasAppPlaceholder: Boolean = template.contains("[app]")
    @JvmField val hasSchedulePlaceholder: Boolean = template.contains("[schedule]")
}
