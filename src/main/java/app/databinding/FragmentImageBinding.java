/*
 * Binds the fragment_image layout, a ConstraintLayout root containing a LinearLayoutCompat, a
 * Material TabLayout and a ViewPager, to final fields. inflate creates the tree against the parent
 * and passes it to bind. bind finds each child by ID and throws on the first absent one. The
 * binding only holds the views; it does not link the tabs to the pager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.gifgoodmorningstickers.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llcMain;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llcMain, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llcMain = llcMain;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order llcMain, tabLayout, viewPager. findChildViewById searches below the
    // root, so the tabs and pager may be nested inside llcMain.
    missingId: {
      id = R.id.llcMain;
      LinearLayoutCompat llcMain = ViewBindings.findChildViewById(rootView, id);
      if (llcMain == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root type is not checked until this cast; a root of another type throws
      // ClassCastException even after all children were found.
      return new FragmentImageBinding((ConstraintLayout) rootView, llcMain, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
