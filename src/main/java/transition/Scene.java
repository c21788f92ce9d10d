package transition;

import android.view.ViewGroup;

import java.util.WeakHashMap;

/**
 * The scene shown on a root. Leaving it runs its exit action while it is still the current one.
 */
public class Scene {

    /**
     * Weak keys let a detached root and its scene be collected without an explicit clear.
     */
    private static final WeakHashMap<ViewGroup, Scene> currentScenes = new WeakHashMap<ViewGroup, Scene>();

    private final ViewGroup sceneRoot;
    private final Runnable exitAction;

    public Scene(ViewGroup sceneRoot, Runnable exitAction) {
        this.sceneRoot = sceneRoot;
        this.exitAction = exitAction;
    }

    public static Scene getCurrent(ViewGroup sceneRoot) {
        return currentScenes.get(sceneRoot);
    }

    public static void setCurrent(ViewGroup sceneRoot, Scene scene) {
        if (scene == null) {
            currentScenes.remove(sceneRoot);
        } else {
            currentScenes.put(sceneRoot, scene);
        }
    }

    public void exit() {
        // Once another scene has replaced this one on the same root, its exit action no longer
        // runs; a null action is skipped.
        if (getCurrent(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }
}
