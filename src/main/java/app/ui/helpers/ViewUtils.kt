/*
 * Small top-level helpers that Java code reaches through the ViewUtils class name, with other
 * files allowed to add to the same class. Many append to a caller's StringBuilder and return the
 * builder's whole content, earlier text included. The others read resource strings behind null
 * checks, tint or set a ProgressBar, and hand a logout model to an AuthCallback.
 */
@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package app.ui.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.action.FlowAction
import app.auth.callback.AuthCallback
import app.item.ItemInfo
import app.sdk.model.DoLogoutSdkModel
import kotlin.jvm.internal.DefaultConstructorMarker
import org.xmlpull.v1.XmlPullParser

/**
 * Scales the distance of x from y and shifts it: x=10, y=4, scaleY=2, locY=1 gives 2*6+1 = 13.
 */
fun scaleOffset(x: Float, y: Float, scaleY: Float, locY: Float): Float {
    return scaleY * (x - y) + locY
}

/**
 * A null index becomes the text "null", so it counts as 4: null with offset 2 gives 6.
 */
fun lengthWithOffset(index: String?, offset: Int): Int {
    return index.toString().length + offset
}

/**
 * An unknown id makes getString throw before the check; a failed check throws
 * IllegalStateException with part as its message.
 */
fun getResourceString(c: Context, strID: Int, part: String): String {
    val someString = c.resources.getString(strID)
    checkNotNull(someString) { part }
    return someString
}

/**
 * The context is checked first, with part as the message, then the string, with mustReturn.
 */
fun getResourceStringChecked(c: Context?, part: String, strID: Int, mustReturn: String): String {
    checkNotNull(c) { part }
    val someString = c.resources.getString(strID)
    checkNotNull(someString) { mustReturn }
    return someString
}

fun appendRecyclerInfo(recyclerView: RecyclerView, sb: StringBuilder): String {
    sb.append(" " + recyclerView + ", adapter:" + recyclerView.adapter + ", layout:" + recyclerView.layoutManager + ", context:" + recyclerView.context)
    return sb.toString()
}

fun appendWithSeparator(info: ItemInfo, sb: StringBuilder, separator: String): String {
    sb.append(info.label())
    sb.append(separator)
    sb.append(info.value())
    return sb.toString()
}

/**
 * The simple name is written twice: String with ":" and ";" gives "String:String;".
 */
fun appendSimpleNames(type: Class<*>, sb: StringBuilder, prefix: String, delimiter: String): String {
    sb.append(type.simpleName)
    sb.append(prefix)
    sb.append(type.simpleName)
    sb.append(delimiter)
    return sb.toString()
}

fun concatFragment(message: String, subTag: Fragment, tag: String): String {
    return message + subTag + tag
}

/**
 * A null b is appended as "null".
 */
fun concatObject(a: String, b: Any?): String {
    return a + b
}

fun concatTriple(sb: String, message: String, tag: String): String {
    return sb + message + tag
}

fun appendPair(sb: StringBuilder, message: String, tag: String): String {
    sb.append(message)
    sb.append(tag)
    return sb.toString()
}

/**
 * The parser's description of its current position goes before the message.
 */
fun appendParserPosition(parser: XmlPullParser, depth: StringBuilder, message: String): String {
    depth.append(parser.positionDescription)
    depth.append(message)
    return depth.toString()
}

fun newBuilder(tagamnt: String): StringBuilder {
    return StringBuilder().append(tagamnt)
}

/**
 * The int tag is appended in decimal between the two strings.
 */
fun buildStringBuilder(message: String, tag: Int, logTag: String): StringBuilder {
    return StringBuilder().append(message).append(tag).append(logTag)
}

/**
 * progressStyle is resolved as a colour resource, and the single colour tints the progress
 * drawable in every state.
 */
fun tintProgressBar(context: Context, progressStyle: Int, progressBar: ProgressBar) {
    progressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, progressStyle))
}

/**
 * r is checked first with message i, then progress with ramq; only after both checks is the value
 * assigned.
 */
fun setProgressChecked(r: ProgressBar?, i: String, progress: Int?, ramq: String) {
    checkNotNull(r) { i }
    checkNotNull(progress) { ramq }
    r.progress = progress
}

// Bit 1 of the int asks for the model's default reason, as its default-arguments constructor does.
fun postCallback(action: FlowAction?, resId: Int, marker: DefaultConstructorMarker?, cb: AuthCallback) {
    // When bit 1 is clear, action must be non-null or the assertion throws: resId 3 takes the
    // default model, resId 2 needs an action.
    cb.showDialog(if (resId and 1 != 0) DoLogoutSdkModel() else DoLogoutSdkModel(action!!))
}

/**
 * The whole builder content, earlier text included, is logged at debug level under tag.
 */
fun logFragment(sb: StringBuilder, fragment: Fragment, tag: String) {
    sb.append(fragment)
    Log.d(tag, sb.toString())
}

fun concatInt(a: String, b: Int): String {
    return a + b
}

/**
 * The name the Java observers call postCallback by: the default-arguments form of a call with
 * only the callback (null action and mask 1, so the logout takes the model's default reason).
 */
@JvmName("postCallback\$default")
fun postCallbackDefault(action: FlowAction?, resId: Int, marker: DefaultConstructorMarker?, cb: AuthCallback) =
    postCallback(action, resId, marker, cb)

/** getResourceStringChecked in the argument order its Java callers write under this name. */
fun getResourceString(c: Context?, part: String, strID: Int, mustReturn: String): String =
    getResourceStringChecked(c, part, strID, mustReturn)
