package transition;

import android.view.ViewGroup;

import java.util.WeakHashMap;

/**
 * The scene shown on a root. Leaving it runs its exit action while it is still the current one.
 */
public class ModelLoader {

    private static final WeakHashMap<ViewGroup, ModelLoader> currentScenes = new WeakHashMap<ViewGroup, ModelLoader>();

    private final ViewGroup sceneRoot;
    private final Runnable exitAction;

    public ModelLoader(ViewGroup sceneRoot, Runnable exitAction) {
        this.sceneRoot = sceneRoot;
        this.exitAction = exitAction;
    }

    public static ModelLoader getCurrent(ViewGroup sceneRoot) {
        return currentScenes.get(sceneRoot);
    }

    public static void setCurrent(ViewGroup sceneRoot, ModelLoader scene) {
        if (scene == null) {
            currentScenes.remove(sceneRoot);
        } else {
            currentScenes.put(sceneRoot, scene);
        }
    }

    public void exit() {
        if (getCurrent(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }
}
