/*
 * Binds the map screen layout, whose root must be a ConstraintLayout, to five typed child views.
 * inflate loads the layout and passes its root to bind, which checks each id in declaration order
 * and either returns a binding of final references or throws with the resource name of the first
 * id it could not find.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class FragmentMapaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btParadasProximas;

  @NonNull
  public final ImageView imageView3;

  /**
   * Holds only the container view; whatever fragment it hosts is not reached through this field.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView textView4;

  /**
   * Only the LinearLayout itself is looked up; bind does not inspect its children.
   */
  @NonNull
  public final LinearLayout viewsParadasProximas;

  private FragmentMapaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btParadasProximas, @NonNull ImageView imageView3,
      @NonNull FragmentContainerView map, @NonNull TextView textView4,
      @NonNull LinearLayout viewsParadasProximas) {
    this.rootView = rootView;
    this.btParadasProximas = btParadasProximas;
    this.imageView3 = imageView3;
    this.map = map;
    this.textView4 = textView4;
    this.viewsParadasProximas = viewsParadasProximas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent; attaching follows
    // separately, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // With btParadasProximas and map both absent, the first break ends the block and the message
    // names btParadasProximas.
    missingId: {
      id = R.id.btParadasProximas;
      // Assigning to ImageButton casts the result, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
      ImageButton btParadasProximas = rootView.findViewById(id);
      if (btParadasProximas == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.viewsParadasProximas;
      LinearLayout viewsParadasProximas = rootView.findViewById(id);
      if (viewsParadasProximas == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new FragmentMapaBinding((ConstraintLayout) rootView, btParadasProximas, imageView3,
          map, textView4, viewsParadasProximas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:id/entry name from getResourceName,
    // for example ending in id/map.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
