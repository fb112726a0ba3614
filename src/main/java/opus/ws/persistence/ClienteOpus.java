package opus.ws.persistence;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import opus.domain.OpusParameters;
import opus.tools.binding.ClassXMLBinding;

/**
 * Asks the Opus server: posts the XML of the arguments to
 * http://server/Controller/method and gives back the decoded answer. The server is
 * the first value of OpusParameters, unless the system property opus.server is set.
 */
class ClienteOpus {

    private final OpusParameters params;
    private final String controlador;

    ClienteOpus(OpusParameters params, String controlador) {
        this.params = params;
        this.controlador = controlador;
    }

    Object llamar(String metodo, Object... argumentos) throws Exception {
        // Read on every call, so setting opus.server takes effect without a new client.
        String servidor = System.getProperty("opus.server", params.getServidor());
        HttpURLConnection con = (HttpURLConnection) new URL("http://" + servidor + "/" + controlador + "/" + metodo).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream salida = con.getOutputStream()) {
            salida.write(ClassXMLBinding.getXML(argumentos).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits; any status but 200 throws, with the
        // server's body as message when it has one.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            InputStream error = con.getErrorStream(); // null when the error has no body
            throw new Exception(error != null ? leer(error) : "HTTP " + con.getResponseCode() + " " + con.getResponseMessage());
        }
        // The whole answer is read as UTF-8 text before decoding.
        return ClassXMLBinding.getObject(leer(con.getInputStream()));
    }

    private static String leer(InputStream entrada) throws Exception {
        // Closes the stream even when reading fails.
        try (InputStream in = entrada) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
