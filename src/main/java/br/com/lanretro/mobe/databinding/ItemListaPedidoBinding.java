/*
 * Binds one inflated list-item layout to six final child-view fields, built from a card, four text
 * labels and a nested LinearLayout. inflate produces the root and passes it to bind, which
 * resolves every child by id and refuses to build a partial object, throwing with the name of the
 * first missing id instead.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ItemListaPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPedido;

  @NonNull
  public final TextView tvDataPedido;

  @NonNull
  public final TextView tvNumPedido;

  @NonNull
  public final TextView tvStatusPag;

  @NonNull
  public final TextView tvValorPedido;

  @NonNull
  public final LinearLayout viewBoxStatus;

  private ItemListaPedidoBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPedido,
      @NonNull TextView tvDataPedido, @NonNull TextView tvNumPedido,
      @NonNull TextView tvStatusPag, @NonNull TextView tvValorPedido,
      @NonNull LinearLayout viewBoxStatus) {
    this.rootView = rootView;
    this.cvPedido = cvPedido;
    this.tvDataPedido = tvDataPedido;
    this.tvNumPedido = tvNumPedido;
    this.tvStatusPag = tvStatusPag;
    this.tvValorPedido = tvValorPedido;
    this.viewBoxStatus = viewBoxStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false here makes the inflater return the item root, while parent still supplies
    // its layout params; attaching, if asked, happens in the next step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_lista_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaPedidoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: a layout whose tvStatusPag has been removed passes cvPedido, tvDataPedido and
    // tvNumPedido, breaks with id set to R.id.tvStatusPag, and never looks up tvValorPedido or
    // viewBoxStatus.
    missingId: {
      id = R.id.cvPedido;
      CardView cvPedido = rootView.findViewById(id);
      if (cvPedido == null) {
        break missingId;
      }

      id = R.id.tvDataPedido;
      TextView tvDataPedido = rootView.findViewById(id);
      if (tvDataPedido == null) {
        break missingId;
      }

      id = R.id.tvNumPedido;
      TextView tvNumPedido = rootView.findViewById(id);
      if (tvNumPedido == null) {
        break missingId;
      }

      id = R.id.tvStatusPag;
      TextView tvStatusPag = rootView.findViewById(id);
      if (tvStatusPag == null) {
        break missingId;
      }

      id = R.id.tvValorPedido;
      TextView tvValorPedido = rootView.findViewById(id);
      if (tvValorPedido == null) {
        break missingId;
      }

      id = R.id.viewBoxStatus;
      LinearLayout viewBoxStatus = rootView.findViewById(id);
      if (viewBoxStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast then needs the top element
      // to be a LinearLayout.
      return new ItemListaPedidoBinding((LinearLayout) rootView, cvPedido, tvDataPedido,
          tvNumPedido, tvStatusPag, tvValorPedido, viewBoxStatus);
    }
    // getResourceName maps the failed id back to its resource name, so the message identifies the
    // view without a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
