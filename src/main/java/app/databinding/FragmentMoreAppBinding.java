/*
 * Binds the fragment_more_app layout, a ConstraintLayout root with a FrameLayout and a
 * RecyclerView. inflate creates the tree and calls bind. bind checks both children by ID and
 * exposes the root twice: privately through getRoot() and publicly as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gifgoodmorningstickers.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMoreAppBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer4;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvMoreApp;

  private FragmentMoreAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer4, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvMoreApp) {
    this.rootView = rootView;
    this.adContainer4 = adContainer4;
    this.container = container;
    this.rvMoreApp = rvMoreApp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind gets the new root instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer4;
      FrameLayout adContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer4 == null) {
        break missingId;
      }

      // The container field is the root itself, cast rather than searched for, so container and
      // getRoot() return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Runs after the container cast. If rvMoreApp is missing the error names it, while a root of
      // the wrong type has already failed with ClassCastException.
      id = R.id.rvMoreApp;
      RecyclerView rvMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreApp == null) {
        break missingId;
      }

      return new FragmentMoreAppBinding((ConstraintLayout) rootView, adContainer4, container,
          rvMoreApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
