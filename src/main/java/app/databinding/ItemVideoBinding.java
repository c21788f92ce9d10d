/*
 * View binding for item_video. inflate builds the card and hands it to bind, which finds the play
 * button and then the thumbnail and keeps both with the CardView root. A missing child stops the
 * lookup at once and raises a NullPointerException carrying that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.gifgoodmorningstickers.R;

/**
 * Holds the thumbnail and play button of item_video, one video of the home screen.
 */
public final class ItemVideoBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivPlayButton;

  @NonNull
  public final AppCompatImageView ivVideoThumbnail;

  private ItemVideoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivPlayButton, @NonNull AppCompatImageView ivVideoThumbnail) {
    this.rootView = rootView;
    this.ivPlayButton = ivPlayButton;
    this.ivVideoThumbnail = ivVideoThumbnail;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so bind sees it complete; only then does attachToParent add
    // it, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed; with both views
    // absent, that is ivPlayButton.
    missingId: {
      id = R.id.ivPlayButton;
      AppCompatImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.ivVideoThumbnail;
      AppCompatImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      return new ItemVideoBinding((CardView) rootView, ivPlayButton, ivVideoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
