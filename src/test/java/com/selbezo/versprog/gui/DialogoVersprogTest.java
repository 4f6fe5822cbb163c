/*
 * Drives the update wizard end to end against a local test server, as a user would: open it, read
 * the panel texts, fill in the destination folder and press buttons. Each test calls abre first,
 * which starts a fresh server, points the versprog.url property at it and shows the dialog. The
 * other helpers work only once abre has run. Swing components are created and read through enEdt,
 * and changes that arrive later are awaited with espera polling. The After method clears the
 * property, stops the server and closes any windows left open.
 */
package com.selbezo.versprog.gui;

import static com.selbezo.versprog.PruebasGui.busca;
import static com.selbezo.versprog.PruebasGui.enEdt;
import static com.selbezo.versprog.PruebasGui.espera;
import static com.selbezo.versprog.PruebasGui.pulsa;
import static com.selbezo.versprog.PruebasGui.textos;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXHeader;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.selbezo.versprog.ModeloVersiones;
import com.selbezo.versprog.PruebasGui;
import com.selbezo.versprog.ServidorPrueba;

/**
 * El asistente tal como lo abre el main: modelo 131W, ejercicio 2011, y la dirección del servidor en
 * la propiedad versprog.url
 */
public class DialogoVersprogTest
{
  /**
   * The stub the server is expected to offer for modelo 131W, ejercicio 2011. Tests compare the
   * downloaded copy against it byte for byte and use its name to locate the file in the temporary
   * folder.
   */
  private static final File FICHERO = new File(ServidorPrueba.STUBS, "sincertificados/131W2011_101.exe");

  @Rule
  public TemporaryFolder carpeta = new TemporaryFolder();

  /**
   * Replaced on every call to abre and stopped in cierra.
   */
  private ServidorPrueba servidor;
  private DialogoVersprog dialogo;

  /** Abre el asistente, con el servidor en marcha o parado */
  private void abre(String version, boolean lento, boolean servidorParado, String idioma) throws Exception
  {
    // sinVersionNuevaNiServidor calls abre twice, so the earlier server is stopped before a new
    // one takes its place.
    if (servidor != null)
    {
      servidor.para();
    }
    servidor = new ServidorPrueba(ServidorPrueba.STUBS, lento);
    // Set before the dialog is built, since the dialog takes the server address from this
    // property.
    System.setProperty(ModeloVersiones.PROPIEDAD_URL, servidor.url());
    // The URL is recorded before the server stops, so the dialog aims at an address where nothing
    // answers; the last test relies on this to get Connection refused.
    if (servidorParado)
    {
      servidor.para();
    }
    dialogo = enEdt(() -> new DialogoVersprog(null, "131W", "2011", version, DialogoVersprog.URL_PRODUCCION,
        true, idioma));
    // Queued on the event thread rather than waited on, and the dialog is then polled until it is
    // showing.
    SwingUtilities.invokeLater(() -> dialogo.setVisible(true));
    espera("el asistente se ve", () -> dialogo.isShowing());
  }

  /** Escribe la carpeta de destino en el panel de nueva versión y pulsa Siguiente */
  private void pideCarpeta() throws Exception
  {
    enEdt(() -> {
      // The folder field is set on the event thread, and it points into this test's own temporary
      // folder.
      busca(dialogo, JTextField.class).setText(carpeta.getRoot().getPath());
      return null;
    });
    pulsa(dialogo, "Siguiente");
  }

  private String pantalla() throws Exception
  {
    // The assertions expect the visible texts joined by "|" separators, for example
    // "Versión:|1.01|".
    return enEdt(() -> textos(dialogo));
  }

  @After
  public void cierra() throws Exception
  {
    // Cleared so that no later test inherits this test's server address.
    System.clearProperty(ModeloVersiones.PROPIEDAD_URL);
    if (servidor != null)
    {
      servidor.para();
    }
    PruebasGui.cierraVentanas();
  }

  @Test
  public void abreEnLaBienvenidaYCancelarCierra() throws Exception
  {
    abre("1.00", false, false, DialogoVersprog.CASTELLANO);
    String pantalla = pantalla();
    assertTrue(pantalla, pantalla.contains("Bienvenido al asistente"));
    assertTrue(pantalla, pantalla.contains("Pulse Siguiente"));
    assertEquals("Actualización de versiones", dialogo.getTitle());
    JXHeader cabecera = enEdt(() -> busca(dialogo, JXHeader.class));
    assertNotNull(cabecera.getIcon());
    // Each of the two welcome buttons must exist and carry an icon.
    for (String texto : new String[] {"Siguiente", "Cancelar"})
    {
      JButton boton = enEdt(() -> PruebasGui.boton(dialogo, texto));
      assertNotNull(texto, boton);
      assertNotNull(texto, boton.getIcon());
    }
    pulsa(dialogo, "Cancelar");
    espera("el asistente se cierra", () -> !dialogo.isDisplayable());
  }

