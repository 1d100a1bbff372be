package com.calldorado.util

// Reads a system property through reflection, as SystemProperties is a hidden API.
fun getSystemDebugProperty(key: String): Boolean {
    var debugProp: String? = null
    try {
        val mSystemProperties =
            Class.forName("android.os.SystemProperties")
        val getter =
            mSystemProperties.getMethod("get", String::class.java)
        // Any lookup or invoke failure leaves debugProp null, which parseBoolean turns into false;
        // only "true", ignoring case, gives true.
        debugProp = getter.invoke(null, key) as String
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return java.lang.Boolean.parseBoolean(debugProp)
}
