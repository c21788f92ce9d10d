/*
 * Binds the activity_see_all_image layout, a ConstraintLayout root holding a FrameLayout and a
 * RecyclerView, into final public fields. inflate builds the layout and hands the root to bind.
 * bind resolves both children by ID in field order and throws on the first one it cannot find.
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

public final class ActivitySeeAllImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer3;

  @NonNull
  public final RecyclerView rvHomeGifActivity;

  private ActivitySeeAllImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer3, @NonNull RecyclerView rvHomeGifActivity) {
    this.rootView = rootView;
    this.adContainer3 = adContainer3;
    this.rvHomeGifActivity = rvHomeGifActivity;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it. Attaching happens
    // separately, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_see_all_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAllImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set. The code after the
    // block then turns the numeric ID into a resource name for the error message. For example, a
    // missing adContainer3 produces a message ending in that view's full resource name.
    missingId: {
      id = R.id.adContainer3;
      FrameLayout adContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer3 == null) {
        break missingId;
      }

      id = R.id.rvHomeGifActivity;
      RecyclerView rvHomeGifActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeGifActivity == null) {
        break missingId;
      }

      return new ActivitySeeAllImageBinding((ConstraintLayout) rootView, adContainer3,
          rvHomeGifActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
