package com.elbetia.app

import android.content.Intent
import app.ui3.settle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The intent the launcher (or a notice, with [extras] such as open_stats set true) starts MainActivity with. */
fun mainIntent(vararg extras: String): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply { extras.forEach { putExtra(it, true) } }

/** Starts MainActivity as the launcher does, with [extras]. */
fun launch(vararg extras: String): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, mainIntent(*extras)).setup().also { settle() }
