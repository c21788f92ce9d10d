package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * An animation of a scene root that tells its listeners when it ends. A copy made by clone has no
 * listeners and has not run.
 */
public abstract class Transition implements Cloneable {

    private ArrayList<TransitionListener> listeners = new ArrayList<TransitionListener>();
    private Animator animator;
    private boolean suppressed;
    private boolean finished;

    protected abstract Animator createAnimator(ViewGroup sceneRoot);

    public void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    /**
     * A suppressed transition does not start when played.
     */
    public void setTransitionsSuppressed(ViewGroup sceneRoot, boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void play(ViewGroup sceneRoot) {
        // A finished transition never plays again; clone gives a fresh one.
        if (suppressed || finished) {
            return;
        }
        animator = createAnimator(sceneRoot);
        // Animator.cancel also calls onAnimationEnd, so a cancelled run reaches listeners through
        // here first, and the finish in cancel then returns early.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish(false);
            }
        });
        animator.start();
    }

    public void pause(ViewGroup sceneRoot) {
        if (animator != null) {
            animator.pause();
        }
    }

    /**
     * A transition that never played is still marked finished, so a later play does nothing.
     */
    public void cancel(ViewGroup sceneRoot) {
        if (animator != null) {
            animator.cancel();
        }
        finish(true);
    }

    /**
     * Tells the listeners once that this transition has ended.
     */
    public void finish(boolean cancelled) {
        if (finished) {
            return;
        }
        finished = true;
        // Iterates over a copy, so a listener may add listeners during its callback without a
        // ConcurrentModificationException.
        for (TransitionListener listener : new ArrayList<TransitionListener>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    @Override
    public Transition clone() {
        try {
            // super.clone copies fields shallowly, so suppressed carries over to the copy.
            Transition copy = (Transition) super.clone();
            copy.listeners = new ArrayList<TransitionListener>();
            copy.animator = null;
            copy.finished = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
