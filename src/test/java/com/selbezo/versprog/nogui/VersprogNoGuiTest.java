/*
 * Checks VersprogNoGui, which starts the update check itself and shows the wizard only when a
 * newer version exists. The first test expects the dialog to open directly on the new-version
 * panel, after which the download proceeds as in the wizard tests. The second test expects nothing
 * to appear when no update exists or the server is down; a failure reaches the listener passed to
 * the constructor. Each test gets its own server from arranca, and para stops it and closes any
 * windows.
 */
package com.selbezo.versprog.nogui;

import static com.selbezo.versprog.PruebasGui.busca;
import static com.selbezo.versprog.PruebasGui.enEdt;
import static com.selbezo.versprog.PruebasGui.espera;
import static com.selbezo.versprog.PruebasGui.pulsa;
import static com.selbezo.versprog.PruebasGui.textos;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.net.ConnectException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.selbezo.versprog.PruebasGui;
import com.selbezo.versprog.ServidorPrueba;
import com.selbezo.versprog.gui.DialogoVersprog;

public class VersprogNoGuiTest
{
  @Rule
  public TemporaryFolder carpeta = new TemporaryFolder();

  private ServidorPrueba servidor;

  /**
   * Collects what the listener receives; it is a thread-safe list because the test thread reads it
   * after the listener adds to it.
   */
  private final List<Object> errores = new CopyOnWriteArrayList<Object>();

  @Before
  public void arranca() throws Exception
  {
    servidor = new ServidorPrueba(ServidorPrueba.STUBS, false);
  }

  @After
  public void para() throws Exception
  {
    servidor.para();
    PruebasGui.cierraVentanas();
  }

  /** El asistente que se ve, o null */
  private static DialogoVersprog buscaAsistente()
  {
    // Window.getWindows can also return windows that are hidden or disposed, so only a dialog that
    // is actually showing counts.
    for (Window w : Window.getWindows())
    {
      if (w instanceof DialogoVersprog && w.isShowing())
      {
        return (DialogoVersprog) w;
      }
    }
    return null;
  }

  /** El asistente que se ve, después de que el hilo de eventos acabe lo pendiente */
  private static DialogoVersprog asistente() throws Exception
  {
    // An empty task run first, so that anything already queued on the event thread, such as
    // showing the dialog, finishes before the lookup.
    enEdt(() -> null);
    return enEdt(VersprogNoGuiTest::buscaAsistente);
  }

  @Test
  public void abreElAsistenteEnLaNuevaVersionYDescarga() throws Exception
  {
    // The installed version is 0.07 for modelo 200W, ejercicio 2008, and the server offers 0.08,
    // listed under ejercicio 2009.
    new VersprogNoGui(null, "200W", "2008", "0.07", servidor.url(), "2009").siguiente();
    espera("el asistente se abre", () -> buscaAsistente() != null);
    DialogoVersprog dialogo = asistente();
    String pantalla = enEdt(() -> textos(dialogo));
    assertTrue(pantalla, pantalla.contains("Modelo 200 - Ejercicio 2008|Versión:|0.08|Ejercicio:|2009|"));
    enEdt(() -> {
      busca(dialogo, JTextField.class).setText(carpeta.getRoot().getPath());
      return null;
    });
    pulsa(dialogo, "Siguiente");
    espera("el panel de fin de descarga", () -> textos(dialogo).contains("La descarga ha finalizado"));
    File fichero = new File(ServidorPrueba.STUBS, "sincertificados/200W2008_008.exe");
    assertArrayEquals(Files.readAllBytes(fichero.toPath()),
        Files.readAllBytes(new File(carpeta.getRoot(), fichero.getName()).toPath()));
  }

  @Test
  public void sinVersionNuevaNoMuestraNadaYElErrorVaAlListener() throws Exception
  {
    new VersprogNoGui(null, "200W", "2008", "0.08", servidor.url(), errores::add).siguiente();
    // With 0.08 installed there is no update: no wizard appears and the listener receives nothing.
    assertNull(asistente());
    assertEquals(0, errores.size());

    // With the server stopped, the 0.07 check fails; exactly one ConnectException reaches the
    // listener, and still no wizard appears.
    servidor.para();
    new VersprogNoGui(null, "200W", "2008", "0.07", servidor.url(), errores::add).siguiente();
    assertNull(asistente());
    assertEquals(1, errores.size());
    assertTrue(String.valueOf(errores.get(0)), errores.get(0) instanceof ConnectException);
  }
}
