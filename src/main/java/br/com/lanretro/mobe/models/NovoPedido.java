package br.com.lanretro.mobe.models;

/**
 * Classe de dados retornados ao criar um novo pedido de recarga online.
 */
public class NovoPedido {
    public String sucesso = "";
    public String Status;
    /**
     * completar_cadastro is false unless it is set. DetalhesPedido stays null until it is
     * assigned.
     */
    public boolean completar_cadastro;
    public DetalhesPedido DetalhesPedido;
}
