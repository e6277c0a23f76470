/*
 * Binds fragment_ajuda, a FrameLayout root around one WebView. inflate produces the view tree and
 * passes it to bind, which requires the WebView to be present and otherwise throws
 * NullPointerException with its resource name. The resulting object only holds the two references;
 * it does not configure the WebView or load anything into it.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class FragmentAjudaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewAjuda;

  private FragmentAjudaBinding(@NonNull FrameLayout rootView, @NonNull WebView webviewAjuda) {
    this.rootView = rootView;
    this.webviewAjuda = webviewAjuda;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAjudaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAjudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; when attachToParent is true, the root is added to parent right after,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ajuda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAjudaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webviewAjuda;
      WebView webviewAjuda = rootView.findViewById(id);
      if (webviewAjuda == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentAjudaBinding((FrameLayout) rootView, webviewAjuda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