  @Test
  public void enCatalanMuestraLosTextosEnCatalan() throws Exception
  {
    abre("1.00", false, false, DialogoVersprog.CATALAN);
    assertEquals("Actualització de versions", dialogo.getTitle());
    assertTrue(pantalla(), pantalla().contains("Benvingut a l'assistent"));
    pulsa(dialogo, "Siguiente");
    // Only the panel texts are translated; the test still presses "Siguiente", and the program
    // label still reads "Modelo 131".
    assertTrue(pantalla(), pantalla().contains("Hi ha una nova versió disponible</b></html>|Programa:|Modelo 131"));
  }

  @Test
  public void buscaDescargaYFinaliza() throws Exception
  {
    abre("1.00", false, false, DialogoVersprog.CASTELLANO);
    pulsa(dialogo, "Siguiente");
    String pantalla = pantalla();
    assertTrue(pantalla, pantalla.contains("Hay una nueva versión disponible"));
    // The installed version is 1.00, and the server offers 1.01 for ejercicio 2011.
    assertTrue(pantalla, pantalla.contains("Versión:|1.01|Ejercicio:|2011|"));
    pideCarpeta();
    espera("el panel de fin de descarga", () -> textos(dialogo).contains("La descarga ha finalizado"));
    File descargado = new File(carpeta.getRoot(), FICHERO.getName());
    assertArrayEquals(Files.readAllBytes(FICHERO.toPath()), Files.readAllBytes(descargado.toPath()));
    // La barra del panel de descarga ha contado los bytes hasta el tamaño del fichero
    JProgressBar barra = enEdt(() -> busca(dialogo, JProgressBar.class));
    espera("la cuenta de bytes", () -> barra.getValue() == 102400 && barra.getMaximum() == 102400);
    // Con automatico, Finalizar ejecuta el fichero: aquí no es ejecutable, y se muestra el error
    pulsa(dialogo, "Finalizar");
    assertTrue(pantalla(), pantalla().contains("Se ha producido un error"));
    // The second Finalizar, pressed on the error panel, closes the wizard.
    pulsa(dialogo, "Finalizar");
    espera("el asistente se cierra", () -> !dialogo.isDisplayable());
  }

  @Test
  public void cancelarDuranteLaDescargaNoDejaFicheroYMuestraElEnlace() throws Exception
  {
    // This is the only test that turns the server's lento flag on.
    abre("1.00", true, false, DialogoVersprog.CASTELLANO);
    pulsa(dialogo, "Siguiente");
    pideCarpeta();
    JProgressBar barra = enEdt(() -> busca(dialogo, JProgressBar.class));
    // A value above zero means at least one block has been written, so the partial file must
    // already exist on disk.
    espera("el primer bloque", () -> barra.isShowing() && barra.getValue() > 0);
    File parcial = new File(carpeta.getRoot(), FICHERO.getName());
    assertTrue(parcial.exists());
    pulsa(dialogo, "Cancelar");
    // Checked straight after Cancelar, with no polling, so the partial file must be gone by the
    // time pulsa returns.
    assertFalse(parcial.exists());
    String pantalla = pantalla();
    assertTrue(pantalla, pantalla.contains("Se ha cancelado la actualización"));
    // The cancel panel offers the direct download address, made from the server URL and the file
    // name.
    assertTrue(pantalla, pantalla.contains(servidor.url() + "/" + FICHERO.getName()));
  }

  @Test
  public void sinVersionNuevaNiServidor() throws Exception
  {
    // The installed 1.01 already matches what the server offers.
    abre("1.01", false, false, DialogoVersprog.CASTELLANO);
    pulsa(dialogo, "Siguiente");
    assertTrue(pantalla(), pantalla().contains("No hay ninguna versión nueva"));
    pulsa(dialogo, "Finalizar");
    // Asserted without espera, so Finalizar must close the dialog at once.
    assertFalse(dialogo.isDisplayable());

    abre("1.00", false, true, DialogoVersprog.CASTELLANO);
    pulsa(dialogo, "Siguiente");
    assertTrue(pantalla(), pantalla().contains("Se ha producido un error al actualizar la versión:</b></html>|Connection refused"));
  }
}
