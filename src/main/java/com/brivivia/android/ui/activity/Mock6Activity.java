/*
 * A single static flag; as a Java boolean it starts false.
 */
package com.brivivia.android.ui.activity;

/**
 * Holds the flag of another mock shell, which this app does not hold; nothing sets it.
 */
public class Mock6Activity {
    public static boolean hideMineExtra;
}
