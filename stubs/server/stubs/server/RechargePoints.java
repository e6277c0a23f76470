// Server replacement, recharge points: the points of each city of pontos-recarga.json (keyed by the
// codes the map sends: ntl, cg, jpa), with name, address parts, contact, coordinates and a base64 icon.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.MobeServer.Response;

public class RechargePoints {

    public static class PontoRecarga {
        public String icon;
        public String nome;
        public String logradouro;
        public String numero;
        public String complemento;
        public String bairro;
        public String cidade;
        public String estado;
        public String latitude;
        public String longitude;
        public String contato;
    }

    /** city code -> its points */
    public final Map<String, List<PontoRecarga>> pontos;

    RechargePoints(MobeServer server) {
        pontos = MobeServer.data("pontos-recarga.json", new TypeToken<Map<String, List<PontoRecarga>>>() { });

        // The points of a city (none for an unknown code), of one neighbourhood when bairro is given
        server.on("GET", "/api/v1/gps-objects", r -> {
            String bairro = r.param("bairro");
            List<PontoRecarga> lista = new ArrayList<>();
            for (PontoRecarga ponto : pontos.getOrDefault(String.valueOf(r.param("cidade")), List.of())) {
                if (bairro == null || bairro.isEmpty() || bairro.equalsIgnoreCase(ponto.bairro)) {
                    lista.add(ponto);
                }
            }
            return Response.ok(lista);
        });
    }
}
