package app.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.textPrimary

/** One page of ListGroupContent's pager: the [index]th of [values], as text. */
@Composable
fun QuotePage(values: ArrayList<*>, theme: AppColors, index: Int) =
    Text(values[index].toString(), color = theme.textPrimary, fontSize = 15.sp)
