/*
 * Headless check-for-updates front end. It builds a model over a new Conexion, a view that reports
 * back to this object, and a controller, then reacts to the display codes it receives. Code 1
 * opens a download dialog and points the view at that dialog. Code 6 logs the error and passes it
 * to the optional listener. The action map must be supplied through addActions before siguiente or
 * the dialog is used.
 */
package com.selbezo.versprog.nogui;

import com.selbezo.versprog.Conexion;
import com.selbezo.versprog.ControladorVersiones;
import com.selbezo.versprog.IModeloVersiones;
import com.selbezo.versprog.IVistaVersiones;
import com.selbezo.versprog.ModeloVersiones;
import com.selbezo.versprog.VersprogListener;
import com.selbezo.versprog.VistaVersiones;
import com.selbezo.versprog.gui.DialogoVersprog;
import com.selbezo.versprog.gui.IGui;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JFrame;

public class VersprogNoGui implements IGui {

	
	/**
	 * Computed on the first getOSId call and reused afterwards.
	 */
	private static String osId;
	private static Logger logger = Logger.getLogger(VersprogNoGui.class.getName());

	/**
	 * Stays null until addActions runs.
	 */
	private Map<String, Action> action;
	private final String modelo;
	private final String version;
	private final String ejercicio;
	private final IModeloVersiones modeloV;
	private final IVistaVersiones vistaV;
	private final JFrame padre;
	private final String ejercicioV;
	private final VersprogListener listener;


	/**
	 * Only the first vEjercicio element is kept; any extras are ignored. With no listener, update
	 * errors are only logged.
	 */
	public VersprogNoGui( JFrame padre, String modelo, String ejercicio, String version, String WebBase, String... vEjercicio){
		this.padre = padre;
		this.modelo = modelo;
		this.version = version;
		this.ejercicio = ejercicio;
		listener = null;
		ejercicioV = vEjercicio.length > 0? vEjercicio[0] : null;
		modeloV = new ModeloVersiones( new Conexion(), WebBase );
		vistaV  = new VistaVersiones( this, modeloV);		
		// The controller is not stored. Its flag is true only when running on Windows.
		new ControladorVersiones( modeloV, vistaV, "W".equals( VersprogNoGui.getOSId() ) );
	}


	public VersprogNoGui( JFrame padre, String modelo, String ejercicio, String version, String WebBase, VersprogListener listener, String... vEjercicio){
		this.padre = padre;
		this.modelo = modelo;
		this.version = version;
		this.ejercicio = ejercicio;
		this.listener = listener;
		ejercicioV = vEjercicio.length > 0? vEjercicio[0] : null;
		modeloV = new ModeloVersiones( new Conexion(), WebBase );
		vistaV  = new VistaVersiones( this, modeloV);		
		new ControladorVersiones( modeloV, vistaV, "W".equals( VersprogNoGui.getOSId() ) );
	}

	@Override
	public final void addActions( Map<String, Action> action ){
		this.action = action;

	}
	@Override
	public void bytesLeidos( int bytes ){}

	@Override
	public final Object getDatosDescarga(){
		// Fixed order: model at index 0, exercise at 1, version at 2.
		List<String> list = new ArrayList<String>();
		list.add( modelo );
		list.add( ejercicio );
		list.add( version );
		return list;
	}

	@Override
	public void ponEtiqueta( String etiqueta )	{}

	@Override
	public final void showDisplay( int display, Object datos ){
		// Display codes other than 1 and 6 are ignored.
		switch( display ){
		case 1: // nueva versión disponible
			// The list must hold at least six elements, or set(5) throws
			// IndexOutOfBoundsException.
			List<Object> list = (List<Object>)datos;
			// Sustituye el ejercicio de la versión si se indicó uno
			if( ejercicioV != null ){
				list.set( 5, ejercicioV );
			}

			mostrarDialogoVersprog( list );
			showReloj( false );
			break;
		case 6: // error al actualizar
			// datos is attached to the log record as its parameter.
			logger.log( Level.WARNING, "Actualizar versión: Error al actualizar versión", datos );
			if( listener != null ){
				listener.errorVersprog(datos);
			}
			break;
		}

	}

	/**Muestra el diálogo que permitirá al usuario descargarse la nueva versión*/
	private void mostrarDialogoVersprog(  List<?> list ){
		boolean osW = "W".equals( VersprogNoGui.getOSId() );
		// Actions and the MVC pair are attached before the new version data is set and the dialog
		// is shown. The view is redirected to the dialog from then on.
		DialogoVersprog dV = new DialogoVersprog( padre, modelo, ejercicio, version, osW );
		dV.addActions( action );
		vistaV.setGui( dV );
		dV.setMVC( vistaV, modeloV );
		dV.setNuevaVersion(list);
		dV.setVisible(true);

	}


	@Override
	public void showReloj( boolean show ){}

	/**Ejecuta la acción "Siguiente" en el hilo de eventos */
	public final void siguiente(){
		// Runs later on the Swing event thread. It needs a map from addActions that holds a
		// "Siguiente" entry, or it fails with NullPointerException.
		EventQueue.invokeLater( new Runnable(){
			@Override
			public void run(){
				action.get( "Siguiente" ).actionPerformed(null);
			}});
	}


	public static String getOSId(){
		// Checks are ordered: "Windows 10" gives "W", "Mac OS X" gives "M", and "FreeBSD" falls
		// through to "O".
		if (osId == null) {
			String osName = System.getProperty("os.name");
			if (osName.indexOf("Windows") != -1) {
				osId = "W";
			} else if (osName.indexOf("Linux") != -1) {
				osId = "L";
			} else if (osName.indexOf("Mac") != -1) {
				osId = "M";
			} else {
				osId = "O";
			}
		}
		return osId;

	}


	public static void main( String [] args ){
		// Proxy properties are set for both HTTPS and HTTP before any connection is built.
		System.getProperties().put("https.proxySet",  "true");
		System.getProperties().put("https.proxyHost", "proxy.example");
		System.getProperties().put("https.proxyPort", "8889");

		System.getProperties().put("http.proxySet",   "true");
		System.getProperties().put("http.proxyHost",  "proxy.example");
		System.getProperties().put("http.proxyPort",  "8889");


		String WebBase = "https://www2.agenciatributaria.gob.es/sincertificados";
		// There is no parent frame, and no exercise override, so the exercise in the update data
		// is kept as received.
		new VersprogNoGui( null, "200W", "2008", "0.07", WebBase ).siguiente();
	}
}
