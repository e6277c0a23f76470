// Server replacement for the back end's trip planner (get-paths): a plain planner over the transit
// data of Transit (transito.json): walk to a stop near the origin, ride one line to a stop near the
// destination, walk on.
package stubs.server;

import stubs.server.MobeServer.Request;
import stubs.server.MobeServer.Response;
import stubs.server.Transit.Cidade;
import stubs.server.Transit.Itinerario;
import stubs.server.Transit.Linha;
import stubs.server.Transit.Parada;
import stubs.server.Transit.Sentido;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TripPlanner {

    /** How far a stop may be from the origin or the destination, in meters. */
    public static final double CAMINHADA_MAXIMA = 1000;
    /** Walking speed, meters per minute (4.8 km/h). */
    static final double METROS_POR_MINUTO = 80;
    /** Bus speed between stops, meters per minute (20 km/h). */
    static final double ONIBUS_METROS_POR_MINUTO = 20000 / 60.0;
    /** At most this many trips, quickest first. */
    static final int MAXIMO = 5;

    private final MobeServer server;

    TripPlanner(MobeServer server) {
        this.server = server;
        server.on("GET", "/api/v1/get-paths", this::caminhos);
    }

    private Response caminhos(Request r) {
        double deLat, deLng, paraLat, paraLng;
        try {
            deLat = Double.parseDouble(r.param("from_lat"));
            deLng = Double.parseDouble(r.param("from_lng"));
            paraLat = Double.parseDouble(r.param("to_lat"));
            paraLng = Double.parseDouble(r.param("to_lng"));
        } catch (NullPointerException | NumberFormatException e) {
            return Response.error(400, "Informe from_lat, from_lng, to_lat e to_lng");
        }
        List<Map<String, Object>> caminhos = new ArrayList<>();
        for (Cidade cidade : server.transit.dados.cidades) {
            for (Linha linha : cidade.linhas) {
                for (Itinerario it : linha.itinerarios) {
                    for (Sentido s : it.sentidos) {
                        Map<String, Object> caminho = melhor(linha, s, deLat, deLng, paraLat, paraLng);
                        if (caminho != null) {
                            caminhos.add(caminho);
                        }
                    }
                }
            }
        }
        if (caminhos.isEmpty()) {
            return Response.error(404, "Nenhuma rota encontrada");
        }
        caminhos.sort(Comparator.comparingInt(c -> (Integer) c.get("pesoTotal")));
        return Response.ok(caminhos.subList(0, Math.min(MAXIMO, caminhos.size())));
    }

    /**
     * The quickest trip on this direction of a line: boarding at a stop within walking distance
     * of the origin, leaving at a later stop within walking distance of the destination; null if
     * there is none.
     */
    private Map<String, Object> melhor(Linha linha, Sentido s, double deLat, double deLng, double paraLat, double paraLng) {
        int melhorI = -1, melhorJ = -1, melhorPeso = Integer.MAX_VALUE;
        for (int i = 0; i < s.paradas.size(); i++) {
            Parada embarque = server.transit.parada(s.paradas.get(i).parada);
            double ida = Transit.distancia(deLat, deLng, embarque.lat, embarque.lng);
            if (ida > CAMINHADA_MAXIMA) {
                continue;
            }
            for (int j = i + 1; j < s.paradas.size(); j++) {
                Parada descida = server.transit.parada(s.paradas.get(j).parada);
                double volta = Transit.distancia(descida.lat, descida.lng, paraLat, paraLng);
                if (volta > CAMINHADA_MAXIMA) {
                    continue;
                }
                int peso = caminhada(ida) + viagem(s, i, j) + caminhada(volta);
                if (peso < melhorPeso) {
                    melhorI = i;
                    melhorJ = j;
                    melhorPeso = peso;
                }
            }
        }
        if (melhorI < 0) {
            return null;
        }
        // The app reads the direction from the line's suffix: _I for "1" (ida), _V for "0" (volta)
        String nomeLinha = linha.codigo + ("1".equals(s.sentido) ? "_I" : "_V");
        List<Map<String, Object>> detalhes = new ArrayList<>();
        Parada embarque = server.transit.parada(s.paradas.get(melhorI).parada);
        Parada descida = server.transit.parada(s.paradas.get(melhorJ).parada);
        detalhes.add(detalhe(detalhes.size() + 1, "Origem", deLat, deLng, embarque.codigo, embarque.lat, embarque.lng,
                null, caminhada(Transit.distancia(deLat, deLng, embarque.lat, embarque.lng)), false));
        for (int k = melhorI; k < melhorJ; k++) {
            Parada a = server.transit.parada(s.paradas.get(k).parada);
            Parada b = server.transit.parada(s.paradas.get(k + 1).parada);
            detalhes.add(detalhe(detalhes.size() + 1, a.codigo, a.lat, a.lng, b.codigo, b.lat, b.lng,
                    nomeLinha, viagem(s, k, k + 1), true));
        }
        detalhes.add(detalhe(detalhes.size() + 1, descida.codigo, descida.lat, descida.lng, "Destino", paraLat, paraLng,
                null, caminhada(Transit.distancia(descida.lat, descida.lng, paraLat, paraLng)), false));

        Map<String, Object> caminho = new LinkedHashMap<>();
        caminho.put("ParadaInicial", embarque.codigo);
        caminho.put("ParadaFinal", descida.codigo);
        caminho.put("pesoTotal", melhorPeso);
        caminho.put("caminhoDetalhe", detalhes);
        return caminho;
    }

    /** One leg between two points: a bus hop between consecutive stops, or a walk (no line). */
    private static Map<String, Object> detalhe(int sequencial, String de, double deLat, double deLng, String para,
                                               double paraLat, double paraLng, String linha, int peso, boolean parada) {
        Map<String, Object> detalhe = new LinkedHashMap<>();
        detalhe.put("sequencial", sequencial);
        detalhe.put("ParadaInicial", de);
        detalhe.put("ParadaFinal", para);
        detalhe.put("Linha", linha);
        detalhe.put("pesoTotal", peso);
        detalhe.put("parada", parada);
        detalhe.put("ParadaInicial_lat", deLat);
        detalhe.put("ParadaInicial_long", deLng);
        detalhe.put("ParadaFinal_lat", paraLat);
        detalhe.put("ParadaFinal_long", paraLng);
        return detalhe;
    }

    /** Seconds by bus from the i-th to the j-th stop of that direction, from the distances between its stops. */
    private int viagem(Sentido s, int i, int j) {
        int segundos = 0;
        for (int k = i; k < j; k++) {
            Parada a = server.transit.parada(s.paradas.get(k).parada);
            Parada b = server.transit.parada(s.paradas.get(k + 1).parada);
            segundos += (int) Math.round(Transit.distancia(a.lat, a.lng, b.lat, b.lng) / ONIBUS_METROS_POR_MINUTO * 60);
        }
        return segundos;
    }

    /** Seconds to walk that many meters. */
    static int caminhada(double metros) {
        return (int) Math.round(metros / METROS_POR_MINUTO * 60);
    }
}
