/*
 * Binds the fragment_fact layout, a ConstraintLayout root containing one required WebView. inflate
 * creates the tree against the given parent and calls bind. bind returns the binding or throws
 * NullPointerException naming the missing WebView ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gifgoodmorningstickers.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFactBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvPrivacyPolicy;

  private FragmentFactBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvPrivacyPolicy) {
    this.rootView = rootView;
    this.wvPrivacyPolicy = wvPrivacyPolicy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted as long as attachToParent is false; with true, addView on null
    // throws.
    View root = inflater.inflate(R.layout.fragment_fact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The WebView's ID is wvPrivacyPolicy even though the layout is fragment_fact. The field
      // keeps that ID's camel-case name.
      id = R.id.wvPrivacyPolicy;
      WebView wvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacyPolicy == null) {
        break missingId;
      }

      return new FragmentFactBinding((ConstraintLayout) rootView, wvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
