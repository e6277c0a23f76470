/*
 * Shows saved favorites as a clickable list, built from a map. Each key identifies a line, and
 * each value is the text shown as its destination. The constructor copies the keys into a list,
 * and that list fixes which key sits at each position. Binding and clicks both look up the key by
 * position and then the value by key. A tap opens LinhasDetalhesActivity for that favorite.
 */
package br.com.lanretro.mobe.favoritos;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lanretro.mobe.R;
import br.com.lanretro.mobe.mapa.linhas.carros.LinhasDetalhesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AdapterFavoritos extends RecyclerView.Adapter<AdapterFavoritos.ViewHolder> {

    private HashMap lista_itens;
    private Context context;
    private List<String> lista_chaves;

    public AdapterFavoritos(Context context, HashMap itens) {
        this.context = context;
        this.lista_itens = itens;
        this.lista_chaves = new ArrayList<>();
        Set<String> chaves = itens.keySet();
        // The key list follows the HashMap's iteration order, which is not sorted. It is built
        // only here, so keys added to the map later get no row of their own.
        for (Object chave : chaves) {
            this.lista_chaves.add(chave.toString());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_lista_busca, parent, false);

        vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String key = lista_chaves.get(position);
        // Values are cast to String, so a value of any other type throws ClassCastException.
        String destino = (String) lista_itens.get(key);
        // Drops the first three characters of the key for display. For example, "abc123" shows as
        // "123". A key shorter than three characters throws StringIndexOutOfBoundsException.
        String linha = key.substring(3, key.length());
        holder.tvLinha.setText(linha);
        holder.tvDestino.setText(destino);
    }

    @Override
    public int getItemCount() {
        return lista_itens.size();
    }

    ViewHolder vh;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvDestino, tvLinha;

        public ViewHolder(@NonNull View v) {
            super(v);
            v.setOnClickListener(this);

            this.tvDestino = v.findViewById(R.id.tvDestinoBusca);
            this.tvLinha = v.findViewById(R.id.tvNumLinhaBusca);
        }

        @Override
        public void onClick(View v) {
            // The position maps back into the same key list used in binding, so the tap opens the
            // row's own favorite.
            int position = getAdapterPosition();
            String nomeCompleto = lista_chaves.get(position);
            String linha = nomeCompleto.substring(3, nomeCompleto.length());
            String itinerario = (String) lista_itens.get(nomeCompleto);

            Intent intent =
                new Intent(context, LinhasDetalhesActivity.class);
            // Passes the full key, its value and the trimmed line text, and sets comCarros to
            // false.
            intent.putExtra("linha", nomeCompleto);
            intent.putExtra("itinerario", itinerario);
            intent.putExtra("txtlbNumLinha", linha);
            intent.putExtra("comCarros", false);
            AdapterFavoritos.this.context.startActivity(intent);
        }
    }
}
