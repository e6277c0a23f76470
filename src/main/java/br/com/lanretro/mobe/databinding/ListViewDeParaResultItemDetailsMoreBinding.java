/*
 * Wraps the list_view_de_para_result_item_details_more layout and exposes only its LinearLayout
 * root, since no children are looked up.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ListViewDeParaResultItemDetailsMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListViewDeParaResultItemDetailsMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_de_para_result_item_details_more, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsMoreBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only check is on rootView itself,
    // thrown as a NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast still requires the root to be a LinearLayout, and any other view type fails here
    // with a ClassCastException.
    return new ListViewDeParaResultItemDetailsMoreBinding((LinearLayout) rootView);
  }
}
