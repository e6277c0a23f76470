/*
 * Binds each step of one route's itinerary to a row that shows either a bus leg or a walking leg,
 * and adds the final destination on the last row. The origin and destination places and the step
 * list are given to the constructor and kept for the adapter's life. Each bound row reads its step
 * by position. The starting point and the destination block depend on whether the row is the first
 * or the last, while the leg type depends on the step itself. Travel times come from each step's
 * peso, formatted by DeParaHelper.humanizeTime.
 */
package br.com.lanretro.mobe.depara;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.Carro;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDeParaResultItinerarioAdapter
    extends RecyclerView.Adapter<RecyclerViewDeParaResultItinerarioAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied. Its size is the row count, and each position indexes into it
     * directly.
     */
    private List<DeParaCaminhoItinerario> mDeParaCaminhoItinerario;
    private DeParaPlace mDeParaPlaceDe;
    private DeParaPlace mDeParaPlacePara;

    private Context context;

    public RecyclerViewDeParaResultItinerarioAdapter(Context context, DeParaPlace mDeParaPlaceDe,
        DeParaPlace mDeParaPlacePara,
        List<DeParaCaminhoItinerario> mDeParaCaminhoItinerario) {
        this.context = context;
        this.mDeParaPlaceDe = mDeParaPlaceDe;
        this.mDeParaPlacePara = mDeParaPlacePara;
        this.mDeParaCaminhoItinerario = mDeParaCaminhoItinerario;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater
            .inflate(R.layout.recycler_view_de_para_result_itinerario_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DeParaCaminhoItinerario item = mDeParaCaminhoItinerario.get(position);
        // Only the first row uses the origin place's name; later rows use the step's own de. For
        // example, with three steps, row 0 shows mDeParaPlaceDe.name, and rows 1 and 2 show their
        // item.de.
        String from = position == 0 ? mDeParaPlaceDe.name : item.de;

        // A non-null Linha marks a bus leg, and a null one marks a walk. Both branches set the
        // visibility of both llBus and llWalk, because a recycled holder may still show the other
        // kind of leg.
        if (item.Linha != null) {
            Double time = Math.floor(Math.random() * 50 + 1);

            holder.llWalk.setVisibility(View.GONE);
            holder.llBus.setVisibility(View.VISIBLE);

            holder.tvBusLine.setText("Pegar a linha " + item.Linha);
            holder.tvBusOrigin.setText("Parada: " + from);
            holder.tvBusTime.setText("Tempo de viagem: " + DeParaHelper.humanizeTime(item.peso));

            // With a null or empty carros list, the text shows "-". Otherwise each car's
            // PrevisaoDeChegada becomes an hour string via DeParaHelper.stringDateToHour. These
            // are joined with "," in list order, so two cars give two hours separated by a comma.
            if (item.carros != null && item.carros.size() > 0) {
                List<String> predictions = new ArrayList<>();

                for (Carro carro : item.carros) {
                    predictions.add(DeParaHelper.stringDateToHour(carro.PrevisaoDeChegada));
                }

                holder.tvBusPrediction
                    .setText("Horário planejado: " + DeParaHelper.join(",", predictions));
            } else {
                holder.tvBusPrediction.setText("Horário planejado: " + "-");
            }
        } else {
            holder.llBus.setVisibility(View.GONE);
            holder.llWalk.setVisibility(View.VISIBLE);
            holder.tvWalkOrigin.setText(from);
            holder.tvWalkTime.setText("Caminhar por " + DeParaHelper.humanizeTime(item.peso));
        }

        // Only the last position shows the destination. With three steps, positions 0 and 1 hide
        // llDestination, and position 2 shows mDeParaPlacePara.name.
        if (position < mDeParaCaminhoItinerario.size() - 1) {
            holder.llDestination.setVisibility(View.GONE);
        } else {
            holder.llDestination.setVisibility(View.VISIBLE);
            holder.tvDestionation.setText(mDeParaPlacePara.name);
        }
    }

    @Override
    public int getItemCount() {
        return mDeParaCaminhoItinerario.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout llWalk;
        public final TextView tvWalkOrigin;
        public final TextView tvWalkTime;
        public final LinearLayout llBus;
        public final TextView tvBusOrigin;
        public final TextView tvBusTime;
        public final TextView tvBusPrediction;
        public final TextView tvBusLine;
        public final LinearLayout llDestination;
        public final TextView tvDestionation;

        public ViewHolder(View v) {
            super(v);

            this.llWalk = v.findViewById(R.id.llWalk);
            this.tvWalkOrigin = v.findViewById(R.id.tvWalkOrigin);
            this.tvWalkTime = v.findViewById(R.id.tvWalkTime);
            this.llBus = v.findViewById(R.id.llBus);
            this.tvBusOrigin = v.findViewById(R.id.tvBusOrigin);
            this.tvBusTime = v.findViewById(R.id.tvBusTime);
            this.tvBusPrediction = v.findViewById(R.id.tvBusPrediction);
            this.tvBusLine = v.findViewById(R.id.tvBusLine);
            this.llDestination = v.findViewById(R.id.llDestination);
            this.tvDestionation = v.findViewById(R.id.tvDestionation);
        }
    }
}
