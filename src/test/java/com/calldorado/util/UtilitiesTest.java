/*
 * Two Robolectric tests of SDK utilities. One checks how getSystemDebugProperty reads a system
 * property. The other checks that the caller config's no-show list is parsed from JSON stored in
 * shared preferences.
 */
package com.calldorado.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calldorado.CalldoradoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void debugPropertyIsTrueOnlyWhenSetToTrue() {
        // The property is unset at the start of the test, which gives false.
        assertFalse(KUtilsKt.getSystemDebugProperty("debug.calldorado.ads"));
        // An upper-case "TRUE" still gives true, so the value is not matched case-sensitively.
        ShadowSystemProperties.override("debug.calldorado.ads", "TRUE");
        assertTrue(KUtilsKt.getSystemDebugProperty("debug.calldorado.ads"));
    }

    @Test
    public void noShowListComesFromTheStoredJsonAndIsEmptyWithoutIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is stored under noShowList, the list is empty rather than null.
        assertTrue(CalldoradoApplication.getInstance(context).configs.callerConfig().getNoShowList().noShowList.isEmpty());
        // The JSON holds the numbers in a noshowlist array, and commit() stores it synchronously
        // before the next read.
        context.getSharedPreferences("cdo_config_caller", 0).edit().putString("noShowList", "{\"noshowlist\":[\"+451\",\"+452\"]}").commit();
        assertEquals(Arrays.asList("+451", "+452"), CalldoradoApplication.getInstance(context).configs.callerConfig().getNoShowList().noShowList);
    }
}
