/*
 * Round-trips a bean through XML held in memory: getXML encodes it into a UTF-8 buffer, and
 * getObject decodes that text back into an object.
 */
package opus.tools.binding;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Turns a bean into XML and back, with the JDK's XMLEncoder and XMLDecoder. */
public class ClassXMLBinding {

    public static String getXML(Object objeto) {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        // The try-with-resources close flushes the encoder and writes the closing tags, so the
        // buffer is read only after that block.
        try (XMLEncoder encoder = new XMLEncoder(salida, "UTF-8", true, 0)) {
            encoder.writeObject(objeto);
        }
        return salida.toString(StandardCharsets.UTF_8);
    }

    public static Object getObject(String xml) {
        try (XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))) {
            // Returns only the first object in the document.
            return decoder.readObject();
        }
    }
}
