/*
 * Wraps the list_view_auto_complete_result_footer layout, whose LinearLayout root holds one
 * TextView exposed as title. inflate creates the view and passes it to bind, which looks up title
 * and is the only way an instance is built.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ListViewAutoCompleteResultFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ListViewAutoCompleteResultFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewAutoCompleteResultFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewAutoCompleteResultFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // Attaching for a true flag is done by the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_view_auto_complete_result_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewAutoCompleteResultFooterBinding bind(@NonNull View rootView) {
    // With a single lookup there is no id variable or labeled block. A null result goes straight
    // to the throw naming R.id.title.
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListViewAutoCompleteResultFooterBinding((LinearLayout) rootView, title);
  }
}
