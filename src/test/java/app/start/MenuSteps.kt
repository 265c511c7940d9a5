package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The menu and settings jobs' steps (activation and restart are LoginSteps'): taps by label. */

/** The shown view labelled [text]. */
fun AppDriver.labelled(text: String): View =
    findLabel(shown(), text) ?: throw AssertionError("no \"$text\" among ${texts()}")

private fun findLabel(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findLabel(view.getChildAt(i), text)?.let { return it }
    return null
}

fun AppDriver.tapLabel(text: String): AppDriver {
    labelled(text).performClick()
    return settle()
}
