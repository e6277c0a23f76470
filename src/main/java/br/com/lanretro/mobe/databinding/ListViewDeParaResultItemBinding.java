/*
 * Wraps the list_view_de_para_result_item layout and exposes its LinearLayout root, a nested
 * LinearLayout llDeParaResultDetails and the TextView tvPesoTotal. bind finds both children and
 * builds the instance, while inflate only creates the view, optionally adds it to a parent, and
 * then defers to bind.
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

public final class ListViewDeParaResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child separate from rootView. bind finds it by id, so it may sit at any depth
   * under the root.
   */
  @NonNull
  public final LinearLayout llDeParaResultDetails;

  @NonNull
  public final TextView tvPesoTotal;

  private ListViewDeParaResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeParaResultDetails, @NonNull TextView tvPesoTotal) {
    this.rootView = rootView;
    this.llDeParaResultDetails = llDeParaResultDetails;
    this.tvPesoTotal = tvPesoTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewDeParaResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewDeParaResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.list_view_de_para_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewDeParaResultItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.llDeParaResultDetails;
      LinearLayout llDeParaResultDetails = rootView.findViewById(id);
      if (llDeParaResultDetails == null) {
        break missingId;
      }

      id = R.id.tvPesoTotal;
      TextView tvPesoTotal = rootView.findViewById(id);
      if (tvPesoTotal == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ListViewDeParaResultItemBinding((LinearLayout) rootView, llDeParaResultDetails,
          tvPesoTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
