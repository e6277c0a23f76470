package br.com.lanretro.mobe.util;

import android.text.TextUtils;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Helpers {

    /**
     * Lê um objeto JSON cujos valores são todos textos. Lança exceção para qualquer outro texto.
     */
    public static Map<String, String> parseJSON(String json) throws JSONException {
        JSONObject objeto = new JSONObject(json);
        Map<String, String> mapa = new HashMap<>();
        Iterator<String> chaves = objeto.keys();
        while (chaves.hasNext()) {
            String chave = chaves.next();
            Object valor = objeto.get(chave);
            if (!(valor instanceof String)) {
                throw new JSONException("O valor de " + chave + " não é um texto");
            }
            mapa.put(chave, (String) valor);
        }
        return mapa;
    }

    /**
     * Junta a lista com vírgulas, como os filtros são enviados ao servidor.
     */
    public static String listToString(List<String> lista) {
        return TextUtils.join(",", lista);
    }

    /**
     * A propriedade de sistema mobe.servidor (por exemplo http://127.0.0.1:8089) aponta as URLs
     * fixas do código para outro servidor; sem ela, a URL fica como está.
     */
    public static String servidor(String url) {
        HttpUrl servidor = HttpUrl.parse(System.getProperty("mobe.servidor", ""));
        HttpUrl original = HttpUrl.parse(url);
        if (servidor == null || original == null) {
            return url;
        }
        return original.newBuilder().scheme(servidor.scheme()).host(servidor.host()).port(servidor.port()).build().toString();
    }
}
