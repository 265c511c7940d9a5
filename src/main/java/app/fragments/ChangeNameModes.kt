/*
 * Reads a ChangeNameFragment's view model: its caller page as an ActivationSource, and the alias's
 * current value.
 */
@file:JvmName("ChangeNameModes")

package app.fragments

import d.a.a.navigation.ActivationSource

fun resolveMode(view: ChangeNameFragment): ActivationSource {
    return ActivationSource.valueOf(view.myViewModel2.callerPage)
}

fun resolveValue(view: ChangeNameFragment): Any? {
    return view.myViewModel2.aliasData.value
}
