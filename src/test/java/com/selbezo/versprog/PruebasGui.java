package com.selbezo.versprog;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Ayudas de las pruebas que manejan el asistente como un usuario: en el hilo de eventos, sobre lo que
 * se ve
 */
public class PruebasGui
{
  public static <T> T enEdt(final Callable<T> tarea) throws Exception
  {
    final AtomicReference<T> resultado = new AtomicReference<T>();
    final AtomicReference<Exception> error = new AtomicReference<Exception>();
    // invokeAndWait wraps task exceptions. Catching them here lets the caller get the original
    // back. Must not be called from the event thread, where invokeAndWait throws an Error.
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        resultado.set(tarea.call());
      }
      catch (Exception e)
      {
        error.set(e);
      }
    });
    if (error.get() != null)
    {
      throw error.get();
    }
    return resultado.get();
  }

  /** Espera, como mucho 10 segundos, a que se cumpla la condición */
  public static void espera(String que, Callable<Boolean> condicion) throws Exception
  {
    long fin = System.currentTimeMillis() + 10000;
    // The condition runs on the event thread, so it reads Swing state there. It is checked once
    // more after the deadline before failing.
    while (!enEdt(condicion))
    {
      if (System.currentTimeMillis() > fin)
      {
        fail("No se cumple: " + que);
      }
      Thread.sleep(50);
    }
  }

  /** El botón visible con ese texto, o null */
  public static JButton boton(Container raiz, String texto)
  {
    // Only buttons on screen match. A hidden button with the same text is ignored.
    return busca(raiz, JButton.class, b -> b.isShowing() && texto.equals(b.getText()));
  }

  public static void pulsa(final Container raiz, final String texto) throws Exception
  {
    enEdt(() -> {
      JButton b = boton(raiz, texto);
      if (b == null)
      {
        // The message lists the visible texts, to show what was on screen.
        throw new AssertionError("No se ve el botón " + texto + " en: " + textos(raiz));
      }
      b.doClick();
      return null;
    });
  }

  /** El primer componente de esa clase, se vea o no */
  public static <T> T busca(Container raiz, Class<T> clase)
  {
    return busca(raiz, clase, c -> true);
  }

  /** El primer componente de esa clase que cumple la condición */
  private static <T> T busca(Container raiz, Class<T> clase, Predicate<T> condicion)
  {
    for (Component c : raiz.getComponents())
    {
      // Depth-first: a component is tested before its children, and the first match in component
      // order wins.
      if (clase.isInstance(c) && condicion.test(clase.cast(c)))
      {
        return clase.cast(c);
      }
      T dentro = c instanceof Container ? busca((Container) c, clase, condicion) : null;
      if (dentro != null)
      {
        return dentro;
      }
    }
    return null;
  }

  /** Los textos que se ven: etiquetas, campos y botones */
  public static String textos(Container raiz)
  {
    StringBuilder sb = new StringBuilder();
    for (Component c : raiz.getComponents())
    {
      // A hidden component is skipped along with all its children.
      if (!c.isShowing())
      {
        continue;
      }
      if (c instanceof JLabel)
      {
        sb.append(((JLabel) c).getText()).append('|');
      }
      else if (c instanceof JTextComponent)
      {
        sb.append(((JTextComponent) c).getText()).append('|');
      }
      else if (c instanceof AbstractButton)
      {
        sb.append(((AbstractButton) c).getText()).append('|');
      }
      if (c instanceof Container)
      {
        sb.append(textos((Container) c));
      }
    }
    return sb.toString();
  }

  /** Cierra las ventanas que hayan quedado abiertas */
  public static void cierraVentanas() throws Exception
  {
    enEdt(() -> {
      for (Window w : Window.getWindows())
      {
        // Disposes every window of the application, not only those opened by the test.
        w.dispose();
      }
      return null;
    });
  }
}
