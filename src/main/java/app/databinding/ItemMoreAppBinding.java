/*
 * View binding for item_more_app, the card MoreAppAdapter inflates for each listed app. inflate
 * creates the tree and passes it to bind, which looks up the icon and then the name and wraps them
 * with the CardView root. If a view is absent, bind throws with the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import com.gifgoodmorningstickers.R;

/**
 * Holds the icon and name of item_more_app, one row of the other apps.
 */
public final class ItemMoreAppBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvAppName;

  private ItemMoreAppBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatTextView tvAppName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params; the view is attached afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon first, then name, so when both are missing the exception names the icon's
    // ID.
    missingId: {
      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemMoreAppBinding((CardView) rootView, ivAppIcon, tvAppName);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
