/*
 * Holds the adult content gate state as an immutable value: the active profile id, whether an
 * adult PIN is enabled, and whether the gate is unlocked. equals compares all three fields, so two
 * states are equal only when every field matches.
 */
package com.alsario.phone.presentation.screens.browse;

public final class AdultGateState {
    public final int activeProfileId;
    public final boolean adultPinEnabled;
    public final boolean unlocked;

    public AdultGateState(int activeProfileId, boolean adultPinEnabled, boolean unlocked) {
        this.activeProfileId = activeProfileId;
        this.adultPinEnabled = adultPinEnabled;
        this.unlocked = unlocked;
    }

    /**
     * Defaults to profile id 1 with the PIN disabled and the gate locked.
     */
    public AdultGateState() {
        this(1, false, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdultGateState)) {
            return false;
        }
        AdultGateState other = (AdultGateState) o;
        if (activeProfileId != other.activeProfileId) {
            return false;
        }
        if (adultPinEnabled != other.adultPinEnabled) {
            return false;
        }
        return unlocked == other.unlocked;
    }

    @Override
    public int hashCode() {
        // Multiplies the profile id's hash by 31, adds the PIN flag's hash, multiplies by 31 again
        // and adds the unlocked flag's hash, so all three fields feed the result.
        return Boolean.hashCode(unlocked) + (Integer.hashCode(activeProfileId) * 31 + Boolean.hashCode(adultPinEnabled)) * 31;
    }

    @Override
    public String toString() {
        // Produces a string of the form AdultGateState(activeProfileId=1, adultPinEnabled=false,
        // unlocked=false) for the default state.
        return new StringBuilder("AdultGateState(activeProfileId=").append(activeProfileId).append(", adultPinEnabled=").append(adultPinEnabled).append(", unlocked=").append(unlocked).append(")").toString();
    }
}
