/*
 * Holds one exchange-rate value, 0.0 until set; TiposCambio wraps it.
 */
package opus.domain.cash;

public class Exchange {

    private double valor;

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }
}
