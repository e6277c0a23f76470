/*
 * Turns each menu entry, a map of string keys, into a drawer row. An entry whose "titulo" is
 * "divisor" becomes a divider row. Any other entry becomes a row with its title, an icon resource
 * id parsed from "icone" and, when that key is present, a visible "badge" text. Each getView call
 * inflates a new row.
 */
package br.com.lanretro.mobe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Adapta o menu para exibir os items corretamente
 * Coloca os ícones e divide o menu por categorias
 */

public class MenuAdapter extends ArrayAdapter<HashMap<String,String>> {
    private final Context context;
    private final List<HashMap<String, String>> values;

    public MenuAdapter(Context context, List<HashMap<String, String>> values) {
        // The layout resource passed here is never used, because the overridden getView always
        // inflates its own layouts.
        super(context, -1, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HashMap<String, String> linha = values.get(position);

        // An entry without a "titulo" key makes get return null, so equals throws here.
        if(linha.get("titulo").equals("divisor")){
            View rowView = inflater.inflate(R.layout.drawer_layout_divider, parent, false);
            // Divider rows are marked clickable so they consume their own touches and never reach
            // the list's item listener. Item rows are set non-clickable below so their taps pass
            // up to the list.
            rowView.setClickable(true);
            return rowView;

        }else {

            View rowView = inflater.inflate(R.layout.drawer_layout, parent, false);
            TextView textView = rowView.findViewById(R.id.menutitulo);
            textView.setText(linha.get("titulo"));
            rowView.setClickable(false);
            ImageView imageView = rowView.findViewById(R.id.menuicone);
            // "icone" must hold a drawable resource id written as decimal text; a missing or
            // non-numeric value makes parseInt throw NumberFormatException.
            imageView.setImageResource(Integer.parseInt(linha.get("icone")));
            
            // Without a "badge" key the badge view keeps whatever visibility the layout gives it.
            if(linha.containsKey("badge")){
                TextView tvBadge = rowView.findViewById(R.id.menubadge);
                tvBadge.setText(linha.get("badge"));
                tvBadge.setVisibility(View.VISIBLE);
            }

            return rowView;
        }
    }
}
