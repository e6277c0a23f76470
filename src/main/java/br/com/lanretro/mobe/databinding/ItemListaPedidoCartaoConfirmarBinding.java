/*
 * Inflates the item_lista_pedido_cartao_confirmar layout, or wraps a view already inflated from
 * it, and keeps typed references to its root LinearLayout and eleven child views so callers need
 * no further lookups. Both inflate overloads end in bind, which does every findViewById and is the
 * only code that calls the private constructor. All fields are final and set once, and bind either
 * returns a binding whose public fields are all non-null or throws.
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

public final class ItemListaPedidoCartaoConfirmarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNovoValorPedidoConfirmarComSaldo;

  @NonNull
  public final EditText etValorPedidoConfirmarComSaldo;

  @NonNull
  public final EditText etValorPedidoConfirmarSemSaldo;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvApelidoCartaoConfirmar;

  @NonNull
  public final TextView tvNumCartaoConfirmar;

  @NonNull
  public final TextView tvtipoCartaoConfirmar;

  /**
   * Both viewBox fields are LinearLayout children separate from rootView, and bind finds each by
   * its own id.
   */
  @NonNull
  public final LinearLayout viewBoxStatusConfirmarComSaldo;

  @NonNull
  public final LinearLayout viewBoxStatusConfirmarSemSaldo;

  /**
   * Private, so every instance comes from bind, which has already checked every argument against
   * null. The constructor only stores references and does no lookups.
   */
  private ItemListaPedidoCartaoConfirmarBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNovoValorPedidoConfirmarComSaldo,
      @NonNull EditText etValorPedidoConfirmarComSaldo,
      @NonNull EditText etValorPedidoConfirmarSemSaldo, @NonNull ImageView imageView8,
      @NonNull TextView textView12, @NonNull TextView textView9,
      @NonNull TextView tvApelidoCartaoConfirmar, @NonNull TextView tvNumCartaoConfirmar,
      @NonNull TextView tvtipoCartaoConfirmar,
      @NonNull LinearLayout viewBoxStatusConfirmarComSaldo,
      @NonNull LinearLayout viewBoxStatusConfirmarSemSaldo) {
    this.rootView = rootView;
    this.etNovoValorPedidoConfirmarComSaldo = etNovoValorPedidoConfirmarComSaldo;
    this.etValorPedidoConfirmarComSaldo = etValorPedidoConfirmarComSaldo;
    this.etValorPedidoConfirmarSemSaldo = etValorPedidoConfirmarSemSaldo;
    this.imageView8 = imageView8;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.tvApelidoCartaoConfirmar = tvApelidoCartaoConfirmar;
    this.tvNumCartaoConfirmar = tvNumCartaoConfirmar;
    this.tvtipoCartaoConfirmar = tvtipoCartaoConfirmar;
    this.viewBoxStatusConfirmarComSaldo = viewBoxStatusConfirmarComSaldo;
    this.viewBoxStatusConfirmarSemSaldo = viewBoxStatusConfirmarSemSaldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root's layout parameters are not resolved
   * against any parent.
   */
  @NonNull
  public static ItemListaPedidoCartaoConfirmarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaPedidoCartaoConfirmarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent, which bind can then cast. A given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_lista_pedido_cartao_confirmar, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaPedidoCartaoConfirmarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The block is left either by the return at its end, when all eleven views are found, or by a
    // break at the first missing one, and only a break reaches the throw below. Lookups run in
    // field order, so if etNovoValorPedidoConfirmarComSaldo and imageView8 are both absent, the
    // message names etNovoValorPedidoConfirmarComSaldo.
    missingId: {
      id = R.id.etNovoValorPedidoConfirmarComSaldo;
      EditText etNovoValorPedidoConfirmarComSaldo = rootView.findViewById(id);
      if (etNovoValorPedidoConfirmarComSaldo == null) {
        break missingId;
      }

      id = R.id.etValorPedidoConfirmarComSaldo;
      EditText etValorPedidoConfirmarComSaldo = rootView.findViewById(id);
      if (etValorPedidoConfirmarComSaldo == null) {
        break missingId;
      }

      id = R.id.etValorPedidoConfirmarSemSaldo;
      EditText etValorPedidoConfirmarSemSaldo = rootView.findViewById(id);
      if (etValorPedidoConfirmarSemSaldo == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvApelidoCartaoConfirmar;
      TextView tvApelidoCartaoConfirmar = rootView.findViewById(id);
      if (tvApelidoCartaoConfirmar == null) {
        break missingId;
      }

      id = R.id.tvNumCartaoConfirmar;
      TextView tvNumCartaoConfirmar = rootView.findViewById(id);
      if (tvNumCartaoConfirmar == null) {
        break missingId;
      }

      id = R.id.tvtipoCartaoConfirmar;
      TextView tvtipoCartaoConfirmar = rootView.findViewById(id);
      if (tvtipoCartaoConfirmar == null) {
        break missingId;
      }

      id = R.id.viewBoxStatusConfirmarComSaldo;
      LinearLayout viewBoxStatusConfirmarComSaldo = rootView.findViewById(id);
      if (viewBoxStatusConfirmarComSaldo == null) {
        break missingId;
      }

      id = R.id.viewBoxStatusConfirmarSemSaldo;
      LinearLayout viewBoxStatusConfirmarSemSaldo = rootView.findViewById(id);
      if (viewBoxStatusConfirmarSemSaldo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new ItemListaPedidoCartaoConfirmarBinding((LinearLayout) rootView,
          etNovoValorPedidoConfirmarComSaldo, etValorPedidoConfirmarComSaldo,
          etValorPedidoConfirmarSemSaldo, imageView8, textView12, textView9,
          tvApelidoCartaoConfirmar, tvNumCartaoConfirmar, tvtipoCartaoConfirmar,
          viewBoxStatusConfirmarComSaldo, viewBoxStatusConfirmarSemSaldo);
    }
    // id still holds the value from the failing lookup, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
