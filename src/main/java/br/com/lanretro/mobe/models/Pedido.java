package br.com.lanretro.mobe.models;

/**
 * Classe que representa os dados de um pedido. Utilizada quando retornar informações de um pedido.
 */
public class Pedido {

    /**
     * ID do pedido.
     */
    public int idPedido;

    /**
     * ID da empresa
     */
    public int idEmpresa;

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

}
