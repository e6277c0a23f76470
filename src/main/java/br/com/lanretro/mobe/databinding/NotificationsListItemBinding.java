/*
 * Wraps one inflated notifications_list_item layout and exposes its required child views as final
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree from R.layout.notifications_list_item and hands its root to bind. bind looks up each child
 * by id, stops at the first one that is absent, and calls the private constructor only once every
 * child has been found. The object holds nothing but these view references, so it stays valid for
 * as long as the view tree it was bound to.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class NotificationsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself to fill this field instead of
   * searching for it by id.
   */
  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final LinearLayout llNotificationHeader;

  @NonNull
  public final TextView tvNotificationCity;

  @NonNull
  public final TextView tvNotificationDate;

  @NonNull
  public final TextView tvNotificationInfo;

  @NonNull
  public final TextView tvNotificationOthers;

  @NonNull
  public final TextView tvNotificationPromotional;

  @NonNull
  public final TextView tvNotificationSummary;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvNotificationWarning;

  @NonNull
  public final View viewNotificationNewIndicator;

  /**
   * Reachable only through bind, which passes the constructor only views it has already checked
   * against null.
   */
  private NotificationsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotification, @NonNull LinearLayout llNotificationHeader,
      @NonNull TextView tvNotificationCity, @NonNull TextView tvNotificationDate,
      @NonNull TextView tvNotificationInfo, @NonNull TextView tvNotificationOthers,
      @NonNull TextView tvNotificationPromotional, @NonNull TextView tvNotificationSummary,
      @NonNull TextView tvNotificationTitle, @NonNull TextView tvNotificationWarning,
      @NonNull View viewNotificationNewIndicator) {
    this.rootView = rootView;
    this.clNotification = clNotification;
    this.llNotificationHeader = llNotificationHeader;
    this.tvNotificationCity = tvNotificationCity;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationInfo = tvNotificationInfo;
    this.tvNotificationOthers = tvNotificationOthers;
    this.tvNotificationPromotional = tvNotificationPromotional;
    this.tvNotificationSummary = tvNotificationSummary;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvNotificationWarning = tvNotificationWarning;
    this.viewNotificationNewIndicator = viewNotificationNewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params, so layout_
    // attributes on the root element take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent, which bind relies on. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.notifications_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If the layout root is not a ConstraintLayout, this cast throws a ClassCastException before
      // any lookup runs.
      ConstraintLayout clNotification = (ConstraintLayout) rootView;

      // findViewById searches the root and all its descendants, so a child may sit at any depth.
      // The order of these checks decides which id is reported when several are missing.
      id = R.id.llNotificationHeader;
      LinearLayout llNotificationHeader = rootView.findViewById(id);
      if (llNotificationHeader == null) {
        break missingId;
      }

      id = R.id.tvNotificationCity;
      TextView tvNotificationCity = rootView.findViewById(id);
      if (tvNotificationCity == null) {
        break missingId;
      }

      id = R.id.tvNotificationDate;
      TextView tvNotificationDate = rootView.findViewById(id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tvNotificationInfo;
      TextView tvNotificationInfo = rootView.findViewById(id);
      if (tvNotificationInfo == null) {
        break missingId;
      }

      id = R.id.tvNotificationOthers;
      TextView tvNotificationOthers = rootView.findViewById(id);
      if (tvNotificationOthers == null) {
        break missingId;
      }

      id = R.id.tvNotificationPromotional;
      TextView tvNotificationPromotional = rootView.findViewById(id);
      if (tvNotificationPromotional == null) {
        break missingId;
      }

      id = R.id.tvNotificationSummary;
      TextView tvNotificationSummary = rootView.findViewById(id);
      if (tvNotificationSummary == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvNotificationWarning;
      TextView tvNotificationWarning = rootView.findViewById(id);
      if (tvNotificationWarning == null) {
        break missingId;
      }

      id = R.id.viewNotificationNewIndicator;
      View viewNotificationNewIndicator = rootView.findViewById(id);
      if (viewNotificationNewIndicator == null) {
        break missingId;
      }

      return new NotificationsListItemBinding((ConstraintLayout) rootView, clNotification,
          llNotificationHeader, tvNotificationCity, tvNotificationDate, tvNotificationInfo,
          tvNotificationOthers, tvNotificationPromotional, tvNotificationSummary,
          tvNotificationTitle, tvNotificationWarning, viewNotificationNewIndicator);
    }
    // Example: if the header is found but tvNotificationCity is not, id still holds
    // R.id.tvNotificationCity, and getResourceName turns it into the full
    // package:id/tvNotificationCity name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
