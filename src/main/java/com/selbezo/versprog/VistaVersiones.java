package com.selbezo.versprog;

import com.selbezo.versprog.gui.IGui;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Esta implementacion es la interfaz con el usuario
 * <p>
 * Contiene el objeto encargado de mostrar la información que le llega del modelo a traves del control
 * 
 * @see IVistaVersiones
 * @see com.selbezo.versprog.gui.IGui
 * @see javax.swing.Action
 * 
 */
public class VistaVersiones implements IVistaVersiones
{
  private IModeloVersiones modelo;
  private IControladorVersiones control;

  /**
   * Public, and never used within this class.
   */
  public List listaServidor;

  private IGui gui;

  /**
   * La accion encargada de la pulsación del boton siguiente
   */
  private transient Action siguienteHandler = new AbstractAction() 
  {
    public void actionPerformed(ActionEvent ae) 
    {
      // Shows busy feedback before handing the download data to the controller.
      gui.showReloj(true);
      gui.ponEtiqueta("buscando Host...");
      // control is null until addControlador is called, so the button must not be used before
      // that.
      control.siguiente(gui.getDatosDescarga());
    }

    {
      putValue(Action.ACTION_COMMAND_KEY, "Siguiente");
      putValue(Action.NAME, "Siguiente");
      // getResource returns null for a missing image, and the ImageIcon constructor then throws,
      // failing construction of this view.
      putValue(Action.SMALL_ICON, new ImageIcon(getClass().getClassLoader().getResource("com/selbezo/versprog/gui/imagenes/1rightarrow.png")));
    }
  };
  
  /**
   * La accion encargada de la pulsación del boton finalizar
   */
  private transient Action finalizarHandler = new AbstractAction() 
  {
    public void actionPerformed(ActionEvent ae) 
    {
      control.finalizar();
    }

    {
      putValue(Action.ACTION_COMMAND_KEY, "Finalizar");
      putValue(Action.NAME, "Finalizar");
      putValue(Action.SMALL_ICON, new ImageIcon(getClass().getClassLoader().getResource("com/selbezo/versprog/gui/imagenes/agt_action_success.png")));
    }
  };
  
  /**
   * La accion encargada de la pulsación del boton cancelar
   */
  private transient Action cancelarHandler = new AbstractAction() 
  {
    public void actionPerformed(ActionEvent ae) 
    {
      control.cancelar();
    }

    {
      putValue(Action.ACTION_COMMAND_KEY, "Cancelar");
      putValue(Action.NAME, "Cancelar");
      putValue(Action.SMALL_ICON, new ImageIcon(getClass().getClassLoader().getResource("com/selbezo/versprog/gui/imagenes/agt_stop.png")));
    }
  };
  
  /**
   * Constructor
   * 
   * @param gui La interfaz grafica de usuario
   * @param modelo El modelo de datos
   */

  @SuppressWarnings("unchecked")
public VistaVersiones(IGui gui, IModeloVersiones modelo)
  {
    this.gui = gui;
    this.modelo = modelo;
    // Registers this view with the model before the actions are built; this in the constructor
    // escapes before construction finishes.
    this.modelo.addVistaListener(this);
    
    // Keyed by each action's ACTION_COMMAND_KEY, so the gui finds its actions by "Siguiente",
    // "Finalizar" and "Cancelar".
    HashMap actions = new HashMap();
    actions.put(siguienteHandler.getValue(Action.ACTION_COMMAND_KEY),siguienteHandler);
    actions.put(finalizarHandler.getValue(Action.ACTION_COMMAND_KEY),finalizarHandler);
    actions.put(cancelarHandler.getValue(Action.ACTION_COMMAND_KEY),cancelarHandler);
    gui.addActions(actions);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selbezo.versprog.IVistaVersiones#cargaDatos(com.selbezo.versprog.IControladorVersiones)
   */
  public void cargaDatos(IControladorVersiones control)
  {
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selbezo.versprog.IVistaVersiones#bytesLeidos(int)
   */
  public void bytesLeidos(int nBytes)
  {
    // Progress can be reported from a worker thread, so the GUI update is deferred to the event
    // dispatch thread.
    SwingUtilities.invokeLater(new BytesRunnables(nBytes));
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selbezo.versprog.IVistaVersiones#addControlador(com.selbezo.versprog.IControladorVersiones)
   */
  public void addControlador(IControladorVersiones control)
  {
    this.control = control;
  }

  class BytesRunnables implements Runnable
  {
    private final int bytes;

    /**
     * Constructor
     * 
     * @param nBytes
     */
    public BytesRunnables(int nBytes)
    {
      bytes = nBytes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
      gui.bytesLeidos(bytes);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selbezo.versprog.IVistaVersiones#showDisplay(int, java.lang.Object)
   */
  public void showDisplay(int comando, Object datos)
  {
    // Called directly on the caller's thread, unlike bytesLeidos.
    gui.showDisplay(comando, datos);
  }

  /**
   * Muestra el reloj de trabajo en la barra de progreso
   */
  public void showReloj(boolean muestrareloj)
  {
    gui.showReloj(muestrareloj);
  }

  /**
   * Obtiene la referencia al modelo de datos
   * 
   * @return el modelo de datos
   */
  public IModeloVersiones getModelo()
  {
    return modelo;
  }

  /**
   * Establece la referencia al modelo de datos
   * 
   * @param versiones
   */
  public void setModelo(IModeloVersiones versiones)
  {
    modelo = versiones;
  }

  /**
   * Notifica a la interfaz que la descarga ha finalizado
   */
  public void descargaFin()
  {
    // A null argument to siguiente marks the end of the download, as opposed to the data passed by
    // the Siguiente button.
    control.siguiente(null);
  }

  /**
   * Propaga un error de conexión
   * 
   * @param ex La excepción
   */
  public void errorEnConexion(Exception ex)
  {
    control.errorEnConexion(ex);
  }

  public void setGui(IGui gui)
  {
    this.gui = gui;
    
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selbezo.versprog.IVistaVersiones#showPopUpError(java.lang.String)
   */
  public void showPopUpError(String mensaje)
  {
    // Modal dialog with no parent, shown on the caller's thread.
    JOptionPane.showMessageDialog(null,mensaje);
  }
}
