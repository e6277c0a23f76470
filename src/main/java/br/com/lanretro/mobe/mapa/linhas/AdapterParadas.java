/*
 * Binds a list of Linha records to rows that show the line number, the destination, the direction,
 * an arrival estimate and a favorite star. Tapping the star stores or removes the line in the
 * "arrayFavoritos" map. It then re-sorts the list so favorites come first and refreshes every row.
 * Tapping a row opens LinhasDetalhesActivity with that line's details as extras. The list is the
 * caller's own instance, so the sorts here and the clears and adds in ParadaActivity act on the
 * same data.
 */
package br.com.lanretro.mobe.mapa.linhas;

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
import br.com.lanretro.mobe.models.Linha;
import br.com.lanretro.mobe.util.SaveToSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AdapterParadas extends RecyclerView.Adapter<AdapterParadas.ViewHolder> {

    /**
     * Held by reference. ParadaActivity refills this same list in place and then calls
     * notifyDataSetChanged, so the list must never be replaced here.
     */
    private List<Linha> lista_itens;
    private String parada;
    private Context context;
    ViewHolder vh;
    //Variáveis para armazenar data e hora
    String hora = "";
    String data = "";

    public AdapterParadas(Context context, List<Linha> lista_itens, String parada) {
        this.context = context;
        this.lista_itens = lista_itens;
        this.parada = parada;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflar layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_lista_paradas, parent, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Linha linha = lista_itens.get(position);

        String descricao = linha.linhaDescricao;
        // The itinerary is appended only when it differs from the description and is not "-". For
        // example, "Centro" with "Via Norte" gives "Centro Via Norte". Both fields must be
        // non-null, or equals throws.
        if (!linha.linhaDescricao.equals(linha.itinerario) && !linha.itinerario.equals("-")) {
            descricao = descricao + " " + linha.itinerario;
        }
        // Drops the first three characters of the line code, so "ABC123" shows as "123". A code
        // shorter than three characters throws StringIndexOutOfBoundsException.
        String numLinha = linha.linha.substring(3, linha.linha.length());

        holder.tvLinha.setText(numLinha);
        holder.tvDestino.setText(descricao);
        holder.tvSentido.setText("Sentido: " + linha.descricaoSentido);

        // The icon and holder.favorito are both set on every bind because holders are reused.
        // Without this, a recycled row would keep the star of the line it showed before.
        if (linha.isFavorito) {
            holder.btFavorito.setImageResource(R.drawable.ic_star_favorito);
            holder.favorito = true;
        } else {
            holder.btFavorito.setImageResource(R.drawable.ic_star);
            holder.favorito = false;
        }

        if (linha.previsoes != null) {
            // Estimates under 3 minutes read "Breve": 2 shows "Breve", while 5 shows "5 min".
            if (linha.previsoes.Min >= 3) {
                holder.tvTempo.setText(linha.previsoes.Min + " min");
            } else {
                holder.tvTempo.setText("Breve");
            }
            holder.tvHorario.setText(stringDateToHour(linha.previsoes.Chegada));
        } else {
            holder.tvTempo.setText("");
            holder.tvHorarioLabel.setText("Estimativa de horário:");
            holder.tvHorario.setText("-");
        }

        holder.btFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored map is keyed by the full line code, with the itinerary as the value.
                HashMap<String, String> favoritos = SaveToSharedPreferences.loadMap("arrayFavoritos", context);
                if (holder.favorito) {
                    holder.btFavorito.setImageResource(R.drawable.ic_star);
                    lista_itens.get(position).isFavorito = false;
                    favoritos.remove(linha.linha);
                } else {
                    holder.btFavorito.setImageResource(R.drawable.ic_star_favorito);
                    lista_itens.get(position).isFavorito = true;
                    favoritos.put(linha.linha, linha.itinerario);
                }
                // Flipped after the branch so the flag matches the icon just set. The next tap
                // then takes the other branch.
                holder.favorito = !holder.favorito;

                SaveToSharedPreferences.saveMap("arrayFavoritos", favoritos, context);

                // The arguments are compared in reverse, so true sorts before false.
                // Collections.sort is stable, so lines keep their earlier order within each group.
                // notifyDataSetChanged then rebinds all rows in the new order.
                Collections.sort(lista_itens, new Comparator<Linha>() {
                    @Override
                    public int compare(Linha linha, Linha outra) {
                        return Boolean.compare(outra.isFavorito, linha.isFavorito);
                    }
                });
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return lista_itens.size();
    }


    /**
     * Non-static so the click handler can read the adapter's lista_itens and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvDestino, tvSentido, tvHorario, tvTempo, tvLinha, tvHorarioLabel;
        public ImageButton btFavorito;
        public Boolean favorito = false;

        public ViewHolder(View view) {
            super(view);

            //Clique no item
            view.setOnClickListener(this);

            //Referenciando componentes
            tvDestino = view.findViewById(R.id.tvDestino);
            tvSentido = view.findViewById(R.id.tvSentido);
            tvHorario = view.findViewById(R.id.tvHorario);
            tvTempo = view.findViewById(R.id.tvTempo);
            tvLinha = view.findViewById(R.id.tvNumLinha);
            tvHorarioLabel = view.findViewById(R.id.tvHorarioLabel);
            btFavorito = view.findViewById(R.id.btFavorito);
        }


        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            //Item sem posição válida durante a atualização da lista
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Linha linha = lista_itens.get(position);

            Intent intent = new Intent(context, LinhasDetalhesActivity.class);

            // Builds the same description and short number as onBindViewHolder, so the details
            // screen shows the same text as the row.
            String descricao = linha.linhaDescricao;
            if (!linha.linhaDescricao.equals(linha.itinerario) && !linha.itinerario.equals("-")) {
                descricao = descricao + " " + linha.itinerario;
            }
            String numLinha = linha.linha.substring(3, linha.linha.length());


            intent.putExtra("sentido", linha.sentido);
            intent.putExtra("linha", linha.linha);
            intent.putExtra("itinerario", linha.itinerario);
            // The "parada" extra is the line's own codigo, not the adapter's parada field.
            intent.putExtra("parada", linha.codigo);
            intent.putExtra("latituteParada", linha.latitude);
            intent.putExtra("longitudeParada", linha.longitude);
            intent.putExtra("txtlbNumLinha", numLinha);
            intent.putExtra("txtlbDestino", descricao);
            intent.putExtra("txtlbSentido", linha.descricaoSentido);
            context.startActivity(intent);

        }
    }

    /**
     * Parses the arrival text in the default time zone and formats it back in the same zone, so
     * the clock time is not shifted. A time part of 07:05:30 gives "07:05", and the seconds are
     * dropped. Any failure, including null or text in another pattern, returns "-".
     */
    public String stringDateToHour(String strData){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = sdf.parse(strData);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);


            // Zero-pads to two digits, so 7 becomes "07".
            String strHora = String.format("%02d",hour);
            String strMinuto = String.format("%02d", min);

            return strHora+":"+strMinuto;
        } catch (Exception e) {
            return ("-");
        }
    }



}
