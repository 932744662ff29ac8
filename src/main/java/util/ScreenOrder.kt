package util

import app.ui3.Screen

/** Where a page stands: a move to a higher one slides forward, to a lower one back. */
fun screenOrder(screen: Screen): Int = screen.ordinal
