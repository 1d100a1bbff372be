/*
 * An AdListener subclass that overrides nothing, so every default behaviour is kept.
 */
package com.landelio.noty.notepad.utils;

import com.google.android.gms.ads.AdListener;

class AdsListener extends AdListener {
}
