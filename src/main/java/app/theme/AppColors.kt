package app.theme

import app.theme.colors.NumericTextStyle

/** The theme's colour local (app.theme.colors.LocalAppColors), for Java readers of this facade. */
@JvmField val LocalAppColors = app.theme.colors.LocalAppColors

val NumberStyle = NumericTextStyle
