/*
 * Wraps the activity_lgpd layout so callers reach its start button and second-paragraph text view
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind, which finds each required child, and the private constructor runs only
 * once every lookup has succeeded. The root must be a ScrollView, since bind casts it to one.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityLgpdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextView tvLGPDSecondParagraph;

  private ActivityLgpdBinding(@NonNull ScrollView rootView, @NonNull Button btnStart,
      @NonNull TextView tvLGPDSecondParagraph) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.tvLGPDSecondParagraph = tvLGPDSecondParagraph;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLgpdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLgpdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, while attaching is
    // left to the next step so that attachToParent alone decides it; a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_lgpd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLgpdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tvLGPDSecondParagraph;
      TextView tvLGPDSecondParagraph = rootView.findViewById(id);
      if (tvLGPDSecondParagraph == null) {
        break missingId;
      }

      return new ActivityLgpdBinding((ScrollView) rootView, btnStart, tvLGPDSecondParagraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
