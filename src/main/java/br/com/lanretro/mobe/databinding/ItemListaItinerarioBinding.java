/*
 * Wraps one inflated list-item layout, holding direct references to its three required child
 * views. Both inflate overloads call bind, which checks the children in order and throws naming
 * the first one missing.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class ItemListaItinerarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView tvParadaItinerario;

  /**
   * Typed only as View, so its lookup accepts any view class with this id and cannot fail on a
   * cast.
   */
  @NonNull
  public final View view3;

  private ItemListaItinerarioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView6, @NonNull TextView tvParadaItinerario, @NonNull View view3) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.tvParadaItinerario = tvParadaItinerario;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaItinerarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaItinerarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lista_itinerario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaItinerarioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.tvParadaItinerario;
      TextView tvParadaItinerario = rootView.findViewById(id);
      if (tvParadaItinerario == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Casting the argument requires the layout's top element to be a LinearLayout; any other
      // root fails here with ClassCastException after all three lookups succeed.
      return new ItemListaItinerarioBinding((LinearLayout) rootView, imageView6, tvParadaItinerario,
          view3);
    }
    // id still holds the value of the lookup that returned null, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
