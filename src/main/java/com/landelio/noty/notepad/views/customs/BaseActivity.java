/*
 * An empty AppCompatActivity subclass; its subclasses behave as plain AppCompatActivity.
 */
package com.landelio.noty.notepad.views.customs;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
