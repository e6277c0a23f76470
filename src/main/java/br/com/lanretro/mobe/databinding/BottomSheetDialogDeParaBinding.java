/*
 * Wraps the bottom_sheet_dialog_de_para view tree in one object holding typed references to the
 * grapple ImageView, the header RelativeLayout, the details LinearLayout, the ProgressBar and the
 * RecyclerView. Callers get an instance from inflate, which builds the tree from the layout and
 * then delegates to bind, or from bind called directly on a tree built elsewhere. bind resolves
 * every reference once, so later code reads final fields instead of searching the tree again. If
 * any required child is absent, bind throws before an object exists, so no instance holds a null
 * field.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class BottomSheetDialogDeParaBinding implements ViewBinding {
  /**
   * The same object as bottomSheetLayout, since bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomSheetGrapple;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final LinearLayout llDeParaResultDetails;

  @NonNull
  public final ProgressBar progressBarTime;

  @NonNull
  public final RelativeLayout rlBottomSheetDialogHeader;

  @NonNull
  public final RecyclerView rvDeParaResultItinerario;

  private BottomSheetDialogDeParaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomSheetGrapple, @NonNull LinearLayout bottomSheetLayout,
      @NonNull LinearLayout llDeParaResultDetails, @NonNull ProgressBar progressBarTime,
      @NonNull RelativeLayout rlBottomSheetDialogHeader,
      @NonNull RecyclerView rvDeParaResultItinerario) {
    this.rootView = rootView;
    this.bottomSheetGrapple = bottomSheetGrapple;
    this.bottomSheetLayout = bottomSheetLayout;
    this.llDeParaResultDetails = llDeParaResultDetails;
    this.progressBarTime = progressBarTime;
    this.rlBottomSheetDialogHeader = rlBottomSheetDialogHeader;
    this.rvDeParaResultItinerario = rvDeParaResultItinerario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller is responsible for adding getRoot()
   * to a container.
   */
  @NonNull
  public static BottomSheetDialogDeParaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogDeParaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; parent, when given, only supplies layout
    // parameters, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_de_para, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogDeParaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each block sets id before searching, so on break the id still names the child that was not
    // found; the checks run in this order, so when two children are absent the earlier one is
    // reported.
    missingId: {
      id = R.id.bottomSheetGrapple;
      ImageView bottomSheetGrapple = rootView.findViewById(id);
      if (bottomSheetGrapple == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      id = R.id.llDeParaResultDetails;
      LinearLayout llDeParaResultDetails = rootView.findViewById(id);
      if (llDeParaResultDetails == null) {
        break missingId;
      }

      id = R.id.progressBarTime;
      ProgressBar progressBarTime = rootView.findViewById(id);
      if (progressBarTime == null) {
        break missingId;
      }

      id = R.id.rlBottomSheetDialogHeader;
      RelativeLayout rlBottomSheetDialogHeader = rootView.findViewById(id);
      if (rlBottomSheetDialogHeader == null) {
        break missingId;
      }

      id = R.id.rvDeParaResultItinerario;
      RecyclerView rvDeParaResultItinerario = rootView.findViewById(id);
      if (rvDeParaResultItinerario == null) {
        break missingId;
      }

      return new BottomSheetDialogDeParaBinding((LinearLayout) rootView, bottomSheetGrapple,
          bottomSheetLayout, llDeParaResultDetails, progressBarTime, rlBottomSheetDialogHeader,
          rvDeParaResultItinerario);
    }
    // getResourceName turns the numeric id into its package:id/name form, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
