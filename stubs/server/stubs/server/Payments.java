// Server replacement, recharge payments: the boleto fee and minimum order of a city (billet/tax) and
// new orders (order/create), paid by boleto (left open with its boleto) or by credit card (decided
// from the card data, as a payment service would). Orders go to Recharge's store, so orders and
// order/detail list them.
package stubs.server;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Accounts.Conta;
import stubs.server.MobeServer.Response;
import stubs.server.Recharge.Cartao;
import stubs.server.Recharge.Cidade;
import stubs.server.Recharge.Pedido;
import stubs.server.Recharge.TipoCartao;

public class Payments {

    /** The body of order/create. */
    static class NovoPedido {
        List<Item> itens;
        Map<String, String> formapagamento;
    }

    static class Item {
        int idClienteCartao;
        double valor;
    }

    private final MobeServer server;

    Payments(MobeServer server) {
        this.server = server;
        Recharge recharge = server.recharge;

        recharge.rota("POST", "/api/v1/billet/tax", (r, conta) -> {
            Cidade cidade = recharge.cidade(r.param("city"));
            if (cidade == null) {
                return Response.error(404, "Cidade não encontrada");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("sucesso", "Taxa de " + cidade.city_name);
            body.put("completar_cadastro", !Recharge.cadastroCompleto(conta));
            body.put("TaxaBoleto", cidade.taxa_boleto);
            body.put("ValorMinimoPedido", cidade.valor_minimo_pedido);
            return Response.ok(body);
        });

        // "tipo" 0 is boleto, 1 credit card; the amounts are checked as the app checks them
        recharge.rota("POST", "/api/v1/order/create", (r, conta) -> {
            Cidade cidade = recharge.cidade(r.param("city"));
            if (cidade == null) {
                return Response.error(404, "Cidade não encontrada");
            }
            if (!Recharge.cadastroCompleto(conta)) {
                return Response.error(428, "Cadastro incompleto");
            }
            NovoPedido novo = MobeServer.GSON.fromJson(r.body, NovoPedido.class);
            String tipo = novo == null || novo.formapagamento == null ? null : novo.formapagamento.get("tipo");
            boolean boleto = "0".equals(tipo);
            if (!boleto && !"1".equals(tipo) || !cidade.payment_forms.contains(boleto ? "billet" : "credit_card")) {
                return Response.error(422, "Forma de pagamento não aceita");
            }
            Pedido pedido = new Pedido();
            pedido.cidade = cidade.city_code;
            String erro = itens(conta, cidade, novo.itens, pedido);
            if (erro != null) {
                return Response.error(422, erro);
            }
            String resultado;
            if (boleto) {
                pedido.idtipopagamento = Recharge.BOLETO;
                pedido.idpedidoStatus = Recharge.ABERTO;
                pedido.valorTaxa = cidade.taxa_boleto;
                resultado = "Boleto gerado";
            } else {
                pedido.idtipopagamento = Recharge.CARTAO_DE_CREDITO;
                String recusa = recusa(novo.formapagamento);
                pedido.idpedidoStatus = recusa == null ? Recharge.PAGO : Recharge.RECUSADO;
                if (recusa == null) {
                    pedido.dataPagamento = LocalDateTime.now().format(Recharge.DATA_HORA);
                }
                resultado = recusa == null ? "Pagamento aprovado" : "Pagamento recusado: " + recusa;
            }
            recharge.adicionarPedido(conta, pedido);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("sucesso", resultado);
            body.put("Status", recharge.statusPedido.get(pedido.idpedidoStatus));
            body.put("completar_cadastro", false);
            body.put("DetalhesPedido", recharge.detalhes(conta, pedido));
            return Response.ok(body);
        });
    }

    /** Fills the order's lines from the user's cards of the city; the reason to refuse them, or null. */
    private String itens(Conta conta, Cidade cidade, List<Item> itens, Pedido pedido) {
        if (itens == null || itens.isEmpty()) {
            return "Informe os valores de recarga";
        }
        Set<Integer> vistos = new HashSet<>();
        for (Item item : itens) {
            Cartao cartao = server.recharge.cartao(conta.email, item.idClienteCartao);
            if (cartao == null || !cartao.cidade.equals(cidade.city_code) || !vistos.add(item.idClienteCartao)) {
                return "Cartão não encontrado";
            }
            TipoCartao tipo = server.recharge.tipoCartao(cartao.idTipoCartao);
            if (cartao.bloqueado) {
                return "Cartão " + cartao.cartaoId + " bloqueado";
            }
            if (item.valor < tipo.compramin || item.valor > tipo.compramax) {
                return "Valor de recarga fora dos limites do cartão " + cartao.cartaoId;
            }
            pedido.itens.add(server.recharge.item(cartao, item.valor));
        }
        if (pedido.valorCartao() < cidade.valor_minimo_pedido) {
            return "Valor abaixo do pedido mínimo";
        }
        return null;
    }

    /**
     * Why the card is refused, or null when it is paid: the number must pass the Luhn check and
     * belong to the brand (VISA 4…, MASTER 51–55 or 2221–2720), the expiry (MMYY) must be a month
     * not yet past, and the security code 3 digits.
     */
    static String recusa(Map<String, String> cartao) {
        String numero = String.valueOf(cartao.get("numero_cartao"));
        String validade = String.valueOf(cartao.get("data_expiracao"));
        if (!numero.matches("\\d{13,19}") || !luhn(numero)) {
            return "número inválido";
        }
        int prefixo = Integer.parseInt(numero.substring(0, 4));
        boolean master = prefixo / 100 >= 51 && prefixo / 100 <= 55 || prefixo >= 2221 && prefixo <= 2720;
        String bandeira = cartao.get("bandeira");
        if (!("VISA".equals(bandeira) ? numero.startsWith("4") : "MASTER".equals(bandeira) && master)) {
            return "bandeira não confere";
        }
        if (!validade.matches("(0[1-9]|1[0-2])\\d\\d")) {
            return "validade inválida";
        }
        YearMonth vencimento = YearMonth.of(2000 + Integer.parseInt(validade.substring(2)), Integer.parseInt(validade.substring(0, 2)));
        if (vencimento.isBefore(YearMonth.now())) {
            return "cartão vencido";
        }
        if (!String.valueOf(cartao.get("codigo_seguranca")).matches("\\d{3}")) {
            return "código de segurança inválido";
        }
        return null;
    }

    static boolean luhn(String numero) {
        int soma = 0;
        for (int i = numero.length() - 1, dobro = 0; i >= 0; i--, dobro ^= 1) {
            int d = (numero.charAt(i) - '0') << dobro;
            soma += d > 9 ? d - 9 : d;
        }
        return soma % 10 == 0;
    }
}
