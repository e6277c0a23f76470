// Server replacement, transit: stops, lines and predictions of the three cities in transito.json,
// with the anonymous login the stops map asks for. Predictions and vehicle positions are computed
// from each direction's schedule and the server's clock (local time of the cities).
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.text.Normalizer;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.server.MobeServer.Request;
import stubs.server.MobeServer.Response;

/**
 * Serves a city's stops, the lines at a stop, the vehicles coming to it, an itinerary's route and
 * a text search, all read from the Dados loaded from transito.json and returned as lists of
 * ordered maps. The six /previsoes routes go through autenticado, which lets a request through
 * when it has no bearer token, has a token that loginAnonimo issued, or has one for which
 * server.accounts.conta returns an account. The anonimos and tokensAnonimos sets are shared
 * between requests and are only touched while holding this object's lock. Timing comes from the
 * schedule rather than live data. saidas expands each Viagem into the day's departures on
 * relogio's date, and passagens keeps those that reach a stop within JANELA_MINUTOS. posicao
 * places a trip on a straight line between the two stops it is running between, and it is used
 * both for the vehicles coming to a stop and for the vehicles on the road.
 */
public class Transit {

    // ---- The data file (see the README's stubs/ section) ----

    public static class Dados {
        public List<Cidade> cidades;
    }

    public static class Cidade {
        public String codigo;
        public String nome;
        public List<Parada> paradas;
        public List<Linha> linhas;
    }

    public static class Parada {
        public String codigo;
        public String descricao;
        public double lat;
        public double lng;
    }

    public static class Linha {
        public String codigo;
        public String descricao;
        public String empresa;
        public List<Itinerario> itinerarios;
    }

    public static class Itinerario {
        public String codigo;
        public String descricao;
        public List<Sentido> sentidos;
    }

    public static class Sentido {
        /** "1" ida, "0" volta. */
        public String sentido;
        public String descricao;
        /** Stop order, with the minutes from the trip's departure to each stop. */
        public List<ParadaSentido> paradas;
        /** The route, as [lat, lng] pairs. */
        public List<double[]> pontos;
        public List<Viagem> viagens;
    }

    public static class ParadaSentido {
        public String parada;
        public int minutos;
    }

    /** Departures from the first stop from primeira to ultima every intervalo minutes, by one vehicle (null: planned, no vehicle). */
    public static class Viagem {
        public String carro;
        public String primeira;
        public String ultima;
        public int intervalo;
    }

    public static final ZoneId FUSO = ZoneId.of("America/Fortaleza");
    /** How far ahead previsoes/paradas lists the vehicles coming to a stop. */
    static final int JANELA_MINUTOS = 60;
    /** Seven fraction digits, all zeros unless a departure time has a fraction (none in the data file). */
    private static final DateTimeFormatter CHEGADA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS");

    private final MobeServer server;
    public final Dados dados;
    /** The server's clock; tests may fix it. */
    public Clock relogio = Clock.system(FUSO);
    /** Anonymous tokens by device id. */
    private final Map<String, String> anonimos = new HashMap<>();
    private final Set<String> tokensAnonimos = new HashSet<>();

    Transit(MobeServer server) {
        this.server = server;
        dados = MobeServer.data("transito.json", new TypeToken<Dados>() { });
        server.on("POST", "/api/v1/login-anonimo", this::loginAnonimo);
        server.on("POST", "/previsoes/listaparadasv2", autenticado(this::paradasProximas));
        server.on("POST", "/previsoes/localizemev2", autenticado(r -> linhasNaParada(r, r.param("parada"))));
        server.on("POST", "/previsoes/localizeme", autenticado(this::linhasNaParadaProxima));
        server.on("POST", "/previsoes/paradas", autenticado(this::carros));
        server.on("POST", "/previsoes/ListaParadasEspecificaV2", autenticado(this::paradasDoItinerario));
        server.on("POST", "/previsoes/PesquisaRotas", autenticado(this::pesquisar));
    }

