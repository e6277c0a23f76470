/*
 * Binds depara_caminhos_listview, a LinearLayout root holding one ListView, and gives callers a
 * typed reference to that list. inflate builds the tree and hands it to bind; bind can also wrap a
 * tree built elsewhere. It throws NullPointerException naming the list's id when the list is
 * absent, so a returned instance always holds both references.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class DeparaCaminhosListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView deparaCaminhosListview;

  private DeparaCaminhosListviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView deparaCaminhosListview) {
    this.rootView = rootView;
    this.deparaCaminhosListview = deparaCaminhosListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeparaCaminhosListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes have no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeparaCaminhosListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so addView below is the only attachment,
    // and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.depara_caminhos_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeparaCaminhosListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.depara_caminhos_listview;
      ListView deparaCaminhosListview = rootView.findViewById(id);
      if (deparaCaminhosListview == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DeparaCaminhosListviewBinding((LinearLayout) rootView, deparaCaminhosListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
