/*
 * Binds the activity_novo_pedido_confirmar layout, giving callers its advance button, the
 * coordinator layout, a recycler view and two text views as final fields. The inflate overloads
 * create the tree and forward it to bind, which runs five lookups in order, leaving id set to the
 * ID being searched. On the first null result control jumps past the constructor to build an error
 * message from that ID; otherwise the LinearLayout root and the five views are stored.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityNovoPedidoConfirmarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAvancarPedidoconfirmar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final RecyclerView recyclerViewPedidoscartoesconfirmar;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  private ActivityNovoPedidoConfirmarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAvancarPedidoconfirmar,
      @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull RecyclerView recyclerViewPedidoscartoesconfirmar, @NonNull TextView textView10,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.btAvancarPedidoconfirmar = btAvancarPedidoconfirmar;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.recyclerViewPedidoscartoesconfirmar = recyclerViewPedidoscartoesconfirmar;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNovoPedidoConfirmarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovoPedidoConfirmarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_novo_pedido_confirmar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binding an already inflated tree works too: any LinearLayout whose subtree holds these five
   * IDs yields a valid instance.
   */
  @NonNull
  public static ActivityNovoPedidoConfirmarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btAvancarPedidoconfirmar;
      Button btAvancarPedidoconfirmar = rootView.findViewById(id);
      if (btAvancarPedidoconfirmar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      // The underscore form of this ID differs from the field name
      // recyclerViewPedidoscartoesconfirmar.
      id = R.id.recycler_view_pedidoscartoesconfirmar;
      RecyclerView recyclerViewPedidoscartoesconfirmar = rootView.findViewById(id);
      if (recyclerViewPedidoscartoesconfirmar == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      return new ActivityNovoPedidoConfirmarBinding((LinearLayout) rootView,
          btAvancarPedidoconfirmar, coordinatorLayoutPropaganda, recyclerViewPedidoscartoesconfirmar,
          textView10, textView11);
    }
    // If the first lookup fails, this names btAvancarPedidoconfirmar; id is always assigned on
    // this path because the first statement in the block sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
