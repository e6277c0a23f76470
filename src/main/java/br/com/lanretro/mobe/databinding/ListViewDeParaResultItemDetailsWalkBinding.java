/*
 * Wraps the list_view_de_para_result_item_details_walk layout: a LinearLayout root, the ImageViews
 * icon and next, and the TextView time. It has the same fields as the bus detail binding minus
 * line and is built the same way: inflate creates the view, and bind resolves the children and
 * calls the private constructor.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ListViewDeParaResultItemDetailsWalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView time;

  private ListViewDeParaResultItemDetailsWalkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView next, @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.next = next;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsWalkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsWalkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. parent, when given, is used for the
    // root's LayoutParams and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_view_de_para_result_item_details_walk, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsWalkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run icon, next, time. The block ends in a return, so control reaches the throw below
    // only through a break, with id holding the first missing view's id.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ListViewDeParaResultItemDetailsWalkBinding((LinearLayout) rootView, icon, next,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
