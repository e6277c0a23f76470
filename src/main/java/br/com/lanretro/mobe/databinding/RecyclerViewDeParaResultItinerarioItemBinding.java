/*
 * Binds one item view of the recycler_view_de_para_result_itinerario_item layout: a LinearLayout
 * root holding three LinearLayout groups and seven text views. inflate builds the tree, optionally
 * adds it to a parent, and hands the root to bind. bind searches for all ten children in a fixed
 * order and either constructs the binding or throws with the name of the first absent child. The
 * fields are public and final, so once bind returns, the views are read directly and never
 * reassigned.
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

public final class RecyclerViewDeParaResultItinerarioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llBus, llDestination and llWalk are containers. The text views may sit inside them, but bind
   * finds every view from the root whatever the nesting.
   */
  @NonNull
  public final LinearLayout llBus;

  @NonNull
  public final LinearLayout llDestination;

  @NonNull
  public final LinearLayout llWalk;

  @NonNull
  public final TextView tvBusLine;

  @NonNull
  public final TextView tvBusOrigin;

  @NonNull
  public final TextView tvBusPrediction;

  @NonNull
  public final TextView tvBusTime;

  /**
   * The name matches the layout id R.id.tvDestionation used in bind, so both must change together.
   */
  @NonNull
  public final TextView tvDestionation;

  @NonNull
  public final TextView tvWalkOrigin;

  @NonNull
  public final TextView tvWalkTime;

  /**
   * The parameter order must match the call in bind. All eleven arguments are views already
   * checked against null, with rootView cast to LinearLayout.
   */
  private RecyclerViewDeParaResultItinerarioItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBus, @NonNull LinearLayout llDestination,
      @NonNull LinearLayout llWalk, @NonNull TextView tvBusLine, @NonNull TextView tvBusOrigin,
      @NonNull TextView tvBusPrediction, @NonNull TextView tvBusTime,
      @NonNull TextView tvDestionation, @NonNull TextView tvWalkOrigin,
      @NonNull TextView tvWalkTime) {
    this.rootView = rootView;
    this.llBus = llBus;
    this.llDestination = llDestination;
    this.llWalk = llWalk;
    this.tvBusLine = tvBusLine;
    this.tvBusOrigin = tvBusOrigin;
    this.tvBusPrediction = tvBusPrediction;
    this.tvBusTime = tvBusTime;
    this.tvDestionation = tvDestionation;
    this.tvWalkOrigin = tvWalkOrigin;
    this.tvWalkTime = tvWalkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewDeParaResultItinerarioItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewDeParaResultItinerarioItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_width and layout_height be
    // applied while the call still returns the item root itself.
    View root = inflater.inflate(R.layout.recycler_view_de_para_result_itinerario_item, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, which must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewDeParaResultItinerarioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The three containers are checked before the text views, so a layout missing both llBus and
      // tvBusLine reports llBus.
      id = R.id.llBus;
      LinearLayout llBus = rootView.findViewById(id);
      if (llBus == null) {
        break missingId;
      }

      id = R.id.llDestination;
      LinearLayout llDestination = rootView.findViewById(id);
      if (llDestination == null) {
        break missingId;
      }

      id = R.id.llWalk;
      LinearLayout llWalk = rootView.findViewById(id);
      if (llWalk == null) {
        break missingId;
      }

      id = R.id.tvBusLine;
      TextView tvBusLine = rootView.findViewById(id);
      if (tvBusLine == null) {
        break missingId;
      }

      id = R.id.tvBusOrigin;
      TextView tvBusOrigin = rootView.findViewById(id);
      if (tvBusOrigin == null) {
        break missingId;
      }

      id = R.id.tvBusPrediction;
      TextView tvBusPrediction = rootView.findViewById(id);
      if (tvBusPrediction == null) {
        break missingId;
      }

      id = R.id.tvBusTime;
      TextView tvBusTime = rootView.findViewById(id);
      if (tvBusTime == null) {
        break missingId;
      }

      id = R.id.tvDestionation;
      TextView tvDestionation = rootView.findViewById(id);
      if (tvDestionation == null) {
        break missingId;
      }

      id = R.id.tvWalkOrigin;
      TextView tvWalkOrigin = rootView.findViewById(id);
      if (tvWalkOrigin == null) {
        break missingId;
      }

      id = R.id.tvWalkTime;
      TextView tvWalkTime = rootView.findViewById(id);
      if (tvWalkTime == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout, even after
      // every child was found.
      return new RecyclerViewDeParaResultItinerarioItemBinding((LinearLayout) rootView, llBus,
          llDestination, llWalk, tvBusLine, tvBusOrigin, tvBusPrediction, tvBusTime, tvDestionation,
          tvWalkOrigin, tvWalkTime);
    }
    // Example: if only tvWalkTime is absent, the nine earlier lookups succeed, id is left at
    // R.id.tvWalkTime, and the message ends with package:id/tvWalkTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
