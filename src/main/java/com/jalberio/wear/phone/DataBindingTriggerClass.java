package com.jalberio.wear.phone;

import androidx.annotation.Keep;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BindingMethods;

/**
 * A dummy class that triggers data binding compiler to generate necessary classes
 */
@SuppressWarnings("unused")
@VisibleForTesting
@Keep()
@BindingMethods({})
public class DataBindingTriggerClass {
}
