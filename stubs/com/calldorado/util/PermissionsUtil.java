package com.calldorado.util;

import android.content.Context;

import com.calldorado.Calldorado;

/** Stand-in for the caller SDK's acceptance check: the EULA was accepted. */
public class PermissionsUtil {
    public static boolean isCalldoradoAccepted(Context context) {
        return Boolean.TRUE.equals(Calldorado.getAcceptedConditions(context).get(Calldorado.Condition.EULA));
    }
}
