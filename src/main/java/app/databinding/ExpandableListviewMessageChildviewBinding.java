/*
 * Binds the child row layout expandble_listview_message_childview, a CardView with two text views
 * and an image view, into typed fields. inflate takes the parent explicitly and passes the
 * detached root to bind. bind resolves the three children in order and throws naming the first one
 * not found.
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

public final class ExpandableListviewMessageChildviewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AppCompatTextView. bind's generic lookup returns it under that type, so a layout
   * element of a different class fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivShareMessage;

  @NonNull
  public final AppCompatImageView ivVerifyIcon;

  @NonNull
  public final AppCompatTextView txtMessage;

  private ExpandableListviewMessageChildviewBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView ivShareMessage, @NonNull AppCompatImageView ivVerifyIcon,
      @NonNull AppCompatTextView txtMessage) {
    this.rootView = rootView;
    this.ivShareMessage = ivShareMessage;
    this.ivVerifyIcon = ivVerifyIcon;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableListviewMessageChildviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name here is spelled differently from the class name, so the class and its
    // layout do not share one search term.
    View root = inflater.inflate(R.layout.expandble_listview_message_childview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableListviewMessageChildviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivShareMessage;
      AppCompatTextView ivShareMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMessage == null) {
        break missingId;
      }

      id = R.id.ivVerifyIcon;
      AppCompatImageView ivVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyIcon == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned views. The binding is built in one step,
      // so no field is ever left null.
      return new ExpandableListviewMessageChildviewBinding((CardView) rootView, ivShareMessage,
          ivVerifyIcon, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
