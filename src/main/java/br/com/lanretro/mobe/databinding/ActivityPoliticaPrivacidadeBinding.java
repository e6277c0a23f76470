/*
 * Binds the activity_politica_privacidade layout, whose root is a ConstraintLayout, to its single
 * WebView. inflate builds the view tree without letting the inflater attach it, adds it to the
 * parent only when asked, then passes the root to bind, which looks up webviewPrivacidade and
 * stores it together with the root.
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

public final class ActivityPoliticaPrivacidadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewPrivacidade;

  private ActivityPoliticaPrivacidadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewPrivacidade) {
    this.rootView = rootView;
    this.webviewPrivacidade = webviewPrivacidade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliticaPrivacidadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliticaPrivacidadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_politica_privacidade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliticaPrivacidadeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webviewPrivacidade;
      WebView webviewPrivacidade = rootView.findViewById(id);
      if (webviewPrivacidade == null) {
        break missingId;
      }

      return new ActivityPoliticaPrivacidadeBinding((ConstraintLayout) rootView,
          webviewPrivacidade);
    }
    // Reached only when the WebView lookup returns null, and the resource name of that ID goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
