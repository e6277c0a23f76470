/*
 * Binds the propaganda layout. inflate builds the tree from R.layout.propaganda and passes it to
 * bind, which resolves the button and the image by id. It then returns them together with the
 * root, or throws naming the first one missing.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class PropagandaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, taken from the root rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final Button btPropaganda;

  @NonNull
  public final ImageView imgPropaganda;

  private PropagandaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull Button btPropaganda,
      @NonNull ImageView imgPropaganda) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btPropaganda = btPropaganda;
    this.imgPropaganda = imgPropaganda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropagandaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropagandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind relies on; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.propaganda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropagandaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      // The Button is checked before the ImageView, so when both are missing the message names
      // btPropaganda.
      id = R.id.btPropaganda;
      Button btPropaganda = rootView.findViewById(id);
      if (btPropaganda == null) {
        break missingId;
      }

      id = R.id.imgPropaganda;
      ImageView imgPropaganda = rootView.findViewById(id);
      if (imgPropaganda == null) {
        break missingId;
      }

      return new PropagandaBinding((ConstraintLayout) rootView, adContainer, btPropaganda,
          imgPropaganda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example package:id/imgPropaganda when only
    // the image is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
