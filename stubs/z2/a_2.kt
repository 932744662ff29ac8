// Stands for the app's palette as R8 named it (fields by declaration order: l sheet, p subText): app.theme.colors.AppColors.
package z2

typealias a_2 = app.theme.colors.AppColors
