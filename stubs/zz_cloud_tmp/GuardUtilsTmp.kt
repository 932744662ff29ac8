// TEMPORARY: the two GuardUtils members that Health's guard workers call, which the guard issue (12, branch guard-full)
// writes; here so that Health.kt, and with it the cloud's Backup worker, can join first. Members win over these
// extensions, so they go quiet once the guard lands: delete this folder then.
package com.elbetia.app.service

import android.content.Context
import app.account.sync.GuardUtils

fun GuardUtils.isBlockingActive(ctx: Context): Boolean = false

fun GuardUtils.startGuard(ctx: Context) {}
