/*
 * Binds the activity_notification_details layout: a header, the coordinator layout, city and date
 * text views and a web view for the content, all reached from a LinearLayout root. inflate creates
 * the tree from that layout and calls bind, which runs the five lookups and builds the instance
 * through the private constructor. A missing child ends binding with a NullPointerException naming
 * it, so a caller either gets every field set or no object at all.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNotificationDetailsHeader;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final TextView tvNotificationCity;

  @NonNull
  public final TextView tvNotificationDate;

  /**
   * Despite its tv prefix this field holds a WebView, so it offers WebView methods rather than
   * TextView ones.
   */
  @NonNull
  public final WebView tvNotificationDetailsContent;

  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNotificationDetailsHeader,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull TextView tvNotificationCity, @NonNull TextView tvNotificationDate,
      @NonNull WebView tvNotificationDetailsContent) {
    this.rootView = rootView;
    this.clNotificationDetailsHeader = clNotificationDetailsHeader;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.tvNotificationCity = tvNotificationCity;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationDetailsContent = tvNotificationDetailsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root then has no parent to take layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clNotificationDetailsHeader;
      ConstraintLayout clNotificationDetailsHeader = rootView.findViewById(id);
      if (clNotificationDetailsHeader == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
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

      id = R.id.tvNotificationDetailsContent;
      // The lookup requires a WebView. A plain TextView with this ID fails here rather than at the
      // null check.
      WebView tvNotificationDetailsContent = rootView.findViewById(id);
      if (tvNotificationDetailsContent == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException only once the five children were found.
      return new ActivityNotificationDetailsBinding((LinearLayout) rootView,
          clNotificationDetailsHeader, coordinatorLayoutPropaganda, tvNotificationCity,
          tvNotificationDate, tvNotificationDetailsContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
