/*
 * Binds fragment_itinerario, a ConstraintLayout root around one RecyclerView. inflate creates the
 * tree and hands it to bind. bind throws NullPointerException naming recycler_view_itinerario if
 * the list is absent, and otherwise stores both references for the caller to configure.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class FragmentItinerarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewItinerario;

  private FragmentItinerarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewItinerario) {
    this.rootView = rootView;
    this.recyclerViewItinerario = recyclerViewItinerario;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItinerarioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItinerarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.fragment_itinerario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItinerarioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_itinerario;
      RecyclerView recyclerViewItinerario = rootView.findViewById(id);
      if (recyclerViewItinerario == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentItinerarioBinding((ConstraintLayout) rootView, recyclerViewItinerario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name in package:id/recycler_view_itinerario
    // form, here the only id that can fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
