/*
 * Serializable item of the list obterCaminhosDePara receives; it fills the result rows and travels
 * as an Intent extra.
 */
package br.com.lanretro.mobe.depara;

import java.io.Serializable;
import java.util.List;

public class DeParaCaminho implements Serializable {

    public String ParadaInicial;
    public String ParadaFinal;
    public int pesoTotal;
    public List<DeParaCaminhoParada> caminhoDetalhe;

}
