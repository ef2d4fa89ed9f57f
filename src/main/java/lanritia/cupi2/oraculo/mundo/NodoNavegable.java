package lanritia.cupi2.oraculo.mundo;

import java.util.ArrayList;

/**
 * Clase que representa el modelo de un nodo con sus hijos
 */
public class NodoNavegable<E> 
{

	/**
	 * Hijos de este componente
	 */
	private ArrayList<NodoNavegable<E>> hijos;
	
	/**
	 * Los elementos de este componente
	 */
	private ArrayList<E> elementos;

	/**
	 * La descripción del hijo navegable
	 */
	private String descripcion;

	/**
	 * Construye un nuevo nodo navegable
	 */
	public NodoNavegable( )
	{
		// Both lists start empty and are handed out live, so callers fill them directly.
		// descripcion stays null until it is set.
		hijos = new ArrayList<NodoNavegable<E>>( );
		elementos = new ArrayList<E>( );
	}

	/**
	 * Devuelve los hijos de este elemento navegable
	 * @return
	 */
	public ArrayList<NodoNavegable<E>> darHijos( )
	{
		return hijos;
	}


	/**
	 * Devuelve los elementos de este nodo navegable
	 * @return
	 */
	public ArrayList<E> darElementos( )
	{
		return elementos;
	}
	
	/**
	 * Devuelve la descripción de este nodo navegable
	 * @return
	 */
	public String darDescripcion( )
	{
		return descripcion;
	}

	/**
	 * Actualiza la descripción del nodo navegable
	 * @param pDescripcion
	 */
	public void establecerDescripcion( String pDescripcion )
	{
		descripcion = pDescripcion;
	}
}
