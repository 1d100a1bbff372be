/*
 * Serializable holder for one public flag, mustRate, with no other state.
 */
package com.landelio.noty.notepad.models;

import java.io.Serializable;

public class ConfInit implements Serializable {

    public boolean mustRate;
}
