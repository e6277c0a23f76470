/*
 * Binds the activity_novo_pedido layout, exposing two buttons, the coordinator layout, a recycler
 * view, a swipe-refresh layout and two text views as final fields over a LinearLayout root. Every
 * path to an instance runs through bind: the inflate overloads inflate the layout and pass the
 * root on, and bind resolves the seven children in a fixed order before calling the private
 * constructor. The first absent child stops binding with a NullPointerException naming its ID, so
 * later children are not checked.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ActivityNovoPedidoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddCartao;

  @NonNull
  public final Button btAvancarPedido;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutPropaganda;

  @NonNull
  public final RecyclerView recyclerViewPedidoscartoes;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutPedidoscartoes;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ActivityNovoPedidoBinding(@NonNull LinearLayout rootView, @NonNull Button btAddCartao,
      @NonNull Button btAvancarPedido, @NonNull CoordinatorLayout coordinatorLayoutPropaganda,
      @NonNull RecyclerView recyclerViewPedidoscartoes,
      @NonNull SwipeRefreshLayout refreshLayoutPedidoscartoes, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btAddCartao = btAddCartao;
    this.btAvancarPedido = btAvancarPedido;
    this.coordinatorLayoutPropaganda = coordinatorLayoutPropaganda;
    this.recyclerViewPedidoscartoes = recyclerViewPedidoscartoes;
    this.refreshLayoutPedidoscartoes = refreshLayoutPedidoscartoes;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNovoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_novo_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovoPedidoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id and then looks up the view, keeping id aligned with the last lookup
    // attempted, so a break reports the view that was actually missing.
    missingId: {
      id = R.id.btAddCartao;
      Button btAddCartao = rootView.findViewById(id);
      if (btAddCartao == null) {
        break missingId;
      }

      id = R.id.btAvancarPedido;
      Button btAvancarPedido = rootView.findViewById(id);
      if (btAvancarPedido == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutPropaganda;
      CoordinatorLayout coordinatorLayoutPropaganda = rootView.findViewById(id);
      if (coordinatorLayoutPropaganda == null) {
        break missingId;
      }

      // The resource IDs here use underscores, recycler_view_pedidoscartoes and
      // refreshLayout_pedidoscartoes, while the fields drop them; code looking these views up by
      // ID must use the underscore names.
      id = R.id.recycler_view_pedidoscartoes;
      RecyclerView recyclerViewPedidoscartoes = rootView.findViewById(id);
      if (recyclerViewPedidoscartoes == null) {
        break missingId;
      }

      id = R.id.refreshLayout_pedidoscartoes;
      SwipeRefreshLayout refreshLayoutPedidoscartoes = rootView.findViewById(id);
      if (refreshLayoutPedidoscartoes == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // All seven references are passed in the order of the constructor's parameters, which
      // matches the field order, so adding a view means changing both the parameter list and this
      // call.
      return new ActivityNovoPedidoBinding((LinearLayout) rootView, btAddCartao, btAvancarPedido,
          coordinatorLayoutPropaganda, recyclerViewPedidoscartoes, refreshLayoutPedidoscartoes,
          textView7, textView8);
    }
    // A layout without textView8 gets through six lookups, breaks on the seventh, and the message
    // names textView8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
