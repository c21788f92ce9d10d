/*
 * Binds one item view of the adapter_view_categories layout, a CardView holding a category label
 * and a button. Only the three-argument inflate exists, so callers must always supply a parent and
 * an attach flag. bind then resolves both children or throws naming the one it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.gifgoodmorningstickers.R;

import androidx.viewbinding.ViewBindings;

public final class AdapterViewCategoriesBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  @NonNull
  public final AppCompatButton tvOpen;

  private AdapterViewCategoriesBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvCategoryName, @NonNull AppCompatButton tvOpen) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
    this.tvOpen = tvOpen;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the card's layout attributes resolve against it even though attaching is
    // deferred. With attachToParent true, the card is added to parent immediately after inflation.
    View root = inflater.inflate(R.layout.adapter_view_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCategoryName;
      AppCompatTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      // The view with ID tvOpen is typed as an AppCompatButton, so the layout element must be of
      // that class or the assignment fails with ClassCastException.
      AppCompatButton tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      return new AdapterViewCategoriesBinding((CardView) rootView, tvCategoryName, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
