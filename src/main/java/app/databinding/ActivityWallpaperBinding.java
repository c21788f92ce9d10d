/*
 * Binds the activity_wallpaper layout, a RelativeLayout root with three AppCompatButtons and an
 * image view, to final fields. inflate creates the tree detached, attaches it if asked, and calls
 * bind. bind finds each child by ID and either returns a complete binding or throws naming the
 * first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.gifgoodmorningstickers.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityWallpaperBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSetAs;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatImageView ivFullImage;

  private ActivityWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSetAs,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatImageView ivFullImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSetAs = btnSetAs;
    this.btnShare = btnShare;
    this.ivFullImage = ivFullImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated root itself, typed as RelativeLayout; it is the same view that bind
    // received.
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last assigned value survives the break and
    // reaches the error message below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSetAs;
      AppCompatButton btnSetAs = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAs == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      AppCompatImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views, so the constructor's
      // NonNull contract holds. Only the root cast can still fail, if the root is not a
      // RelativeLayout.
      return new ActivityWallpaperBinding((RelativeLayout) rootView, btnCancel, btnSetAs, btnShare,
          ivFullImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
