package br.com.lanretro.mobe.models;

import android.content.Context;

import br.com.lanretro.mobe.services.preferences.PreferencesFacade;
import br.com.lanretro.mobe.util.Helpers;

import java.util.List;

/**
 * Classe de dados retornados. Dados de um pedido específico.
 */
public class DetalhesPedido {

    /**
     * ID do pedido.
     */
    public int idPedido;

    /**
     * ID do cliente
     */
    public int idCliente;

    /**
     * Status do pedido.
     */
    public String pedidoStatus = "";

    /**
     * ID do status do pedido.
     */
    public int idpedidoStatus;

    /**
     * link do recibo do pedido
     */
    public String link_recibo;

    /**
     * Data do processamento.
     */
    public String dataProc = "";

    /**
     * Data do pedido.
     */
    public String dataPedido = "";

    /**
     * Data do pagamento.
     */
    public String dataPagamento = "";

    /**
     * Observação.
     */
    public String obs = "";

    /**
     * Número da compra ou ID.
     */
    public int idBoleto;

    /**
     * BARCODE do pedido.
     */
    public String boletoCodigoDigitavel;

    /**
     * link do boleto do pedido
     */
    public String link_boleto = "";

    /**
     * Nome do cliente associado ao pedido.
     */
    public String nomecliente = "";

    /**
     * CPF do cliente associado ao pedido.
     */
    public String cpf = "";

    /**
     * E-mail do cliente associado ao pedido.
     */
    public String email = "";

    /**
     * Telefone (fixo ou móvel) principal.
     */
    public String fonePrincipal = "";

    /**
     * Telefone (fixo ou móvel) secundário.
     */
    public String foneSecundario = "";

    /**
     * Valor total do pedido.
     */
    public double valorTotal;

    /**
     * Valor total dos cartões.
     */
    public double valorCartao;

    /**
     * Valor total da taxa do pedido.
     */
    public double valorTaxa;

    /**
     * Id do pedido no XML.
     */
    public int idpedidoXMLTDA;

    /**
     * Id do local da recarga.
     */
    public int idlocalrecarga;

    /**
     * Id do tipo de pagamento.
     */
    public int idtipopagamento;

    /**
     * Lista de cartões que serão ou que estão sendo recarregados com este pedido.
     */
    public List<CartaoRecarga> cartoes;

    /**
     * Retorna a url do boleto para a cidade configurada
     * @return URL do boleto.
     */
    public String getUrlBoleto(Context context){
        // The city is read from preferences on each call, so the URL follows the current setting.
        // For example, idPedido 42 with city "X" gives "...?idboleto=42&city=X". The city is
        // appended as it is, with no encoding.
        return Helpers.servidor("https://api.example/api/v1/generate-billet?idboleto=" + idPedido + "&city=" + PreferencesFacade.recargaCidade(context));
    }

}
