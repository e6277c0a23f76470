/*
 * Binds the activity_recibo layout, rooted in a LinearLayout rather than a ConstraintLayout, to
 * its save button and its WebView. inflate asks the inflater not to attach, so the returned root
 * is the layout itself. It then optionally adds that root to the parent and passes it to bind.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityReciboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button savePdfBtn;

  @NonNull
  public final WebView webviewPedidoRecibo;

  private ActivityReciboBinding(@NonNull LinearLayout rootView, @NonNull Button savePdfBtn,
      @NonNull WebView webviewPedidoRecibo) {
    this.rootView = rootView;
    this.savePdfBtn = savePdfBtn;
    this.webviewPedidoRecibo = webviewPedidoRecibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReciboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReciboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up savePdfBtn before webviewPedidoRecibo, so if both are missing only savePdfBtn is
   * reported. The root must be a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityReciboBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.savePdfBtn;
      Button savePdfBtn = rootView.findViewById(id);
      if (savePdfBtn == null) {
        break missingId;
      }

      id = R.id.webviewPedidoRecibo;
      WebView webviewPedidoRecibo = rootView.findViewById(id);
      if (webviewPedidoRecibo == null) {
        break missingId;
      }

      return new ActivityReciboBinding((LinearLayout) rootView, savePdfBtn, webviewPedidoRecibo);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
