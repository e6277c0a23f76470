/*
 * Wraps the list_view_de_para_result_item_details_bus layout: a LinearLayout root with two
 * ImageViews, icon and next, and two TextViews, line and time. inflate creates the view and hands
 * it to bind, which resolves the four children in that order and builds the instance through the
 * private constructor, so a returned binding never holds a null child.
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

public final class ListViewDeParaResultItemDetailsBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView time;

  /**
   * Only stores the references. Callers cannot reach it, so every instance has passed the null
   * checks in bind.
   */
  private ListViewDeParaResultItemDetailsBusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView line, @NonNull ImageView next,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.line = line;
    this.next = next;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsBusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsBusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the result is the layout root, then adds it to
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.list_view_de_para_result_item_details_bus, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDeParaResultItemDetailsBusBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run icon, line, next, time. A break leaves id at the first absent one, and the throw
    // after the block reports it; for example, if line and time are both missing, the message
    // names line.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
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

      return new ListViewDeParaResultItemDetailsBusBinding((LinearLayout) rootView, icon, line,
          next, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
