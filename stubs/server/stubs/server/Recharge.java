// Server replacement, card recharge: the recharge cities, each user's transport cards and orders
// (seeded from recarga.json, kept in memory), the order details, the boleto PDF and the receipt
// page. Every API route answers 401 without the bearer token of a logged-in user.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.Accounts.Conta;
import stubs.server.MobeServer.Request;
import stubs.server.MobeServer.Response;

public class Recharge {

    public static final int ABERTO = 1, PAGO = 2, RECUSADO = 3, CANCELADO = 5;
    public static final int BOLETO = 1, CARTAO_DE_CREDITO = 2;
    public static final DateTimeFormatter DATA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000'");

    public static class Cidade {
        public String city_code;
        public String city_name;
        public List<String> payment_forms;
        public boolean show_balance;
        public String banner;
        public String recarga_banner_link;
        public double taxa_boleto;
        public double valor_minimo_pedido;
    }

    public static class TipoCartao {
        public int idtipocartao;
        public String tipoCartao;
        public double compramin;
        public double compramax;
    }

    public static class Cartao {
        public int idClienteCartao;
        public String cidade;
        public String cartaoId;
        public String apelido;
        public int idTipoCartao;
        public double saldo;
        public String DataDoSaldo;
        public boolean bloqueado;
    }

    /** One card's amount in an order; the card's number, nickname and type are kept as they were. */
    public static class Item {
        public int idClienteCartao;
        public String cartaoId;
        public String apelido;
        public String tipoCartao;
        public double valor;
    }

    public static class Pedido {
        public int idPedido;
        public String cidade;
        public int idpedidoStatus;
        public int idtipopagamento;
        public double valorTaxa;
        public String dataPedido;
        public String dataPagamento = "";
        public String boletoCodigoDigitavel;
        /** The receipt page's secret name, for paid orders. */
        public String recibo;
        public List<Item> itens = new ArrayList<>();

        public double valorCartao() {
            double total = 0;
            for (Item item : itens) {
                total += item.valor;
            }
            return total;
        }
    }

    private static class Dados {
        List<Cidade> cidades;
        List<TipoCartao> tipos_cartao;
        Map<String, String> status_pedido;
        Map<String, Usuario> usuarios;
    }

    private static class Usuario {
        List<Cartao> cartoes = new ArrayList<>();
        List<Pedido> pedidos = new ArrayList<>();
    }

    private final MobeServer server;
    public final List<Cidade> cidades;
    public final List<TipoCartao> tiposCartao;
    public final Map<Integer, String> statusPedido = new HashMap<>();
    /** e-mail -> the user's cards, of every city */
    public final Map<String, List<Cartao>> cartoes = new HashMap<>();
    /** e-mail -> the user's orders, of every city, oldest first */
    public final Map<String, List<Pedido>> pedidos = new HashMap<>();
    /** e-mail -> the recharge city the user chose (user/rdv/update) */
    public final Map<String, String> cidadeDoUsuario = new HashMap<>();
    private int proximoCartao = 1000;
    private int proximoPedido = 1000;

    interface Rota {
        Response handle(Request request, Conta conta) throws Exception;
    }

