/*
 * Response holding the city list and a complete-registration flag.
 */
package br.com.lanretro.mobe.models;

import java.util.List;

public class RespostaCidades {

    public List<Cidade> cidades;
    public boolean completar_cadastro;

}
