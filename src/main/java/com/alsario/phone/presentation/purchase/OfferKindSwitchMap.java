/*
 * Maps OfferKind ordinals to switch cases: RENT maps to 1 and every other kind stays 0.
 */
package com.alsario.phone.presentation.purchase;

import com.alsario.phone.domain.model.OfferKind;

public abstract class OfferKindSwitchMap {
    public static final int[] $SwitchMap$com$alsario$phone$domain$model$OfferKind;

    static {
        int[] mapping = new int[OfferKind.values().length];
        try {
            mapping[OfferKind.RENT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$alsario$phone$domain$model$OfferKind = mapping;
    }
}