    private synchronized Response loginAnonimo(Request r) {
        String dispositivo = r.param("mac_address");
        if (dispositivo == null || dispositivo.isEmpty()) {
            return Response.error(400, "Dispositivo não informado");
        }
        String token = anonimos.computeIfAbsent(dispositivo, d -> UUID.randomUUID().toString());
        tokensAnonimos.add(token);
        Map<String, Object> resposta = new LinkedHashMap<>();
        resposta.put("statusCode", "200");
        resposta.put("expires_in", 86400);
        resposta.put("token_type", "bearer");
        resposta.put("access_token", token);
        return Response.ok(resposta);
    }

    /** The transit data is public, but a token the server doesn't know (an ended session) gets 401. */
    private MobeServer.Route autenticado(MobeServer.Route route) {
        return r -> {
            String token = r.bearer();
            boolean conhecido;
            synchronized (this) {
                conhecido = token == null || tokensAnonimos.contains(token) || server.accounts.conta(r) != null;
            }
            return conhecido ? route.handle(r) : Response.error(401, "Sessão expirada");
        };
    }

    // ---- previsoes/listaparadasv2: the city's stops near the point ----

    private Response paradasProximas(Request r) {
        List<Map<String, String>> resposta = new ArrayList<>();
        Cidade cidade = cidade(r.param("cidade"));
        double lat = numero(r.param("latitude")), lng = numero(r.param("longitude"));
        int zoom = (int) numero(r.param("zoom"));
        if (cidade == null || Double.isNaN(lat) || Double.isNaN(lng)) {
            return Response.ok(resposta);
        }
        // About what a phone screen shows at that zoom: 3 km at zoom 15, twice as far per level out
        double raio = 3000 * Math.pow(2, 15 - (zoom > 0 ? zoom : 15));
        for (Parada p : cidade.paradas) {
            if (distancia(lat, lng, p.lat, p.lng) <= raio) {
                Map<String, String> parada = new LinkedHashMap<>();
                parada.put("codigo", p.codigo);
                parada.put("Lat", String.valueOf(p.lat));
                parada.put("Long", String.valueOf(p.lng));
                resposta.add(parada);
            }
        }
        return Response.ok(resposta);
    }

    // ---- previsoes/localizemev2 and localizeme: the lines at a stop, with their next arrival ----

    private Response linhasNaParadaProxima(Request r) {
        Cidade cidade = cidade(r.param("cidade"));
        double lat = numero(r.param("latitude")), lng = numero(r.param("longitude"));
        Parada proxima = null;
        if (cidade != null && !Double.isNaN(lat) && !Double.isNaN(lng)) {
            for (Parada p : cidade.paradas) {
                // A stop counts as near within 1 km
                if (distancia(lat, lng, p.lat, p.lng) <= 1000
                        && (proxima == null || distancia(lat, lng, p.lat, p.lng) < distancia(lat, lng, proxima.lat, proxima.lng))) {
                    proxima = p;
                }
            }
        }
        return proxima == null ? Response.ok(new ArrayList<>()) : linhasNaParada(r, proxima.codigo);
    }

