/*
 * Wrapper around one Exchange, created eagerly so getExchange().getValor() yields 0.0 before any
 * data is set.
 */
package opus.domain.cash;

public class TiposCambio {

    private Exchange exchange = new Exchange();

    public Exchange getExchange() {
        return exchange;
    }

    public void setExchange(Exchange exchange) {
        this.exchange = exchange;
    }
}
