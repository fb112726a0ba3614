/*
 * Stand-in for the Opus server, for running and testing the caja dialogs
 * without it. Not part of the product.
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import opus.tools.binding.ClassXMLBinding;

/**
 * Stand-in for the Opus server: an HTTP server on 127.0.0.1 that takes
 * POST /Controller/method with the XML of the arguments, runs the operation of
 * that name on the data folder and answers with the XML of the result, or with
 * an error status and its message. Arguments: port (8888), data folder (stubs/datos).
 */
public class ServidorOpus {

    private final HttpServer http;
    private final Object[] servicios;

    public ServidorOpus(int puerto, String carpeta) throws IOException {
        Datos datos = new Datos(Paths.get(carpeta));
        servicios = new Object[]{new ServicioMaestros(datos), new ServicioLotes(datos), new ServicioCentros(datos),
            new ServicioCheques(datos), new ServicioCuentas(datos), new ServicioAfiliaciones(datos),
            new ServicioDocumentos(datos), new ServicioLegajos(datos)};
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    public int getPuerto() {
        return http.getAddress().getPort();
    }

    public void detener() {
        http.stop(0);
    }

    private void atender(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        String operacion = ruta.substring(ruta.lastIndexOf('/') + 1);
        try {
            Object[] argumentos = (Object[]) ClassXMLBinding.getObject(
                    new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            responder(intercambio, 200, ClassXMLBinding.getXML(ejecutar(operacion, argumentos)));
        } catch (InvocationTargetException ex) {
            responder(intercambio, 500, ex.getCause().getMessage());
        } catch (Exception ex) {
            responder(intercambio, 400, "Pedido inválido para " + ruta + ": " + ex.getMessage());
        }
    }

    private Object ejecutar(String operacion, Object[] argumentos) throws Exception {
        for (Object servicio : servicios) {
            for (Method metodo : servicio.getClass().getMethods()) {
                if (metodo.getName().equals(operacion) && metodo.getParameterCount() == argumentos.length) {
                    return metodo.invoke(servicio, argumentos);
                }
            }
        }
        throw new IllegalArgumentException("operación desconocida");
    }

    private static void responder(HttpExchange intercambio, int estado, String cuerpo) throws IOException {
        byte[] bytes = String.valueOf(cuerpo).getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        intercambio.sendResponseHeaders(estado, bytes.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        String carpeta = args.length > 1 ? args[1] : "stubs/datos";
        new ServidorOpus(puerto, carpeta);
        System.out.println("Opus server stand-in listening on 127.0.0.1:" + puerto + ", data in " + carpeta);
    }
}
