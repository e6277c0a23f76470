// Server replacement, start of the app: app-config, the own ads (midiamob/propaganda/ and their
// images) and the help, terms and privacy pages that app-config names.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.MobeServer.Response;

public class Shell {

    public static class Propaganda {
        public String local;
        public String nome;
        public String imagem;
        public String link;
        public double refresh;
    }

    /** Each config entry as {chave, valor}; "{servidor}" in a value stands for this server's URL. */
    public final List<Map<String, String>> configs;
    public final List<Propaganda> propagandas;

    Shell(MobeServer server) {
        this.configs = MobeServer.data("app-config.json", new TypeToken<List<Map<String, String>>>() { });
        this.propagandas = MobeServer.data("propagandas.json", new TypeToken<List<Propaganda>>() { });

        server.on("GET", "/api/v1/app-config", r -> {
            List<Map<String, String>> body = new ArrayList<>();
            for (Map<String, String> config : configs) {
                Map<String, String> entry = new LinkedHashMap<>(config);
                entry.put("valor", config.get("valor").replace("{servidor}", server.url()));
                body.add(entry);
            }
            return Response.ok(body);
        });

        // The own ad for that app and place; an empty object when there is none, so the app shows AdMob
        server.on("POST", "/midiamob/propaganda/", r -> {
            Map<String, Object> body = new LinkedHashMap<>();
            for (Propaganda propaganda : propagandas) {
                if (propaganda.local.equals(r.param("Local_Propaganda")) && "MOBE".equals(r.param("Aplicativo"))) {
                    body.put("nome_propaganda", propaganda.nome);
                    body.put("link_imagem_propaganda", server.url() + "/midiamob/imagens/" + propaganda.imagem);
                    body.put("link_acesso_propaganda", propaganda.link);
                    body.put("Refresh_Time", propaganda.refresh);
                }
            }
            return Response.ok(body);
        });
        for (Propaganda propaganda : propagandas) {
            server.on("GET", "/midiamob/imagens/" + propaganda.imagem,
                    r -> new Response(200, "image/png", MobeServer.dataBytes(propaganda.imagem)));
        }

        for (String pagina : new String[]{"ajuda", "termos-de-uso", "politica-de-privacidade"}) {
            server.on("GET", "/paginas/" + pagina + ".html",
                    r -> Response.html(new String(MobeServer.dataBytes(pagina + ".html"), StandardCharsets.UTF_8)));
        }
    }
}
