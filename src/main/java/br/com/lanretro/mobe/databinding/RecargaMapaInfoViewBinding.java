/*
 * Holds the views of the recarga_mapa_info_view layout: one button, one image and three text views
 * under a LinearLayout root. inflate creates the tree and defers to bind, which must find all five
 * children before it builds the object. The root has no public field of its own and is reached
 * only through getRoot.
 */
package br.com.lanretro.mobe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lanretro.mobe.R;

public final class RecargaMapaInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMostrarCaminho;

  /**
   * Looked up as R.id.ponto_recarga_address. Each field name here is the camelCase form of the
   * layout's snake_case id, while bind uses the layout spelling.
   */
  @NonNull
  public final TextView pontoRecargaAddress;

  @NonNull
  public final TextView pontoRecargaContact;

  @NonNull
  public final ImageView pontoRecargaImage;

  @NonNull
  public final TextView pontoRecargaTitle;

  private RecargaMapaInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMostrarCaminho, @NonNull TextView pontoRecargaAddress,
      @NonNull TextView pontoRecargaContact, @NonNull ImageView pontoRecargaImage,
      @NonNull TextView pontoRecargaTitle) {
    this.rootView = rootView;
    this.btnMostrarCaminho = btnMostrarCaminho;
    this.pontoRecargaAddress = pontoRecargaAddress;
    this.pontoRecargaContact = pontoRecargaContact;
    this.pontoRecargaImage = pontoRecargaImage;
    this.pontoRecargaTitle = pontoRecargaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecargaMapaInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecargaMapaInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; in that case the root gets no
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.recarga_mapa_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecargaMapaInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the ConstraintLayout bindings, nothing is taken from the root before these lookups.
      // The root is cast to LinearLayout only at construction, so a root of another type fails
      // after all five children are found.
      id = R.id.btnMostrarCaminho;
      Button btnMostrarCaminho = rootView.findViewById(id);
      if (btnMostrarCaminho == null) {
        break missingId;
      }

      id = R.id.ponto_recarga_address;
      TextView pontoRecargaAddress = rootView.findViewById(id);
      if (pontoRecargaAddress == null) {
        break missingId;
      }

      id = R.id.ponto_recarga_contact;
      TextView pontoRecargaContact = rootView.findViewById(id);
      if (pontoRecargaContact == null) {
        break missingId;
      }

      id = R.id.ponto_recarga_image;
      ImageView pontoRecargaImage = rootView.findViewById(id);
      if (pontoRecargaImage == null) {
        break missingId;
      }

      id = R.id.ponto_recarga_title;
      TextView pontoRecargaTitle = rootView.findViewById(id);
      if (pontoRecargaTitle == null) {
        break missingId;
      }

      return new RecargaMapaInfoViewBinding((LinearLayout) rootView, btnMostrarCaminho,
          pontoRecargaAddress, pontoRecargaContact, pontoRecargaImage, pontoRecargaTitle);
    }
    // id always holds one of the R.id constants assigned above, so getResourceName resolves it.
    // When only the image is absent, the message ends with package:id/ponto_recarga_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
