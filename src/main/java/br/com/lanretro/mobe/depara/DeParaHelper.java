package br.com.lanretro.mobe.depara;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lanretro.mobe.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeParaHelper {

    /**
     * Holds the sum of every detail's pesoTotal from the last itinerarioViews call. It is reset at
     * the start of each call and shared by all callers. Locals named pesoTotal shadow it, so only
     * the qualified DeParaHelper.pesoTotal reaches this field.
     */
    public static int pesoTotal;

    /**
     * Groups consecutive details that share the same Linha into one leg, a null Linha counting as
     * walking, and sums their pesoTotal into peso. The first detail opens the first group. A group
     * is added when the next detail switches line, and the group open at the last detail is added
     * with that detail's ParadaFinal as para. An empty detail list yields an empty list. Example:
     * lines A, A, B with weights 3, 4, 5 add {de = first ParadaInicial, Linha = A, peso = 7} when
     * B is reached.
     */
    public static List<DeParaCaminhoItinerario> itinerario(DeParaCaminho caminho) {
        List<DeParaCaminhoItinerario> list = new ArrayList<>();

        String de = null;
        int pesoTotal = 0;
        String ultimaLinha = null;
        for (int i = 0; i < caminho.caminhoDetalhe.size(); i++) {
            Log.e("Teste", "Veio aqui 2");

            DeParaCaminhoParada detalhe = caminho.caminhoDetalhe.get(i);

            Log.e("Teste", "Linha Atual: " + ((detalhe.Linha != null) ? detalhe.Linha : "null"));
            Log.e("Teste", "Ultima Linha: " + ((ultimaLinha != null) ? ultimaLinha : "null"));

            if (i == 0) { //inicial
                Log.e("Teste", "Veio aqui 3");
                de = detalhe.ParadaInicial;
                ultimaLinha = detalhe.Linha;
                pesoTotal = detalhe.pesoTotal;
            } else if ((detalhe.Linha == null && ultimaLinha == null) /*lista linhas para caminhar 1 em 1*/
                    || ((detalhe.Linha != null && ultimaLinha != null) && detalhe.Linha.equals(ultimaLinha))
                ) { //mesma linha
                Log.e("Teste", "Veio aqui 4");
                ultimaLinha = detalhe.Linha;
                pesoTotal += detalhe.pesoTotal;
            } else { //outra linha
                Log.e("Teste", "Veio aqui 5");
                DeParaCaminhoItinerario deParaCaminhoItinerario = new DeParaCaminhoItinerario();
                deParaCaminhoItinerario.de = de;
                deParaCaminhoItinerario.Linha = ultimaLinha;
                deParaCaminhoItinerario.peso = pesoTotal;

                list.add(deParaCaminhoItinerario);

                // The switching detail opens the next group, so its weight is not counted in the
                // leg just added.
                de = detalhe.ParadaInicial;
                ultimaLinha = detalhe.Linha;
                pesoTotal = detalhe.pesoTotal;
            }

            // The last detail closes the open group, whichever branch opened or continued it
            // (a single detail, a continuing run, or a switch at the last detail).
            if (i == caminho.caminhoDetalhe.size() - 1) {
                Log.e("Teste", "Veio aqui 6");
                DeParaCaminhoItinerario deParaCaminhoItinerario = new DeParaCaminhoItinerario();
                deParaCaminhoItinerario.de = de;
                deParaCaminhoItinerario.para = detalhe.ParadaFinal;
                deParaCaminhoItinerario.Linha = ultimaLinha;
                deParaCaminhoItinerario.peso = pesoTotal;

                list.add(deParaCaminhoItinerario);
            }
        }

        return list;
    }

    /**
     * Builds one bottom-sheet view per leg with the same grouping as itinerario: the bus layout
     * when the leg has a line, the walk layout otherwise. Views are inflated with viewGroup as
     * parent for layout params but are not attached, so the caller adds them. The view closing the
     * final run hides its R.id.next arrow.
     */
    public static List<View> itinerarioViews(DeParaCaminho caminho, Context context, ViewGroup viewGroup) {
        pesoTotal = 0;
        List<View> list = new ArrayList<>();

        int pesoTotal = 0;
        String ultimaLinha = null;
        for (int i = 0; i < caminho.caminhoDetalhe.size(); i++) {
            Log.e("Teste", "Veio aqui 2");

            DeParaCaminhoParada detalhe = caminho.caminhoDetalhe.get(i);

            Log.e("Teste", "Linha Atual: " + ((detalhe.Linha != null) ? detalhe.Linha : "null"));
            Log.e("Teste", "Ultima Linha: " + ((ultimaLinha != null) ? ultimaLinha : "null"));

            // Added before the branching so every detail, including the first, counts towards the
            // static total.
            DeParaHelper.pesoTotal += detalhe.pesoTotal;

            if (i == 0) { //inicial
                Log.e("Teste", "Veio aqui 3");
                ultimaLinha = detalhe.Linha;
                pesoTotal += detalhe.pesoTotal;
            } else if ((detalhe.Linha == null && ultimaLinha == null) /*lista linhas para caminhar 1 em 1*/
                    || ((detalhe.Linha != null && ultimaLinha != null) && detalhe.Linha.equals(ultimaLinha))
                ) { //mesma linha
                Log.e("Teste", "Veio aqui 4");
                pesoTotal += detalhe.pesoTotal;
                ultimaLinha = detalhe.Linha;
            } else { //outra linha
                Log.e("Teste", "Veio aqui 5");
                View view;
                if (ultimaLinha != null) {
                    Log.e("Teste", "Veio aqui 5.1");
                    view = LayoutInflater.from(context).inflate(R.layout.list_view_de_para_result_item_details_bus, viewGroup, false);

                    TextView lineTextView = view.findViewById(R.id.line);
                    lineTextView.setText(ultimaLinha);

                    TextView timeTextView = view.findViewById(R.id.time);
                    timeTextView.setText(humanizeTime(pesoTotal));
                } else {
                    Log.e("Teste", "Veio aqui 5.2");
                    //view para caminhada
                    view = LayoutInflater.from(context).inflate(R.layout.list_view_de_para_result_item_details_walk, viewGroup, false);

                    TextView timeTextView = view.findViewById(R.id.time);
                    timeTextView.setText(humanizeTime(pesoTotal));
                }
                list.add(view);

                // The view above used the finished group's line and time; only now does the
                // switching detail start the new group.
                ultimaLinha = detalhe.Linha;
                pesoTotal = detalhe.pesoTotal;
            }

            // The last detail closes the open group (a single detail, a continuing run, or a
            // one-detail leg after a switch) with its line and time and the arrow hidden.
            if (i == caminho.caminhoDetalhe.size() - 1) {
                Log.e("Teste", "Veio aqui 6");
                View view;
                if (ultimaLinha != null) {
                    Log.e("Teste", "Veio aqui 6.1");
                    view = LayoutInflater.from(context).inflate(R.layout.list_view_de_para_result_item_details_bus, viewGroup, false);

                    TextView lineTextView = view.findViewById(R.id.line);
                    lineTextView.setText(ultimaLinha);
                } else {
                    Log.e("Teste", "Veio aqui 6.2");
                    //view para caminhada
                    view = LayoutInflater.from(context).inflate(R.layout.list_view_de_para_result_item_details_walk, viewGroup, false);
                }

                TextView timeTextView = view.findViewById(R.id.time);
                timeTextView.setText(humanizeTime(pesoTotal));

                ImageView nextImageView = view.findViewById(R.id.next);
                nextImageView.setVisibility(View.GONE);

                list.add(view);
            }
        }

        return list;
    }

    /**
     * Formats a duration in seconds. 0 gives "< 1min" and 1 to 59 give "1min". Above that, days
     * drop the minutes, hours appear when nonzero, and minutes only after hours or alone.
     * Examples: 3725 is 62 min and 1 h, giving "1h2min"; 7200 gives "2h"; 90000 is 25 h, giving
     * "1d1h"; 86400 gives "1d".
     */
    public static String humanizeTime(int s) {
        if (s == 0) {
            return "< 1min";
        } else if (s < 60) {
            return "1min";
        } else {
            int m = s / 60;
            int h = m / 60;
            int d = h / 24;

            h = h % 24;
            m = m % 60;

            if (d > 0) {
                return d + "d" + (h > 0 ? h + "h" : "");
            } else if (h > 0) {
                if (m > 0) {
                    return h + "h" + m + "min";
                } else {
                    return h + "h";
                }
            } else {
                return m + "min";
            }
        }
    }

    /**
     * Returns the hour and minute of the parsed timestamp as zero-padded "HH:mm", e.g. 9:05
     * becomes "09:05". The fraction of a second is ignored. Any exception from parsing gives "-".
     */
    public static String stringDateToHour(String stringDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = simpleDateFormat.parse(stringDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            return String.format("%02d", hour) + ":" + String.format("%02d", minute);
        } catch (Exception e) {
            return "-";
        }
    }

    /**
     * Puts glue only between elements: glue "," and [a, b, c] give "a,b,c". A null or empty list
     * gives "".
     */
    public static String join(String glue, List<String> strings) {
        if (strings != null && strings.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                sb.append(strings.get(i));

                if (i != strings.size() - 1) {
                    sb.append(glue);
                }
            }

            return sb.toString();
        } else {
            return "";
        }
    }
}
