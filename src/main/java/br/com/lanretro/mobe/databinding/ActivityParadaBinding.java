/*
 * Turns the activity_parada layout into an object holding typed references to its root and five
 * descendant views. bind casts the root, then looks up the other views by id in a fixed order and
 * throws on the first one not found. Both inflate overloads end in bind. coordinatorLayoutParadas
 * is not a looked-up child but the root itself, stored a second time.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityParadaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayoutParadas;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ProgressBar progressBarTempo;

  @NonNull
  public final RecyclerView recyclerViewParadas;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutParadas;

  /**
   * Argument order must match the field order, since bind passes the root twice, once for rootView
   * and once for coordinatorLayoutParadas.
   */
  private ActivityParadaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayoutParadas,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda, @NonNull ImageView imageView12,
      @NonNull ProgressBar progressBarTempo, @NonNull RecyclerView recyclerViewParadas,
      @NonNull SwipeRefreshLayout refreshLayoutParadas) {
    this.rootView = rootView;
    this.coordinatorLayoutParadas = coordinatorLayoutParadas;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.imageView12 = imageView12;
    this.progressBarTempo = progressBarTempo;
    this.recyclerViewParadas = recyclerViewParadas;
    this.refreshLayoutParadas = refreshLayoutParadas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so the parent only shapes the layout params. A true
    // attachToParent with a null parent fails at addView on the next lines.
    View root = inflater.inflate(R.layout.activity_parada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParadaBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error below names its id.
    int id;
    missingId: {
      // The cast comes before any id lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout coordinatorLayoutParadas = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.progressBarTempo;
      ProgressBar progressBarTempo = rootView.findViewById(id);
      if (progressBarTempo == null) {
        break missingId;
      }

      // The id name here differs from the field name: recycler_view_paradas and
      // refreshLayout_paradas in the layout become recyclerViewParadas and refreshLayoutParadas.
      // Searching for one name does not find the other.
      id = R.id.recycler_view_paradas;
      RecyclerView recyclerViewParadas = rootView.findViewById(id);
      if (recyclerViewParadas == null) {
        break missingId;
      }

      id = R.id.refreshLayout_paradas;
      SwipeRefreshLayout refreshLayoutParadas = rootView.findViewById(id);
      if (refreshLayoutParadas == null) {
        break missingId;
      }

      return new ActivityParadaBinding((ConstraintLayout) rootView, coordinatorLayoutParadas,
          coordinatorLayoutPropaganda, imageView12, progressBarTempo, recyclerViewParadas,
          refreshLayoutParadas);
    }
    // Names only the first missing view in lookup order. If both progressBarTempo and
    // refreshLayout_paradas were absent, only progressBarTempo would appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