    private Response linhasNaParada(Request r, String codigoParada) {
        List<Map<String, Object>> resposta = new ArrayList<>();
        Parada parada = parada(codigoParada);
        if (parada == null) {
            return Response.ok(resposta);
        }
        double lat = numero(r.param("latitude")), lng = numero(r.param("longitude"));
        boolean comPrevisao = !"false".equals(r.param("previsao"));
        LocalDateTime agora = LocalDateTime.now(relogio);
        for (Linha linha : cidadeDaParada(parada).linhas) {
            for (Itinerario it : linha.itinerarios) {
                for (Sentido s : it.sentidos) {
                    int i = indice(s, parada.codigo);
                    // The last stop of a direction takes no passengers on
                    if (i < 0 || i == s.paradas.size() - 1) {
                        continue;
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    List<Passagem> proximas = passagens(s, i, agora);
                    if (comPrevisao && !proximas.isEmpty()) {
                        Map<String, Object> previsoes = new LinkedHashMap<>();
                        previsoes.put("Min", proximas.get(0).minutos);
                        previsoes.put("Chegada", proximas.get(0).chegada.format(CHEGADA));
                        item.put("previsoes", previsoes);
                    }
                    item.put("empresaDescricao", linha.empresa);
                    item.put("itinerario", it.descricao);
                    item.put("itinerarioCodigo", it.codigo);
                    item.put("linha", linha.codigo);
                    item.put("linhaDescricao", linha.descricao);
                    item.put("codigo", parada.codigo);
                    item.put("descricao", parada.descricao);
                    item.put("sentido", s.sentido);
                    item.put("descricaoSentido", s.descricao);
                    item.put("latitude", parada.lat);
                    item.put("longitude", parada.lng);
                    if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)) {
                        item.put("distanciaPontoUsuario", Math.round(distancia(lat, lng, parada.lat, parada.lng)));
                    }
                    resposta.add(item);
                }
            }
        }
        // Soonest first; lines with no trip ahead last
        resposta.sort(Comparator.comparingInt(item -> item.containsKey("previsoes")
                ? (Integer) ((Map<?, ?>) item.get("previsoes")).get("Min") : Integer.MAX_VALUE));
        return Response.ok(resposta);
    }

    // ---- previsoes/paradas: the vehicles of a line coming to a stop ----

    private Response carros(Request r) {
        List<Map<String, Object>> resposta = new ArrayList<>();
        Linha linha = linha(r.param("linha"));
        String itinerario = r.param("itinerario");
        String sentido = r.param("sentido");
        LocalDateTime agora = LocalDateTime.now(relogio);
        if (linha == null) {
            return Response.ok(resposta);
        }
        for (Itinerario it : linha.itinerarios) {
            // "-" or nothing: any itinerary of the line
            if (itinerario != null && !itinerario.isEmpty() && !itinerario.equals("-") && !itinerario.equals(it.descricao)) {
                continue;
            }
            for (Sentido s : it.sentidos) {
                int i = indice(s, r.param("parada"));
                if (i < 0 || (sentido != null && !sentido.isEmpty() && !sentido.equals(s.sentido))) {
                    continue;
                }
                for (Passagem p : passagens(s, i, agora)) {
                    // A vehicle is tracked once its trip has left; a trip yet to leave is a planned one
                    boolean aCaminho = p.viagem.carro != null && !p.saida.isAfter(agora);
                    double[] posicao = posicao(s, p.saida, agora);
                    Map<String, Object> carro = new LinkedHashMap<>();
                    carro.put("Carro", aCaminho ? p.viagem.carro : "FKEPlanejado");
                    carro.put("latitude", posicao[0]);
                    carro.put("longitude", posicao[1]);
                    carro.put("PrevisaoDeChegada", p.chegada.format(CHEGADA));
                    carro.put("Minutos", p.minutos);
                    carro.put("sentido", s.sentido);
                    carro.put("tipo", aCaminho ? "tempo real" : "planejado");
                    carro.put("Itinerario", it.descricao);
                    carro.put("Linha", linha.codigo);
                    carro.put("empresaDescricao", linha.empresa);
                    carro.put("IDViagemPrevista", it.codigo + "-" + s.sentido + "-" + p.saida.toLocalTime());
                    resposta.add(carro);
                }
            }
        }
        resposta.sort(Comparator.comparingInt(c -> (Integer) c.get("Minutos")));
        return Response.ok(resposta);
    }

    // ---- previsoes/ListaParadasEspecificaV2: an itinerary's whole route and stops, its directions one after the other ----

    private Response paradasDoItinerario(Request r) {
        List<Map<String, Object>> resposta = new ArrayList<>();
        // The app sends the line code followed by the itinerary's name, e.g. "ntl54Via Roberto Freire"
        String chave = r.param("itinerario");
        boolean comCarros = "true".equals(r.param("carro"));
        LocalDateTime agora = LocalDateTime.now(relogio);
        for (Cidade cidade : dados.cidades) {
            for (Linha linha : cidade.linhas) {
                for (Itinerario it : linha.itinerarios) {
                    if (!(linha.codigo + it.descricao).equals(chave)) {
                        continue;
                    }
                    StringBuilder pontos = new StringBuilder();
                    List<Map<String, String>> paradas = new ArrayList<>();
                    List<Map<String, Object>> carros = new ArrayList<>();
                    double[] anterior = null;
                    for (Sentido s : it.sentidos) {
                        for (double[] ponto : s.pontos) {
                            if (anterior == null || ponto[0] != anterior[0] || ponto[1] != anterior[1]) {
                                pontos.append(pontos.length() > 0 ? "|" : "").append(ponto[0]).append(' ').append(ponto[1]);
                            }
                            anterior = ponto;
                        }
                        for (ParadaSentido ps : s.paradas) {
                            // The stop where one direction ends and the next begins is listed once
                            if (!paradas.isEmpty() && paradas.get(paradas.size() - 1).get("codigo").equals(ps.parada)) {
                                continue;
                            }
                            Parada p = parada(ps.parada);
                            Map<String, String> parada = new LinkedHashMap<>();
                            parada.put("ordem", String.valueOf(paradas.size() + 1));
                            parada.put("codigo", p.codigo);
                            parada.put("descricao", p.descricao);
                            parada.put("Lat", String.valueOf(p.lat));
                            parada.put("Long", String.valueOf(p.lng));
                            paradas.add(parada);
                        }
                        carros.addAll(emViagem(s, agora));
                    }
                    Map<String, Object> entrada = new LinkedHashMap<>();
                    entrada.put("itinerario", it.descricao);
                    entrada.put("pontos", pontos.toString());
                    entrada.put("paradas", paradas);
                    if (comCarros) {
                        entrada.put("carros", carros);
                    }
                    resposta.add(entrada);
                }
            }
        }
        return Response.ok(resposta);
    }

    /** The vehicles on the road in this direction now, where the schedule puts them. */
    private List<Map<String, Object>> emViagem(Sentido s, LocalDateTime agora) {
        List<Map<String, Object>> carros = new ArrayList<>();
        int duracao = s.paradas.get(s.paradas.size() - 1).minutos;
        for (Viagem v : s.viagens) {
            if (v.carro == null) {
                continue;
            }
            for (LocalDateTime saida : saidas(v, agora.toLocalDate())) {
                if (!saida.isAfter(agora) && saida.plusMinutes(duracao).isAfter(agora)) {
                    double[] posicao = posicao(s, saida, agora);
                    Map<String, Object> carro = new LinkedHashMap<>();
                    carro.put("carro", v.carro);
                    carro.put("Lat", posicao[0]);
                    carro.put("Long", posicao[1]);
                    carros.add(carro);
                }
            }
        }
        return carros;
    }

    // ---- previsoes/PesquisaRotas: itineraries whose line code, line name or itinerary name hold the text ----

    private Response pesquisar(Request r) {
        List<Map<String, String>> resposta = new ArrayList<>();
        String texto = normalizar(r.param("itinerario"));
        String codigoCidade = r.param("cidade");
        if (texto.isEmpty()) {
            return Response.ok(resposta);
        }
        for (Cidade cidade : dados.cidades) {
            // With no city chosen yet, every city is searched
            if (codigoCidade != null && !codigoCidade.isEmpty() && !cidade.codigo.equals(codigoCidade)) {
                continue;
            }
            for (Linha linha : cidade.linhas) {
                for (Itinerario it : linha.itinerarios) {
                    if (normalizar(linha.codigo.substring(3)).contains(texto) || normalizar(linha.codigo).equals(texto)
                            || normalizar(linha.descricao).contains(texto) || normalizar(it.descricao).contains(texto)) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("codigoItinerario", it.codigo);
                        item.put("descricaoItinerario", it.descricao);
                        item.put("codigolinha", linha.codigo);
                        item.put("descricaolinha", linha.descricao);
                        resposta.add(item);
                    }
                }
            }
        }
        return Response.ok(resposta);
    }

    // ---- Schedule ----

    static final class Passagem {
        final Viagem viagem;
        final LocalDateTime saida;
        final LocalDateTime chegada;
        final int minutos;

        Passagem(Viagem viagem, LocalDateTime saida, LocalDateTime chegada, int minutos) {
            this.viagem = viagem;
            this.saida = saida;
            this.chegada = chegada;
            this.minutos = minutos;
        }
    }

    /** Today's departures of a vehicle's schedule. */
    static List<LocalDateTime> saidas(Viagem v, LocalDate dia) {
        List<LocalDateTime> saidas = new ArrayList<>();
        LocalTime ultima = LocalTime.parse(v.ultima);
        for (LocalTime t = LocalTime.parse(v.primeira); !t.isAfter(ultima); t = t.plusMinutes(v.intervalo)) {
            saidas.add(dia.atTime(t));
            if (t.plusMinutes(v.intervalo).isBefore(t)) {
                break;
            }
        }
        return saidas;
    }

    /** The trips reaching the direction's stop i within the next JANELA_MINUTOS, soonest first. */
    List<Passagem> passagens(Sentido s, int i, LocalDateTime agora) {
        List<Passagem> passagens = new ArrayList<>();
        int offset = s.paradas.get(i).minutos;
        for (Viagem v : s.viagens) {
            for (LocalDateTime saida : saidas(v, agora.toLocalDate())) {
                LocalDateTime chegada = saida.plusMinutes(offset);
                long segundos = java.time.Duration.between(agora, chegada).getSeconds();
                if (segundos >= 0 && segundos <= JANELA_MINUTOS * 60L) {
                    passagens.add(new Passagem(v, saida, chegada, (int) (segundos / 60)));
                }
            }
        }
        passagens.sort(Comparator.comparing(p -> p.chegada));
        return passagens;
    }

    /** Where a trip that left at saida is now: at the first stop before it leaves, then between the two stops it runs between. */
    double[] posicao(Sentido s, LocalDateTime saida, LocalDateTime agora) {
        double decorrido = java.time.Duration.between(saida, agora).getSeconds() / 60.0;
        List<ParadaSentido> ps = s.paradas;
        for (int i = 0; i + 1 < ps.size(); i++) {
            if (decorrido < ps.get(i + 1).minutos) {
                Parada a = parada(ps.get(i).parada), b = parada(ps.get(i + 1).parada);
                double f = Math.max(0, (decorrido - ps.get(i).minutos) / (ps.get(i + 1).minutos - ps.get(i).minutos));
                return new double[] {Math.round((a.lat + (b.lat - a.lat) * f) * 1e6) / 1e6, Math.round((a.lng + (b.lng - a.lng) * f) * 1e6) / 1e6};
            }
        }
        Parada fim = parada(ps.get(ps.size() - 1).parada);
        return new double[] {fim.lat, fim.lng};
    }

    // ---- Look-ups ----

    private Cidade cidade(String codigo) {
        for (Cidade c : dados.cidades) {
            if (c.codigo.equals(codigo)) {
                return c;
            }
        }
        return null;
    }

    public Parada parada(String codigo) {
        for (Cidade c : dados.cidades) {
            for (Parada p : c.paradas) {
                if (p.codigo.equals(codigo)) {
                    return p;
                }
            }
        }
        return null;
    }

    private Cidade cidadeDaParada(Parada parada) {
        for (Cidade c : dados.cidades) {
            if (c.paradas.contains(parada)) {
                return c;
            }
        }
        return null;
    }

    public Linha linha(String codigo) {
        for (Cidade c : dados.cidades) {
            for (Linha l : c.linhas) {
                if (l.codigo.equals(codigo)) {
                    return l;
                }
            }
        }
        return null;
    }

    private static int indice(Sentido s, String parada) {
        for (int i = 0; i < s.paradas.size(); i++) {
            if (s.paradas.get(i).parada.equals(parada)) {
                return i;
            }
        }
        return -1;
    }

    private static double numero(String valor) {
        try {
            return Double.parseDouble(valor);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in metres. */
    public static double distancia(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String normalizar(String texto) {
        if (texto == null) {
            return "";
        }
        return Normalizer.normalize(texto.trim().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
