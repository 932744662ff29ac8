package com.elbetia.app

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui2.settle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The intent the launcher (or a notice, with [extras] such as open_stats set true) starts MainActivity with. */
fun mainIntent(vararg extras: String): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply { extras.forEach { putExtra(it, true) } }

/** Starts MainActivity as the launcher does, with [extras]. */
fun launch(vararg extras: String): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, mainIntent(*extras)).setup().also { settle() }

/** The activity's composed UI, every node of its real semantics tree. */
fun Activity.nodes(): List<SemanticsNode> {
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    val root = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
    return (root as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
}

/** The texts the screen shows, in order. */
fun Activity.texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps the control that shows [text]. */
fun Activity.tap(text: String) {
    nodes().single { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}
