/*
 * Holds direct references to the nine required child views of one inflated list-item layout,
 * including an editable text field alongside its labels and image. Both inflate overloads end in
 * bind, which resolves the children by id in a fixed order and passes them to the private
 * constructor only if none is missing; otherwise it throws naming the first absent id.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ItemListaPedidoCartaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this set; its lookup requires the view with this id to be an
   * EditText, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etValorPedido;

  @NonNull
  public final ImageView imageViewBusca;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvApelidoCartao;

  @NonNull
  public final TextView tvNumCartao;

  @NonNull
  public final TextView tvRecargaMax;

  @NonNull
  public final TextView tvRecargaMin;

  @NonNull
  public final TextView tvtipoCartao;

  @NonNull
  public final LinearLayout viewBoxStatus;

  /**
   * Private, so bind is the sole constructor path and every argument has already passed its null
   * check.
   */
  private ItemListaPedidoCartaoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etValorPedido, @NonNull ImageView imageViewBusca,
      @NonNull TextView textView9, @NonNull TextView tvApelidoCartao,
      @NonNull TextView tvNumCartao, @NonNull TextView tvRecargaMax, @NonNull TextView tvRecargaMin,
      @NonNull TextView tvtipoCartao, @NonNull LinearLayout viewBoxStatus) {
    this.rootView = rootView;
    this.etValorPedido = etValorPedido;
    this.imageViewBusca = imageViewBusca;
    this.textView9 = textView9;
    this.tvApelidoCartao = tvApelidoCartao;
    this.tvNumCartao = tvNumCartao;
    this.tvRecargaMax = tvRecargaMax;
    this.tvRecargaMin = tvRecargaMin;
    this.tvtipoCartao = tvtipoCartao;
    this.viewBoxStatus = viewBoxStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaPedidoCartaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item; the caller obtains it through getRoot and adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaPedidoCartaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false in both cases, so root is always the item
    // itself; parent only shapes its layout params here.
    View root = inflater.inflate(R.layout.item_lista_pedido_cartao, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaPedidoCartaoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Because etValorPedido is checked first, a layout missing both it and tvRecargaMin reports
    // only etValorPedido, and none of the other eight lookups run.
    missingId: {
      id = R.id.etValorPedido;
      EditText etValorPedido = rootView.findViewById(id);
      if (etValorPedido == null) {
        break missingId;
      }

      id = R.id.imageViewBusca;
      ImageView imageViewBusca = rootView.findViewById(id);
      if (imageViewBusca == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvApelidoCartao;
      TextView tvApelidoCartao = rootView.findViewById(id);
      if (tvApelidoCartao == null) {
        break missingId;
      }

      id = R.id.tvNumCartao;
      TextView tvNumCartao = rootView.findViewById(id);
      if (tvNumCartao == null) {
        break missingId;
      }

      id = R.id.tvRecargaMax;
      TextView tvRecargaMax = rootView.findViewById(id);
      if (tvRecargaMax == null) {
        break missingId;
      }

      id = R.id.tvRecargaMin;
      TextView tvRecargaMin = rootView.findViewById(id);
      if (tvRecargaMin == null) {
        break missingId;
      }

      id = R.id.tvtipoCartao;
      TextView tvtipoCartao = rootView.findViewById(id);
      if (tvtipoCartao == null) {
        break missingId;
      }

      id = R.id.viewBoxStatus;
      LinearLayout viewBoxStatus = rootView.findViewById(id);
      if (viewBoxStatus == null) {
        break missingId;
      }

      return new ItemListaPedidoCartaoBinding((LinearLayout) rootView, etValorPedido, imageViewBusca,
          textView9, tvApelidoCartao, tvNumCartao, tvRecargaMax, tvRecargaMin, tvtipoCartao,
          viewBoxStatus);
    }
    // id holds the failed lookup; getResourceName converts it into a package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
