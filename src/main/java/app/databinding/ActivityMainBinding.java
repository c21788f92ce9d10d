/*
 * Holds typed references to the views of the activity_main layout, whose root must be a
 * DrawerLayout. Each inflate overload creates the layout without attaching it, adds it to a parent
 * when asked, and passes it to bind. bind looks up each required child by ID and fails at once if
 * one is absent. The root itself is reused as the drawerLayout field, so getRoot() and
 * drawerLayout return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gifgoodmorningstickers.R;
import com.tbuonomo.morphbottomnavigation.MorphBottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MorphBottomNavigationView bnNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout llMainLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull MorphBottomNavigationView bnNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout llMainLayout) {
    this.rootView = rootView;
    this.bnNavigation = bnNavigation;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.llMainLayout = llMainLayout;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added with addView afterwards, so bind runs on the new
    // root itself and not on the parent that inflate returns when it attaches. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails and control breaks out of the
    // labelled block, the exception below names exactly that missing view.
    int id;
    missingId: {
      id = R.id.bnNavigation;
      MorphBottomNavigationView bnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnNavigation == null) {
        break missingId;
      }

      // No lookup is needed because the root view is the drawer; a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      RelativeLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bnNavigation, drawerLayout,
          fragmentContainer, llMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
