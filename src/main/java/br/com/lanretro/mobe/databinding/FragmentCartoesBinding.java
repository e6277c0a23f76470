/*
 * Binds fragment_cartoes: a LinearLayout root with a Button, a RecyclerView, a SwipeRefreshLayout
 * and two TextViews. inflate creates the tree and passes it to bind. bind resolves the five
 * children in a fixed order and throws NullPointerException naming the first one not found. The
 * binding only stores references; adapters, refresh listeners and text are left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class FragmentCartoesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddCartao;

  @NonNull
  public final RecyclerView recyclerViewCartoes;

  /**
   * Found by id anywhere under the root, so it need not be a direct child of the LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayoutCartoes;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView tvStatusCartoes;

  private FragmentCartoesBinding(@NonNull LinearLayout rootView, @NonNull Button btAddCartao,
      @NonNull RecyclerView recyclerViewCartoes,
      @NonNull SwipeRefreshLayout refreshLayoutCartoes, @NonNull TextView textView62,
      @NonNull TextView tvStatusCartoes) {
    this.rootView = rootView;
    this.btAddCartao = btAddCartao;
    this.recyclerViewCartoes = recyclerViewCartoes;
    this.refreshLayoutCartoes = refreshLayoutCartoes;
    this.textView62 = textView62;
    this.tvStatusCartoes = tvStatusCartoes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartoesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are derived from a container, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below is the only attachment, and it throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.fragment_cartoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartoesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btAddCartao;
      Button btAddCartao = rootView.findViewById(id);
      if (btAddCartao == null) {
        break missingId;
      }

      // The id uses underscores while the field is its camelCase form; if the layout id is
      // renamed, this R.id constant no longer exists and the class does not compile until it is
      // updated here.
      id = R.id.recycler_view_cartoes;
      RecyclerView recyclerViewCartoes = rootView.findViewById(id);
      if (recyclerViewCartoes == null) {
        break missingId;
      }

      id = R.id.refreshLayout_cartoes;
      SwipeRefreshLayout refreshLayoutCartoes = rootView.findViewById(id);
      if (refreshLayoutCartoes == null) {
        break missingId;
      }

      // If both this TextView and tvStatusCartoes are missing, only textView62 is reported, since
      // it is checked first.
      id = R.id.textView62;
      TextView textView62 = rootView.findViewById(id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.tvStatusCartoes;
      TextView tvStatusCartoes = rootView.findViewById(id);
      if (tvStatusCartoes == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires a LinearLayout.
      return new FragmentCartoesBinding((LinearLayout) rootView, btAddCartao, recyclerViewCartoes,
          refreshLayoutCartoes, textView62, tvStatusCartoes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
