package app.parcel

/** The usage-detail page's target: the usage page or the overlay page. */
enum class DismissTarget { USAGE, OVERLAY }
