package br.com.lanretro.mobe.busca;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.mapa.linhas.carros.LinhasDetalhesActivity;
import br.com.lanretro.mobe.models.PesquisaRota;
import br.com.lanretro.mobe.util.SaveToSharedPreferences;

import java.util.HashMap;
import java.util.List;

/**
 * Exibe as linhas encontradas na busca
 * Permite marcar ou desmarcar cada linha como favorita
 */

public class AdapterBusca extends RecyclerView.Adapter<AdapterBusca.ViewHolder> {
    private Context context;
    private List<PesquisaRota> lista_itens;
    /**
     * This holds only the most recently created holder. Each row works through the holder passed
     * to its own callbacks.
     */
    ViewHolder viewHolder;


    public AdapterBusca(Context context, List<PesquisaRota> lista_itens) {
        this.context = context;
        this.lista_itens = lista_itens;

    }


    //Este método será arcionado sempre que a aplicação necessitar criar uma linha
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_lista_busca, parent,false);

        viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    /*Este método será acionado sempre que uma linha se tornar visível.
    * Nele é possível passar atualizar os dados de acordo com a posição da linha na lista.
    */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Pega a linha atual
        final PesquisaRota linha = lista_itens.get(position);

        // Recupera dados da linha
        String numeroLinha = linha.codigolinha.substring(3,linha.codigolinha.length());
        // The number shown is codigolinha without its first three characters, so a 7-character
        // code shows its last 4. A code shorter than 3 characters makes substring throw.
        holder.tvLinha.setText(numeroLinha);
        holder.tvDestino.setText(linha.descricaoItinerario);

        // Favorites are saved as a map from codigolinha to itinerary description. Reading it on
        // every bind makes the star follow the saved state, not what the recycled holder showed
        // before.
        HashMap<String,String> array_favoritos = SaveToSharedPreferences.loadMap("arrayFavoritos",context);

        // Carrega se a linha já é favoritos
        if (array_favoritos.containsKey(linha.codigolinha)) {
            holder.btFavorito.setImageResource(R.drawable.ic_star_favorito);
            holder.favorito = true;
        }else{
            holder.btFavorito.setImageResource(R.drawable.ic_star);
            holder.favorito = false;
        }

        // A new listener is set on every bind. It replaces the one tied to the row this holder
        // showed earlier.
        holder.btFavorito.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map is reloaded at click time, so favorites changed from other rows since
                // this bind are not overwritten on save.
                HashMap<String,String> array_favoritos = SaveToSharedPreferences.loadMap("arrayFavoritos",context);

                // Se for favorito, remove
                // Caso contrário, adiciona
                if(holder.favorito){
                    holder.btFavorito.setImageResource(R.drawable.ic_star);
                    array_favoritos.remove(linha.codigolinha);

                } else {
                    holder.btFavorito.setImageResource(R.drawable.ic_star_favorito);
                    array_favoritos.put(linha.codigolinha,linha.descricaoItinerario);

                }

                // Muda o status local
                holder.favorito = !holder.favorito;

                // Salva alterações
                SaveToSharedPreferences.saveMap("arrayFavoritos",array_favoritos,context);
                // This rebinds every row, so other entries with the same codigolinha also update
                // their star.
                notifyDataSetChanged();

            }
        });
    }


    /*
    *Método que retorna o tamanho da lista para a contrução de cada linha
    */
    @Override
    public int getItemCount() {
        return this.lista_itens.size();
    }


    //Criando ViewHolder que irá identificar o layout participante na construção de cada linha
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvDestino,tvLinha;
        public ImageButton btFavorito;
        /**
         * This tracks whether this row's code is in the saved favorites. It is set on bind and
         * flipped on each star click.
         */
        public Boolean favorito = false;

        public ViewHolder(View itemView) {
            super(itemView);

            // A tap on the whole row opens the details. The star button handles its own clicks.
            itemView.setOnClickListener(this);   //Captura o evento de click
            tvDestino = itemView.findViewById(R.id.tvDestinoBusca);
            tvLinha = itemView.findViewById(R.id.tvNumLinhaBusca);
            btFavorito = itemView.findViewById(R.id.btFavoritoBusca);

        }

        @Override
        public void onClick(View v) {
            //Método onClick para trabalhar com o click

            //Pegando a posição da linha na lista
            int posicao_linha = getAdapterPosition();
            PesquisaRota linha = lista_itens.get(posicao_linha);

            String numeroLinha = linha.codigolinha.substring(3,linha.codigolinha.length());
            String descricaoItinerario = linha.descricaoItinerario;

            //Criando uma intent que chamará uma nova tela (LinhasDetalhesActivity)
            Intent linhasDetalhesActivity = new Intent(context, LinhasDetalhesActivity.class);

            // Put das informações para serem encaminhadas a Activity
            linhasDetalhesActivity.putExtra("linha", linha.codigolinha);
            // The extras carry the full code, the itinerary, and the trimmed number used as the
            // displayed label.
            linhasDetalhesActivity.putExtra("itinerario", descricaoItinerario);
            linhasDetalhesActivity.putExtra("txtlbNumLinha", numeroLinha);
            linhasDetalhesActivity.putExtra("comCarros", false);

            //Iniciando a nova tela
            context.startActivity(linhasDetalhesActivity);
        }
    }



}
