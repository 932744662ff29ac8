package app.ui3

/** The special accesses whose system screen a settings row opens: usage access, or drawing over other apps. */
enum class PermissionKind { USAGE, OVERLAY }
