/*
 * Gives typed access to the fragment_home layout, a ConstraintLayout root holding four
 * FrameLayouts and four RecyclerViews. inflate builds the tree detached from the parent and hands
 * it to bind. bind performs eight ID lookups in field order and constructs the binding only when
 * all of them succeed. Any missing view aborts with a NullPointerException carrying that view's
 * resource name, so a dropped or renamed ID shows up on first inflation instead of as a later null
 * dereference.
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

public final class FragmentHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer1;

  @NonNull
  public final FrameLayout adContainer2;

  @NonNull
  public final FrameLayout adContainer3;

  @NonNull
  public final FrameLayout adContainer4;

  @NonNull
  public final RecyclerView rvGifExtraCollection;

  @NonNull
  public final RecyclerView rvImageExtraCollection;

  @NonNull
  public final RecyclerView rvMainActivityCategories;

  @NonNull
  public final RecyclerView rvMainActivityQuotes;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer1, @NonNull FrameLayout adContainer2,
      @NonNull FrameLayout adContainer3, @NonNull FrameLayout adContainer4,
      @NonNull RecyclerView rvGifExtraCollection,
      @NonNull RecyclerView rvImageExtraCollection,
      @NonNull RecyclerView rvMainActivityCategories,
      @NonNull RecyclerView rvMainActivityQuotes) {
    this.rootView = rootView;
    this.adContainer1 = adContainer1;
    this.adContainer2 = adContainer2;
    this.adContainer3 = adContainer3;
    this.adContainer4 = adContainer4;
    this.rvGifExtraCollection = rvGifExtraCollection;
    this.rvImageExtraCollection = rvImageExtraCollection;
    this.rvMainActivityCategories = rvMainActivityCategories;
    this.rvMainActivityQuotes = rvMainActivityQuotes;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a separate addView after inflation, so the root passed to bind
    // is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The four FrameLayouts are resolved first and the RecyclerViews after them. For example, if
    // adContainer2 is absent, the remaining six lookups are skipped and the error names
    // adContainer2, even if other views are also missing.
    missingId: {
      id = R.id.adContainer1;
      FrameLayout adContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer1 == null) {
        break missingId;
      }

      id = R.id.adContainer2;
      FrameLayout adContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer2 == null) {
        break missingId;
      }

      id = R.id.adContainer3;
      FrameLayout adContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer3 == null) {
        break missingId;
      }

      id = R.id.adContainer4;
      FrameLayout adContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer4 == null) {
        break missingId;
      }

      id = R.id.rvGifExtraCollection;
      RecyclerView rvGifExtraCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvGifExtraCollection == null) {
        break missingId;
      }

      id = R.id.rvImageExtraCollection;
      RecyclerView rvImageExtraCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvImageExtraCollection == null) {
        break missingId;
      }

      id = R.id.rvMainActivityCategories;
      RecyclerView rvMainActivityCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMainActivityCategories == null) {
        break missingId;
      }

      id = R.id.rvMainActivityQuotes;
      RecyclerView rvMainActivityQuotes = ViewBindings.findChildViewById(rootView, id);
      if (rvMainActivityQuotes == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several parameters share
      // a type, so swapping two FrameLayouts or two RecyclerViews would still compile.
      return new FragmentHomeBinding((ConstraintLayout) rootView, adContainer1, adContainer2,
          adContainer3, adContainer4, rvGifExtraCollection, rvImageExtraCollection,
          rvMainActivityCategories, rvMainActivityQuotes);
    }
    // Only the first missing ID is ever reported, since the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
