/*
 * With the "sl" resource qualifier, TranslationHelper must pick the Slovene strings for the
 * default caller name and the loading text.
 */
package com.calldorado.translations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SloveniaTranslationsTest {

    @Test
    @Config(qualifiers = "sl")
    public void sloveneDeviceGetsTheSloveneTexts() {
        TranslationHelper t = TranslationHelper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("Neznani klicatelj", t.defaultCallerName);
        assertEquals("Nalaganje ...", t.loading);
    }
}