    Recharge(MobeServer server) {
        this.server = server;
        Dados dados = MobeServer.data("recarga.json", new TypeToken<Dados>() { });
        cidades = dados.cidades;
        tiposCartao = dados.tipos_cartao;
        dados.status_pedido.forEach((id, nome) -> statusPedido.put(Integer.parseInt(id), nome));
        dados.usuarios.forEach((email, usuario) -> {
            cartoes.put(email, usuario.cartoes);
            for (Pedido pedido : usuario.pedidos) {
                pedido.itens.replaceAll(item -> item(cartao(email, item.idClienteCartao), item.valor));
                completar(pedido);
            }
            pedidos.put(email, usuario.pedidos);
        });

        for (Cidade cidade : cidades) {
            server.on("GET", "/recarga/banners/" + cidade.banner,
                    r -> new Response(200, "image/png", MobeServer.dataBytes(cidade.banner)));
        }

        // The cities, and whether the user must first complete the registration
        rota("GET", "/api/v1/cities", (r, conta) -> {
            List<Map<String, Object>> lista = new ArrayList<>();
            for (Cidade cidade : cidades) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("city_code", cidade.city_code);
                item.put("city_name", cidade.city_name);
                item.put("recarga_banner_url", server.url() + "/recarga/banners/" + cidade.banner);
                item.put("recarga_banner_link", cidade.recarga_banner_link);
                item.put("payment_forms", cidade.payment_forms);
                item.put("show_balance", cidade.show_balance);
                lista.add(item);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("cidades", lista);
            body.put("completar_cadastro", !cadastroCompleto(conta));
            return Response.ok(body);
        });

        rota("PUT", "/api/v1/user/rdv/update", (r, conta) -> {
            if (cidade(r.param("city")) == null) {
                return Response.error(404, "Cidade não encontrada");
            }
            synchronized (this) {
                cidadeDoUsuario.put(conta.email, r.param("city"));
            }
            return Response.ok(sucesso("Cidade atualizada"));
        });

        // The user's cards of the city; an incomplete registration is told in the body
        rota("GET", "/api/v1/ticket-cards", (r, conta) -> {
            Map<String, Object> body = new LinkedHashMap<>();
            if (!cadastroCompleto(conta)) {
                body.put("completar_cadastro", true);
                return Response.ok(body);
            }
            List<Map<String, Object>> lista = new ArrayList<>();
            synchronized (this) {
                for (Cartao cartao : cartoes.getOrDefault(conta.email, List.of())) {
                    if (cartao.cidade.equals(r.param("city"))) {
                        lista.add(json(cartao));
                    }
                }
            }
            body.put("sucesso", lista.size() + " cartões");
            body.put("cartões", lista);
            return Response.ok(body);
        });

        rota("POST", "/api/v1/ticket-card/create", (r, conta) -> {
            String numero = r.param("cartao") == null ? "" : r.param("cartao").trim();
            String apelido = r.param("apelido") == null ? "" : r.param("apelido").trim();
            int tipo = r.param("idtipocartao") == null ? 0 : Integer.parseInt(r.param("idtipocartao"));
            if (cidade(r.param("city")) == null) {
                return Response.error(404, "Cidade não encontrada");
            }
            if (!numero.matches("\\d{8,16}") || apelido.isEmpty() || tipoCartao(tipo) == null) {
                return Response.error(422, "Dados do cartão inválidos");
            }
            synchronized (this) {
                List<Cartao> lista = cartoes.computeIfAbsent(conta.email, k -> new ArrayList<>());
                for (Cartao outro : lista) {
                    if (outro.cidade.equals(r.param("city")) && outro.cartaoId.equals(numero)) {
                        return Response.error(422, "Cartão já cadastrado");
                    }
                }
                Cartao cartao = new Cartao();
                cartao.idClienteCartao = ++proximoCartao;
                cartao.cidade = r.param("city");
                cartao.cartaoId = numero;
                cartao.apelido = apelido;
                cartao.idTipoCartao = tipo;
                cartao.DataDoSaldo = LocalDateTime.now().format(DATA_HORA);
                lista.add(cartao);
            }
            return Response.ok(sucesso("Cartão cadastrado"));
        });

        rota("POST", "/api/v1/ticket-card/delete", (r, conta) -> {
            int id = Integer.parseInt(r.param("idClienteCartao"));
            synchronized (this) {
                Cartao cartao = cartao(conta.email, id);
                if (cartao == null || !cartao.cidade.equals(r.param("city"))) {
                    return Response.error(404, "Cartão não encontrado");
                }
                cartoes.get(conta.email).remove(cartao);
            }
            return Response.ok(sucesso("Cartão removido"));
        });

        // The orders of the city placed between dataIni and dataFim (dd/MM/yyyy, both included)
        rota("POST", "/api/v1/orders", (r, conta) -> {
            if (!cadastroCompleto(conta)) {
                return Response.error(428, "Cadastro incompleto");
            }
            DateTimeFormatter dia = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            LocalDate inicio = LocalDate.parse(r.param("dataIni"), dia);
            LocalDate fim = LocalDate.parse(r.param("dataFim"), dia);
            List<Map<String, Object>> lista = new ArrayList<>();
            synchronized (this) {
                for (Pedido pedido : pedidos.getOrDefault(conta.email, List.of())) {
                    LocalDate data = LocalDate.parse(pedido.dataPedido.substring(0, 10));
                    if (pedido.cidade.equals(r.param("city")) && !data.isBefore(inicio) && !data.isAfter(fim)) {
                        lista.add(json(conta, pedido));
                    }
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("sucesso", lista.size() + " pedidos");
            body.put("Pedidos", lista);
            return Response.ok(body);
        });

        rota("POST", "/api/v1/order/detail", (r, conta) -> {
            Pedido pedido = pedido(conta, r.param("city"), r.param("idPedido"));
            if (pedido == null) {
                return Response.error(404, "Pedido não encontrado");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("sucesso", "Pedido " + pedido.idPedido);
            body.put("DetalhesPedido", detalhes(conta, pedido));
            return Response.ok(body);
        });

        // The receipt page of a paid order; its link is the secret, as a web view sends no token
        server.on("GET", "/recarga/recibo", r -> {
            synchronized (this) {
                for (List<Pedido> lista : pedidos.values()) {
                    for (Pedido pedido : lista) {
                        if (pedido.recibo != null && pedido.recibo.equals(r.param("codigo"))) {
                            return Response.html(reciboHtml(pedido));
                        }
                    }
                }
            }
            return Response.error(404, "Recibo não encontrado");
        });

        // The boleto of an order paid by boleto, as a PDF
        rota("GET", "/api/v1/generate-billet", (r, conta) -> {
            Pedido pedido = pedido(conta, r.param("city"), r.param("idboleto"));
            if (pedido == null || pedido.idtipopagamento != BOLETO) {
                return Response.error(404, "Boleto não encontrado");
            }
            return new Response(200, "application/pdf", boletoPdf(conta, pedido));
        });
    }

    /** Registers an API route that needs a logged-in user. */
    void rota(String method, String path, Rota rota) {
        server.on(method, path, r -> {
            Conta conta = server.accounts.conta(r);
            return conta == null ? Response.error(401, "Não autorizado") : rota.handle(r, conta);
        });
    }

    /** Whether the account has every field the my-data screen fills (the complement is optional). */
    public static boolean cadastroCompleto(Conta conta) {
        for (String campo : new String[]{conta.nome, conta.cpf, conta.cidade, conta.estado, conta.CEP,
                conta.logradouro, conta.numero, conta.bairro, conta.fonePrincipal}) {
            if (campo == null || campo.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public Cidade cidade(String codigo) {
        for (Cidade cidade : cidades) {
            if (cidade.city_code.equals(codigo)) {
                return cidade;
            }
        }
        return null;
    }

    public TipoCartao tipoCartao(int id) {
        for (TipoCartao tipo : tiposCartao) {
            if (tipo.idtipocartao == id) {
                return tipo;
            }
        }
        return null;
    }

    /** The user's card with that id, or null. */
    public synchronized Cartao cartao(String email, int idClienteCartao) {
        for (Cartao cartao : cartoes.getOrDefault(email, List.of())) {
            if (cartao.idClienteCartao == idClienteCartao) {
                return cartao;
            }
        }
        return null;
    }

    /** An order's line for one card, with the card's data as it is now. */
    public Item item(Cartao cartao, double valor) {
        Item item = new Item();
        item.idClienteCartao = cartao.idClienteCartao;
        item.cartaoId = cartao.cartaoId;
        item.apelido = cartao.apelido;
        item.tipoCartao = tipoCartao(cartao.idTipoCartao).tipoCartao;
        item.valor = valor;
        return item;
    }

    /**
     * Adds an order to the user's list: gives it the next id and, when unset, today's date; a boleto
     * order gets its digitable line and a paid one its receipt page.
     */
    public synchronized Pedido adicionarPedido(Conta conta, Pedido pedido) {
        pedido.idPedido = ++proximoPedido;
        if (pedido.dataPedido == null) {
            pedido.dataPedido = LocalDateTime.now().format(DATA_HORA);
        }
        completar(pedido);
        pedidos.computeIfAbsent(conta.email, k -> new ArrayList<>()).add(pedido);
        return pedido;
    }

    private void completar(Pedido pedido) {
        proximoPedido = Math.max(proximoPedido, pedido.idPedido);
        if (pedido.idtipopagamento == BOLETO && pedido.boletoCodigoDigitavel == null) {
            pedido.boletoCodigoDigitavel = linhaDigitavel(pedido);
        }
        if (pedido.idpedidoStatus == PAGO && pedido.recibo == null) {
            pedido.recibo = UUID.randomUUID().toString();
        }
    }

    private synchronized Pedido pedido(Conta conta, String cidade, String id) {
        for (Pedido pedido : pedidos.getOrDefault(conta.email, List.of())) {
            if (String.valueOf(pedido.idPedido).equals(id) && pedido.cidade.equals(cidade)) {
                return pedido;
            }
        }
        return null;
    }

    private static Map<String, String> sucesso(String mensagem) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("sucesso", mensagem);
        return body;
    }

    private Map<String, Object> json(Cartao cartao) {
        TipoCartao tipo = tipoCartao(cartao.idTipoCartao);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("idClienteCartao", cartao.idClienteCartao);
        json.put("cartaoId", cartao.cartaoId);
        json.put("apelido", cartao.apelido);
        json.put("idTipoCartao", cartao.idTipoCartao);
        json.put("tipoCartao", tipo.tipoCartao);
        json.put("saldo", cartao.saldo);
        json.put("DataDoSaldo", cartao.DataDoSaldo);
        json.put("compramin", tipo.compramin);
        json.put("compramax", tipo.compramax);
        json.put("flagCompraAutorizada", !cartao.bloqueado);
        json.put("Detalhes", cartao.bloqueado ? "Cartão bloqueado: recarga não autorizada" : "");
        return json;
    }

    /** An order as the order list gives it. */
    private Map<String, Object> json(Conta conta, Pedido pedido) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("idPedido", pedido.idPedido);
        json.put("idEmpresa", 1);
        json.put("idCliente", idCliente(conta));
        json.put("pedidoStatus", statusPedido.get(pedido.idpedidoStatus));
        json.put("idpedidoStatus", pedido.idpedidoStatus);
        json.put("dataProc", pedido.dataPedido);
        json.put("dataPedido", pedido.dataPedido);
        json.put("dataPagamento", pedido.dataPagamento);
        json.put("idBoleto", pedido.idtipopagamento == BOLETO ? pedido.idPedido : 0);
        // A cancelled or refused order has no boleto to pay any more
        json.put("link_boleto", pedido.idtipopagamento == BOLETO && (pedido.idpedidoStatus == ABERTO || pedido.idpedidoStatus == PAGO)
                ? server.url() + "/api/v1/generate-billet?idboleto=" + pedido.idPedido + "&city=" + pedido.cidade : "");
        json.put("nomecliente", conta.nome);
        json.put("cpf", conta.cpf);
        json.put("email", conta.email);
        json.put("fonePrincipal", conta.fonePrincipal);
        json.put("valorCartao", pedido.valorCartao());
        json.put("valorTaxa", pedido.valorTaxa);
        json.put("valorTotal", pedido.valorCartao() + pedido.valorTaxa);
        json.put("idtipopagamento", pedido.idtipopagamento);
        return json;
    }

    /** An order as order/detail gives it: the list's fields, the boleto line, the receipt and the cards. */
    public Map<String, Object> detalhes(Conta conta, Pedido pedido) {
        Map<String, Object> json = json(conta, pedido);
        json.put("boletoCodigoDigitavel", pedido.boletoCodigoDigitavel);
        if (pedido.recibo != null) {
            json.put("link_recibo", server.url() + "/recarga/recibo?codigo=" + pedido.recibo);
        }
        List<Map<String, Object>> cartoesRecarga = new ArrayList<>();
        for (Item item : pedido.itens) {
            Map<String, Object> cartao = new LinkedHashMap<>();
            cartao.put("CartaoId", item.cartaoId);
            cartao.put("ApelidoCartao", item.apelido);
            cartao.put("TipoCartao", item.tipoCartao);
            cartao.put("ValorRecarga", item.valor);
            cartoesRecarga.add(cartao);
        }
        json.put("cartoes", cartoesRecarga);
        return json;
    }

    private int idCliente(Conta conta) {
        return new ArrayList<>(server.accounts.contas.keySet()).indexOf(conta.email) + 1;
    }

    private static String reais(double valor) {
        return String.format(java.util.Locale.ROOT, "R$ %.2f", valor).replace('.', ',');
    }

    private static String data(String dataHora) {
        return dataHora == null || dataHora.length() < 10 ? "-"
                : LocalDate.parse(dataHora.substring(0, 10)).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private static LocalDate vencimento(Pedido pedido) {
        return LocalDate.parse(pedido.dataPedido.substring(0, 10)).plusDays(3);
    }

    /**
     * The boleto's digitable line (FEBRABAN layout): bank 001, currency 9, the due date factor,
     * the total and the order number as the free field, with their check digits.
     */
    static String linhaDigitavel(Pedido pedido) {
        long dias = ChronoUnit.DAYS.between(LocalDate.of(1997, 10, 7), vencimento(pedido));
        long fator = dias > 9999 ? (dias - 10000) % 9000 + 1000 : dias;
        long centavos = Math.round((pedido.valorCartao() + pedido.valorTaxa) * 100);
        String semDv = "0019" + String.format("%04d%010d%025d", fator, centavos, pedido.idPedido);
        int soma = 0;
        for (int i = semDv.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
            soma += (semDv.charAt(i) - '0') * peso;
        }
        int dv = 11 - soma % 11;
        String barras = semDv.substring(0, 4) + (dv == 0 || dv > 9 ? 1 : dv) + semDv.substring(4);
        String c1 = barras.substring(0, 4) + barras.substring(19, 24);
        String c2 = barras.substring(24, 34);
        String c3 = barras.substring(34, 44);
        c1 += modulo10(c1);
        c2 += modulo10(c2);
        c3 += modulo10(c3);
        return c1.substring(0, 5) + "." + c1.substring(5) + " " + c2.substring(0, 5) + "." + c2.substring(5) + " "
                + c3.substring(0, 5) + "." + c3.substring(5) + " " + barras.charAt(4) + " " + barras.substring(5, 19);
    }

    private static int modulo10(String campo) {
        int soma = 0;
        for (int i = campo.length() - 1, peso = 2; i >= 0; i--, peso = 3 - peso) {
            int produto = (campo.charAt(i) - '0') * peso;
            soma += produto / 10 + produto % 10;
        }
        return (10 - soma % 10) % 10;
    }

    /** A one-page PDF, written with the PDF syntax: the order's boleto data in Helvetica. */
    byte[] boletoPdf(Conta conta, Pedido pedido) {
        Cidade cidade = cidade(pedido.cidade);
        List<String> linhas = new ArrayList<>();
        linhas.add("Boleto de recarga - pedido #" + pedido.idPedido);
        linhas.add("Beneficiário: mobe recargas " + cidade.city_name);
        linhas.add("Pagador: " + conta.nome + " - CPF " + conta.cpf);
        linhas.add("Vencimento: " + vencimento(pedido).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        for (Item item : pedido.itens) {
            linhas.add("Cartão " + item.cartaoId + " (" + item.apelido + "): " + reais(item.valor));
        }
        linhas.add("Taxa: " + reais(pedido.valorTaxa));
        linhas.add("Total: " + reais(pedido.valorCartao() + pedido.valorTaxa));
        linhas.add("Linha digitável: " + pedido.boletoCodigoDigitavel);
        StringBuilder texto = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL\n");
        for (String linha : linhas) {
            texto.append('(').append(linha.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        texto.append("ET");
        Charset latin = Charset.forName("windows-1252");
        byte[] conteudo = texto.toString().getBytes(latin);
        String[] objetos = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + conteudo.length + " >>\nstream\n" + texto + "\nendstream",
        };
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        int[] posicoes = new int[objetos.length];
        for (int i = 0; i < objetos.length; i++) {
            posicoes[i] = pdf.size();
            pdf.writeBytes(((i + 1) + " 0 obj\n" + objetos[i] + "\nendobj\n").getBytes(latin));
        }
        int xref = pdf.size();
        StringBuilder fim = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
        for (int posicao : posicoes) {
            fim.append(String.format("%010d 00000 n \n", posicao));
        }
        fim.append("trailer\n<< /Size ").append(objetos.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        pdf.writeBytes(fim.toString().getBytes(StandardCharsets.US_ASCII));
        return pdf.toByteArray();
    }

    private static String html(String texto) {
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String reciboHtml(Pedido pedido) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Recibo #")
                .append(pedido.idPedido).append("</title></head><body><h1>Recibo da recarga #").append(pedido.idPedido)
                .append("</h1><p>").append(cidade(pedido.cidade).city_name).append(" - pago em ")
                .append(data(pedido.dataPagamento)).append("</p><ul>");
        for (Item item : pedido.itens) {
            html.append("<li>Cartão ").append(item.cartaoId).append(" (").append(html(item.apelido)).append("): ")
                    .append(reais(item.valor)).append("</li>");
        }
        return html.append("</ul><p>Taxa: ").append(reais(pedido.valorTaxa)).append("</p><p>Total: ")
                .append(reais(pedido.valorCartao() + pedido.valorTaxa)).append("</p></body></html>").toString();
    }
}
