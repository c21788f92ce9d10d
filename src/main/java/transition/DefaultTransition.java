/*
 * A Transition whose animator fades the scene root's alpha from 0 to 1, so the root starts fully
 * transparent when play begins.
 */
package transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades the scene root in.
 */
public class DefaultTransition extends Transition {

    @Override
    protected Animator createAnimator(ViewGroup sceneRoot) {
        return ObjectAnimator.ofFloat(sceneRoot, View.ALPHA, 0f, 1f);
    }
}
