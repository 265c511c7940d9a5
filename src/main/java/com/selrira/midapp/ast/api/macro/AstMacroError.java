package com.selrira.midapp.ast.api.macro;

/** Why a flow failed: its status and the component and function codes where it failed. */
public interface AstMacroError {
}
