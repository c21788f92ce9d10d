/*
 * View binding for video_item, a grid card with a thumbnail and a download button. bind looks up
 * the download button, then the thumbnail, and returns both with the CardView root; inflate is
 * bind applied to a newly inflated tree, which is optionally added to parent.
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
 * Holds the thumbnail and download button of video_item, one tile of a video grid.
 */
public final class VideoItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView downloadButton;

  @NonNull
  public final AppCompatImageView thumbnail;

  private VideoItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView downloadButton, @NonNull AppCompatImageView thumbnail) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the view stays detached until bind has run;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends early on the first null lookup, leaving id on the view that was not
    // found; the download button is checked first, so it is the one named when both are gone.
    missingId: {
      id = R.id.downloadButton;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new VideoItemBinding((CardView) rootView, downloadButton, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
