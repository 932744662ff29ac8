package app.parcel

/** Which permission's details a screen shows: usage access or drawing over other apps. */
enum class DismissTarget { USAGE, OVERLAY }
