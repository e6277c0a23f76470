package br.com.lanretro.mobe.models;

/**
 * Classe onde estarão os dados de um ponto de recarga.
 */
public class PontoRecarga {
    public String icon;
    public String nome;
    public String logradouro;
    public String complemento;
    public String bairro;
    public String cidade;
    public String estado;
    /**
     * The coordinates are kept as text and must be parsed before they can be placed on a map.
     */
    public String latitude;
    public String longitude;
    public String numero;
    public String contato;
}
