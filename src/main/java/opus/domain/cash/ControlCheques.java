/*
 * Wrapper around one ControlCheque, created eagerly so getControl returns an object unless set to
 * null.
 */
package opus.domain.cash;

public class ControlCheques {

    private ControlCheque control = new ControlCheque();

    public ControlCheque getControl() {
        return control;
    }

    public void setControl(ControlCheque control) {
        this.control = control;
    }
}
