/*
 * Click listener that starts the stored AnimatorSet on every click of the view it is attached to.
 */
package app.tv.target;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorStartClickListener implements View.OnClickListener {
    public final int variant;
    public final AnimatorSet animatorSet;

    public AnimatorStartClickListener(AnimatorSet animatorSet, int variant) {
        this.variant = variant;
        this.animatorSet = animatorSet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches start the same set, so variant does not change what a click does.
        switch (this.variant) {
            case 0:
                this.animatorSet.start();
                return;
            default:
                this.animatorSet.start();
                return;
        }
    }
}
