package core

/** What reconciling after sign-in does with the account's cloud copy. */
enum class SyncAction { UPLOAD, DEFER, IMPORT }
