/*
 * Stores and reads string-to-string maps as JSON text in the "favoritos" preferences file, one
 * entry per key. saveMap serializes a map under a key, and loadMap parses that key back into a new
 * HashMap.
 */
package br.com.lanretro.mobe.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SaveToSharedPreferences {

    /**
     * Name of the preferences file, not a key inside it.
     */
    public static final String USERDATA = "favoritos";

    public static void saveMap(String key, Map<String, String> inputMap, Context context) {
        SharedPreferences prefsContext = context.getSharedPreferences(USERDATA, Context.MODE_PRIVATE);
        if (prefsContext != null) {
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = prefsContext.edit();
            // The removal is committed on its own before the new value is put and committed, so
            // the key is rewritten in two synchronous steps.
            editor.remove(key).commit();
            editor.putString(key, jsonString);
            editor.commit();
        }
    }

    public static HashMap<String, String> loadMap(String key, Context context) {
        HashMap<String, String> outputMap = new HashMap<String, String>();
        SharedPreferences prefsContext = context.getSharedPreferences(USERDATA, Context.MODE_PRIVATE);
        if (prefsContext != null) {
            try {
                // A missing key yields "{}", which produces an empty map.
                String jsonString = prefsContext.getString(key, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String k = keysItr.next();
                    // Each value is cast to String; a non-string value throws, the exception is
                    // caught below, and the map keeps only the entries read before it.
                    String v = (String) jsonObject.get(k);
                    outputMap.put(k, v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outputMap;
    }


}
