package com.selbezo.versprog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Servidor de descargas de las pruebas: sirve una carpeta (stubs/servidor) en un puerto libre del
 * loopback. En modo lento, envía los ficheros de 4096 en 4096 bytes, uno cada 200 ms.
 */
public class ServidorPrueba
{
  public static final File STUBS = new File("stubs/servidor");

  private final HttpServer servidor;

  public ServidorPrueba(final File carpeta, final boolean lento) throws IOException
  {
    // Port 0 lets the system pick a free port. url() reads back the one chosen.
    servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    servidor.createContext("/", (HttpExchange ex) -> {
      // The request path is resolved under the served folder. Anything that is not a regular file
      // gets 404 with no body.
      File fichero = new File(carpeta, ex.getRequestURI().getPath());
      try
      {
        if (!fichero.isFile())
        {
          ex.sendResponseHeaders(404, -1);
          return;
        }
        byte[] bytes = Files.readAllBytes(fichero.toPath());
        // The catalogue is always sent whole, so slow mode only slows file downloads.
        int bloque = lento && !fichero.getName().endsWith(".properties") ? 4096 : bytes.length;
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        for (int enviados = 0; enviados < bytes.length; enviados += bloque)
        {
          // The first block goes at once and each later one waits 200 ms. A 10000-byte file is
          // sent as 3 blocks in about 400 ms.
          Thread.sleep(enviados > 0 ? 200 : 0);
          out.write(bytes, enviados, Math.min(bloque, bytes.length - enviados));
          out.flush();
        }
      }
      catch (IOException | InterruptedException e)
      {
        // el cliente ha cortado la descarga
      }
      finally
      {
        ex.close();
      }
    });
    // A pool lets a slow download and other requests be served at the same time.
    servidor.setExecutor(Executors.newCachedThreadPool());
    servidor.start();
  }

  /** La dirección base del servidor, como la de los main */
  public String url()
  {
    return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
        + servidor.getAddress().getPort() + "/sincertificados";
  }

  public void para()
  {
    servidor.stop(0);
  }
}
