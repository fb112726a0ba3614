/*
 * Connection and session parameters handed to each controller constructor in these files. The
 * constructor fixes the seven connection values, and the remaining fields are filled in later
 * through setters.
 */
package opus.domain;

public class OpusParameters {

    private String servidor = "";
    private String ruta = "";
    private String enterprise = "";
    private String user = "";
    private String terminal = "";
    private String sistema = "";
    private String clave = "";
    private int lart;
    private boolean artNum;
    private String entDescription = "";
    private String shortName = "";

    /**
     * Stores the seven arguments as given with no checks, so a null argument replaces the ""
     * default.
     */
    public OpusParameters(String servidor, String ruta, String enterprise, String user, String terminal, String sistema, String clave) {
        this.servidor = servidor;
        this.ruta = ruta;
        this.enterprise = enterprise;
        this.user = user;
        this.terminal = terminal;
        this.sistema = sistema;
        this.clave = clave;
    }

    public String getServidor() {
        return servidor;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public String getUser() {
        return user;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setLart(int lart) {
        this.lart = lart;
    }

    public void setArtNum(boolean artNum) {
        this.artNum = artNum;
    }

    /**
     * entDescription and shortName start as "" and change only through their setters.
     */
    public String getEntDescription() {
        return entDescription;
    }

    public void setEntDescription(String entDescription) {
        this.entDescription = entDescription;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
