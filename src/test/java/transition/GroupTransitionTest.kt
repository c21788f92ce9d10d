/*
 * Drives GroupTransition on a laid-out root in Robolectric: two requests exit and clear the
 * current scene and queue the root once, and the next pre-draw starts one animation that takes
 * alpha from 0 to 1 and then leaves the running list.
 */
package transition

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.calvolia.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class GroupTransitionTest : RunningApp() {

    @Test
    fun playsOnTheRootsNextPreDrawOnceAndForgetsItWhenItEnds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        // Idling the main looper lets the new content view be laid out, which the last check shows
        // a root needs before it is queued.
        shadowOf(Looper.getMainLooper()).idle()
        var exited = false
        Scene.setCurrent(root, Scene(root) { exited = true })

        GroupTransition.beginDelayedTransition(root, null)
        // A repeat call while the root is still pending adds nothing, so a single transition runs
        // after pre-draw.
        GroupTransition.beginDelayedTransition(root, null)
        assertTrue(exited)
        assertNull(Scene.getCurrent(root))
        assertTrue(GroupTransition.pendingGroups.contains(root))

        root.viewTreeObserver.dispatchOnPreDraw()
        assertFalse(GroupTransition.pendingGroups.contains(root))
        assertEquals(1, GroupTransition.getRunningTransitions()[root]!!.size)
        assertEquals(0f, root.alpha)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, root.alpha)
        assertTrue(GroupTransition.getRunningTransitions()[root]!!.isEmpty())

        // A root not yet laid out gets no transition
        GroupTransition.beginDelayedTransition(FrameLayout(activity), null)
        assertEquals(0, GroupTransition.pendingGroups.size)
    }
}
