/*
 * Binds the activity_termos_de_uso layout, a ConstraintLayout root holding one WebView, so callers
 * reach webviewTermosUso directly. inflate passes the root to bind after optional manual
 * attachment, and bind throws a NullPointerException naming the ID if the WebView is absent.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityTermosDeUsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewTermosUso;

  private ActivityTermosDeUsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewTermosUso) {
    this.rootView = rootView;
    this.webviewTermosUso = webviewTermosUso;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermosDeUsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermosDeUsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the inflater returns the layout root and not the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_termos_de_uso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermosDeUsoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webviewTermosUso;
      WebView webviewTermosUso = rootView.findViewById(id);
      if (webviewTermosUso == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivityTermosDeUsoBinding((ConstraintLayout) rootView, webviewTermosUso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
