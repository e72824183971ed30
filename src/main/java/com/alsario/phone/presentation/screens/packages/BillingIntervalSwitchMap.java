/*
 * Builds a table once, at class initialisation, that is indexed by BillingInterval ordinal. Its
 * values are the case numbers 1 to 4 for DAY, WEEK, MONTH and YEAR.
 */
package com.alsario.phone.presentation.screens.packages;

import com.alsario.phone.domain.model.BillingInterval;

// Maps BillingInterval ordinals to switch case numbers
public abstract class BillingIntervalSwitchMap {
    public static final int[] $SwitchMap$com$alsario$phone$domain$model$BillingInterval;

    static {
        // The table is sized from values(), so every ordinal has a slot. Unassigned slots stay 0,
        // which matches no case.
        int[] map = new int[BillingInterval.values().length];
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0. For example, if WEEK were absent, DAY would still map to 1 and MONTH to 3.
        try {
            map[BillingInterval.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BillingInterval.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BillingInterval.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BillingInterval.YEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsario$phone$domain$model$BillingInterval = map;
    }
}
