/*
 * Exposes the six child views of one inflated list-item layout as final fields so callers can fill
 * them without repeated searches. Callers either inflate, which inflates then binds, or bind an
 * existing root directly; bind resolves each child by id in a fixed order and constructs the
 * object only when all are found, otherwise it throws with the resource name of the first missing
 * id.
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

public final class ItemListaOnibusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewOnibus;

  @NonNull
  public final TextView tvCarroPlanejadoOnibus;

  @NonNull
  public final TextView tvEmpresaOnibus;

  @NonNull
  public final TextView tvEstimativaDeHorarioOnibus;

  @NonNull
  public final TextView tvHorario2CarroOnibus;

  @NonNull
  public final TextView tvTempoCarroOnibus;

  private ItemListaOnibusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewOnibus, @NonNull TextView tvCarroPlanejadoOnibus,
      @NonNull TextView tvEmpresaOnibus, @NonNull TextView tvEstimativaDeHorarioOnibus,
      @NonNull TextView tvHorario2CarroOnibus, @NonNull TextView tvTempoCarroOnibus) {
    this.rootView = rootView;
    this.imageViewOnibus = imageViewOnibus;
    this.tvCarroPlanejadoOnibus = tvCarroPlanejadoOnibus;
    this.tvEmpresaOnibus = tvEmpresaOnibus;
    this.tvEstimativaDeHorarioOnibus = tvEstimativaDeHorarioOnibus;
    this.tvHorario2CarroOnibus = tvHorario2CarroOnibus;
    this.tvTempoCarroOnibus = tvTempoCarroOnibus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaOnibusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller takes the detached result from
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaOnibusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the item root; attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lista_onibus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaOnibusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters only for reporting: if tvEmpresaOnibus and tvTempoCarroOnibus are both absent,
    // the break happens at tvEmpresaOnibus, so only that id appears in the message.
    missingId: {
      id = R.id.imageViewOnibus;
      // Each lookup searches rootView and all of its descendants; a view with this id that is not
      // an ImageView fails on the assignment with ClassCastException.
      ImageView imageViewOnibus = rootView.findViewById(id);
      if (imageViewOnibus == null) {
        break missingId;
      }

      id = R.id.tvCarroPlanejadoOnibus;
      TextView tvCarroPlanejadoOnibus = rootView.findViewById(id);
      if (tvCarroPlanejadoOnibus == null) {
        break missingId;
      }

      id = R.id.tvEmpresaOnibus;
      TextView tvEmpresaOnibus = rootView.findViewById(id);
      if (tvEmpresaOnibus == null) {
        break missingId;
      }

      id = R.id.tvEstimativaDeHorarioOnibus;
      TextView tvEstimativaDeHorarioOnibus = rootView.findViewById(id);
      if (tvEstimativaDeHorarioOnibus == null) {
        break missingId;
      }

      id = R.id.tvHorario2CarroOnibus;
      TextView tvHorario2CarroOnibus = rootView.findViewById(id);
      if (tvHorario2CarroOnibus == null) {
        break missingId;
      }

      id = R.id.tvTempoCarroOnibus;
      TextView tvTempoCarroOnibus = rootView.findViewById(id);
      if (tvTempoCarroOnibus == null) {
        break missingId;
      }

      return new ItemListaOnibusBinding((LinearLayout) rootView, imageViewOnibus,
          tvCarroPlanejadoOnibus, tvEmpresaOnibus, tvEstimativaDeHorarioOnibus, tvHorario2CarroOnibus,
          tvTempoCarroOnibus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
