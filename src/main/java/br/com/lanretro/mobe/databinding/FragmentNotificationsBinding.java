/*
 * Binds the notifications layout, rooted in a ConstraintLayout, to ten typed views: eight buttons,
 * a FlexboxLayout and a RecyclerView. inflate loads the layout and bind resolves each id in
 * declaration order, throwing with the resource name of the first one not found. The binding only
 * holds final references; this class sets no adapter, layout manager or click listener on any of
 * them.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilters;

  @NonNull
  public final Button btnNotificationFilterAlerta;

  @NonNull
  public final Button btnNotificationFilterCG;

  @NonNull
  public final Button btnNotificationFilterInformativo;

  @NonNull
  public final Button btnNotificationFilterJP;

  @NonNull
  public final Button btnNotificationFilterNatal;

  @NonNull
  public final Button btnNotificationFilterOutros;

  @NonNull
  public final Button btnNotificationFilterPromocional;

  /**
   * FlexboxLayout from the Google flexbox library; only the container is held, and bind does not
   * inspect its children.
   */
  @NonNull
  public final FlexboxLayout llNotificationsFilters;

  /**
   * This class attaches no adapter or layout manager, so the list has nothing to lay out until a
   * caller supplies them.
   */
  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * Ten view parameters after the root, in field declaration order and passed positionally from
   * bind, so a layout change means editing the fields, this list, the assignments and the call
   * together.
   */
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFilters, @NonNull Button btnNotificationFilterAlerta,
      @NonNull Button btnNotificationFilterCG, @NonNull Button btnNotificationFilterInformativo,
      @NonNull Button btnNotificationFilterJP, @NonNull Button btnNotificationFilterNatal,
      @NonNull Button btnNotificationFilterOutros,
      @NonNull Button btnNotificationFilterPromocional,
      @NonNull FlexboxLayout llNotificationsFilters, @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnNotificationFilterAlerta = btnNotificationFilterAlerta;
    this.btnNotificationFilterCG = btnNotificationFilterCG;
    this.btnNotificationFilterInformativo = btnNotificationFilterInformativo;
    this.btnNotificationFilterJP = btnNotificationFilterJP;
    this.btnNotificationFilterNatal = btnNotificationFilterNatal;
    this.btnNotificationFilterOutros = btnNotificationFilterOutros;
    this.btnNotificationFilterPromocional = btnNotificationFilterPromocional;
    this.llNotificationsFilters = llNotificationsFilters;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true LayoutInflater would return the
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // If btnNotificationFilterCG and rvNotifications are both absent, the break at CG is taken
    // first and rvNotifications is never checked.
    missingId: {
      id = R.id.btnFilters;
      // Assigning to Button casts the result, so a view of an unrelated class under this id throws
      // ClassCastException rather than yielding null.
      Button btnFilters = rootView.findViewById(id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterAlerta;
      Button btnNotificationFilterAlerta = rootView.findViewById(id);
      if (btnNotificationFilterAlerta == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterCG;
      Button btnNotificationFilterCG = rootView.findViewById(id);
      if (btnNotificationFilterCG == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterInformativo;
      Button btnNotificationFilterInformativo = rootView.findViewById(id);
      if (btnNotificationFilterInformativo == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterJP;
      Button btnNotificationFilterJP = rootView.findViewById(id);
      if (btnNotificationFilterJP == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterNatal;
      Button btnNotificationFilterNatal = rootView.findViewById(id);
      if (btnNotificationFilterNatal == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterOutros;
      Button btnNotificationFilterOutros = rootView.findViewById(id);
      if (btnNotificationFilterOutros == null) {
        break missingId;
      }

      id = R.id.btnNotificationFilterPromocional;
      Button btnNotificationFilterPromocional = rootView.findViewById(id);
      if (btnNotificationFilterPromocional == null) {
        break missingId;
      }

      id = R.id.llNotificationsFilters;
      FlexboxLayout llNotificationsFilters = rootView.findViewById(id);
      if (llNotificationsFilters == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = rootView.findViewById(id);
      if (rvNotifications == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btnFilters,
          btnNotificationFilterAlerta, btnNotificationFilterCG, btnNotificationFilterInformativo,
          btnNotificationFilterJP, btnNotificationFilterNatal, btnNotificationFilterOutros,
          btnNotificationFilterPromocional, llNotificationsFilters, rvNotifications);
    }
    // getResourceName yields package:type/entry, so a missing list gives
    // br.com.lanretro.mobe:id/rvNotifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
