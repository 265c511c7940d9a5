/*
 * Top-level helpers, compiled into the multifile class ViewUtils, that write to a Logger by
 * chaining begin with appended codes and an enum, plus a plain string join.
 */
@file:JvmName("ViewUtils")
@file:JvmMultifileClass

package app.ui.helpers

import app.activation.Logger
import com.selrira.midapp.ast.api.enums.AstDeviceType

/**
 * Unlike sendDeviceCommand, this leaves the chain without endLine and returns it, so the caller
 * can append more.
 */
fun applyDeviceConfig(session: Logger, deviceIdentifier: String, devicePart1: Int, deviceType: AstDeviceType, devicePart2: Int): Logger {
    return session.begin(deviceIdentifier).appendCode(devicePart1).appendEnum(deviceType).appendCode(devicePart2)
}

fun concatPair(sb: String, message: String): String {
    return sb + message
}

fun sendDeviceCommand(session: Logger, commandName: String, type: Int) {
    session.begin(commandName).appendCode(type).endLine()
}
