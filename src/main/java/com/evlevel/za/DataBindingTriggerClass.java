package com.evlevel.za;

/**
 * Holds no code. It exists only so that data binding generation runs for this module.
 */
public class DataBindingTriggerClass {
    // Dummy class to trigger data binding generation
}
