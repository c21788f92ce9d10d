/*
 * Binds the extra_category_view layout, a CardView with an image and a name text, to final fields.
 * inflate always needs a parent argument and hands the root to bind. bind resolves both children
 * or throws NullPointerException naming the missing one.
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

import com.gifgoodmorningstickers.R;

import androidx.viewbinding.ViewBindings;

public final class ExtraCategoryViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCategoryImage;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  private ExtraCategoryViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCategoryImage, @NonNull AppCompatTextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryImage = ivCategoryImage;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the return value of inflate as the
    // card itself, which bind requires.
    View root = inflater.inflate(R.layout.extra_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraCategoryViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path with id
    // still holding the failed lookup. For example, id is tvCategoryName if only the image was
    // found.
    missingId: {
      id = R.id.ivCategoryImage;
      AppCompatImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      AppCompatTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ExtraCategoryViewBinding((CardView) rootView, ivCategoryImage, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
