/*
 * Wraps one EPGProgram as a no-argument function whose invoke reads the program's progress at call
 * time, not when the wrapper is built.
 */
package com.alsario.phone.presentation.screens.livetv;

import com.alsario.phone.domain.model.EPGProgram;

import kotlin.jvm.functions.Function0;

public final class ProgramProgressSupplier implements Function0 {
    /**
     * Chooses the switch branch in invoke; any value other than 0 takes the default branch.
     */
    public final int variant;
    public final EPGProgram program;

    public ProgramProgressSupplier(EPGProgram ePGProgram, int variant) {
        this.variant = variant;
        this.program = ePGProgram;
    }

    @Override
    public final Object invoke() {
        // Both variants read the program's current progress.
        switch (this.variant) {
            case 0:
                return this.program.getProgress();
            default:
                return this.program.getProgress();
        }
    }
}
