/*
 * Runs a transition on a view group the next time the group draws. beginDelayedTransition marks
 * the group pending, cancels transitions already recorded for it, suppresses a clone of the
 * transition, exits the current scene and registers a TransitionStarter. On the next pre-draw the
 * starter records the clone in the per-thread running map, pauses the earlier ones and plays it.
 * If the group detaches first, the starter pauses the running transitions and finishes the clone.
 * pendingGroups is shared static state that refuses a group a second request until the first has
 * started or been dropped.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GroupTransition {

    private static Transition defaultTransition = new DefaultTransition();
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();
    static ArrayList<ViewGroup> pendingGroups = new ArrayList<ViewGroup>();

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition)
    {
        // A group that is already pending or not yet laid out is ignored, so a second call before
        // the next frame drops its transition.
        if (!pendingGroups.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            pendingGroups.add(sceneRoot);

            // if transition is null then use a default one
            if (transition == null) {
                transition = defaultTransition;
            }

            // Listeners and playback go to the clone, which leaves the caller's transition, or the
            // shared default, unchanged for later calls.
            Transition copiedTransition = transition.clone();

            // Prepare the group for the new transition
            runSceneChange(sceneRoot, copiedTransition);
            Scene.setCurrent(sceneRoot, null);
            addTransitionListeners(sceneRoot, copiedTransition);
        }
    }

    /**
     * Each thread holds its map only through a weak reference, so the map may be collected; a
     * fresh empty map then replaces it here.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitionsRef = runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> transitionsMap = null;
        if (runningTransitionsRef != null) {
            transitionsMap = runningTransitionsRef.get();
        }

        if (transitionsMap == null) {
            transitionsMap = new ArrayMap<ViewGroup, ArrayList<Transition>>();
            runningTransitionsRef = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitionsMap);
            runningTransitions.set(runningTransitionsRef);
        }
        return transitionsMap;
    }

    private static void addTransitionListeners(ViewGroup sceneRoot, Transition transition) {
        if (transition == null || sceneRoot == null)
            return;

        TransitionStarter starter = new TransitionStarter(transition, sceneRoot);
        sceneRoot.addOnAttachStateChangeListener(starter);
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);
    }

    private static void runSceneChange(ViewGroup sceneRoot, Transition transition) {

        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();

        ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
        if (currentTransitions != null && currentTransitions.size() > 0) {
            for (Transition t : currentTransitions) {
                t.cancel(sceneRoot);
            }
        }

        if (transition != null) {
            // Suppression is lifted in onPreDraw just before play, so between the request and the
            // next frame the transition stays suppressed.
            transition.setTransitionsSuppressed(sceneRoot, true);
        }

        Scene scene = Scene.getCurrent(sceneRoot);
        if (scene != null) {
            scene.exit();
        }
    }

    /**
     * Whichever callback fires first removes both listeners, so each starter acts at most once.
     */
    private static class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener{

        Transition transition;
        ViewGroup sceneRoot;

        TransitionStarter(Transition transition, ViewGroup sceneRoot){
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        private void  removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {

            removeListeners();

            // If the group is no longer pending, for example because the detach path removed it,
            // the starter only lets the frame draw; returning true never cancels it.
            if (!pendingGroups.remove(sceneRoot))
                return true;

            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions
                    = getRunningTransitions();

            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;

            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();

                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Copy of the transitions that were already running
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);

            }

            currentTransitions.add(transition);

            // Once this transition is complete, remove it from the list for this
            // scene
            transition.addListener(new TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> previousTransitions =
                            runningTransitions.get(sceneRoot);
                    previousTransitions.remove(transition);
                }
            });

            transition.setTransitionsSuppressed(sceneRoot, false);

            if (previousRunningTransitions != null) {
                // pause the transitions that were already running
                for (Transition running : previousRunningTransitions) {
                    running.pause(sceneRoot);
                }
            }

            // start this transition
            transition.play(sceneRoot);

            return true;
        }

    @Override
    public void onViewAttachedToWindow(View view) {

        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            removeListeners();

            // Taking the group out of pendingGroups lets a later beginDelayedTransition on it be
            // accepted again.
            pendingGroups.remove(sceneRoot);

            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions
                    = getRunningTransitions();

            // if this view is getting detached
            // then pause the transitions running on it
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition t : currentTransitions) {
                    t.pause(sceneRoot);
                }
            }

            // The clone never played on this path, so it is finished here instead.
            transition.finish(true);
        }

    }
}
