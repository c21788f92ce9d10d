/*
 * Gives typed access to the required child views of the activity_video layout, which is rooted at
 * a LinearLayoutCompat and includes an ExoPlayer PlayerView and a progress bar with a text label.
 * inflate builds the tree and delegates to bind. bind resolves the children by ID and constructs
 * the binding only after every lookup succeeds, so a caller never holds a partly filled instance.
 * All fields are final and are set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gifgoodmorningstickers.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityVideoBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout adContainer1;

  @NonNull
  public final AppCompatImageView ivShareVideo;

  @NonNull
  public final FrameLayout mainMediaFrame;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHomeGifActivity;

  @NonNull
  public final AppCompatTextView txtProgressPercent;

  private ActivityVideoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout adContainer1, @NonNull AppCompatImageView ivShareVideo,
      @NonNull FrameLayout mainMediaFrame, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHomeGifActivity,
      @NonNull AppCompatTextView txtProgressPercent) {
    this.rootView = rootView;
    this.adContainer1 = adContainer1;
    this.ivShareVideo = ivShareVideo;
    this.mainMediaFrame = mainMediaFrame;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rvHomeGifActivity = rvHomeGifActivity;
    this.txtProgressPercent = txtProgressPercent;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; with true and a null parent, addView
    // throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if playerView is absent,
    // progressBar and the later views are never searched, and the error names playerView's
    // resource.
    missingId: {
      id = R.id.adContainer1;
      FrameLayout adContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer1 == null) {
        break missingId;
      }

      id = R.id.ivShareVideo;
      AppCompatImageView ivShareVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareVideo == null) {
        break missingId;
      }

      // The resource ID main_media_frame feeds the camel-case field mainMediaFrame; the lookup
      // uses the name exactly as it appears in R.
      id = R.id.main_media_frame;
      FrameLayout mainMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainMediaFrame == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvHomeGifActivity;
      RecyclerView rvHomeGifActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeGifActivity == null) {
        break missingId;
      }

      id = R.id.txtProgressPercent;
      AppCompatTextView txtProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressPercent == null) {
        break missingId;
      }

      return new ActivityVideoBinding((LinearLayoutCompat) rootView, adContainer1, ivShareVideo,
          mainMediaFrame, playerView, progressBar, rvHomeGifActivity, txtProgressPercent);
    }
    // getResourceName returns the qualified package:type/entry form. The message therefore
    // identifies the view even when several packages use the same entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
