/*
 * Callback that reports whether an operation succeeded.
 */
package com.calldorado.migration.legacy;

public interface ResultCallback {
    void onResult(boolean success);
}
