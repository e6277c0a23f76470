/*
 * Binds a list of ParadaRota to rows that show each stop's description. The list is held by
 * reference, so the owning fragment fills it in place and calls notifyDataSetChanged to redraw.
 */
package br.com.lanretro.mobe.mapa.linhas.carros.itinerario;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.models.ParadaRota;

import java.util.List;

public class AdapterItinerario extends RecyclerView.Adapter<AdapterItinerario.ViewHolder> {
    /**
     * Holds only the most recently created holder, since it is overwritten on every
     * onCreateViewHolder.
     */
    AdapterItinerario.ViewHolder vh;
    private Context context;
    private List<ParadaRota> lista_itens;
    private String parada;


    /**
     * Construtor
     */
    public AdapterItinerario(Context context, List<ParadaRota> listaItens, String parada) {
        this.context = context;
        this.lista_itens = listaItens;
        this.parada = parada;
    }

    @Override
    public AdapterItinerario.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the constructor's context and passes false for attach, because
        // RecyclerView adds the row to the parent itself.
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemLista = li.inflate(R.layout.item_lista_itinerario, parent, false);
        vh = new AdapterItinerario.ViewHolder(itemLista);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ParadaRota pr = lista_itens.get(position);

        holder.tvParada.setText(pr.descricao);

    }


    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so items that are added before the notify call are
        // counted immediately.
        return lista_itens.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvParada;

        public ViewHolder(View itemView) {
            super(itemView);

            tvParada = itemView.findViewById(R.id.tvParadaItinerario);
        }
    }

}
