package lanritia.cupi2.oraculo.mundo;

import lanritia.cupi2.collections.arbol2_3.Arbol2_3;
import lanritia.cupi2.collections.arbol2_3.ExisteException;
import lanritia.cupi2.collections.arbol2_3.NoExisteException;
import lanritia.cupi2.collections.arbol2_3.Nodo2_3;
import lanritia.cupi2.collections.listaEncadenada.ListaEncadenada;

/**
 * Implementación del indice usando un árbol 2-3
 */
public class Indice23 implements IIndice 
{

	/**
	 * El offset del campo al que hace referencia el indice
	 */
	private int	offset;

	/**
	 *	El arbol de elementos del indice
	 */
	private Arbol2_3<ElementosIndice>	arbol;

	/**
	 * Construye un indice con el offset pasado por parametro
	 * @param pOffset
	 */
	public Indice23( int pOffset )
	{
		// offset selects which slot of each RegistroInterno this index reads, so every record
		// added must have that slot.
		offset = pOffset;
		arbol = new Arbol2_3<ElementosIndice>( );
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * lanritia.cupi2.oraculo.mundo.IIndice#agregarRegistro(lanritia.cupi2.oraculo
	 * .mundo.RegistroInterno)
	 */
	public void agregarRegistro( RegistroInterno pRegistro )
	{
		// A probe built from the value finds the existing group, and a new element is inserted
		// only when none exists. Each value appears once in the tree and holds every record that
		// has it.
		String valor = pRegistro.darValorCampo( offset );
		ElementosIndice ej = new ElementosIndice( valor );
		ElementosIndice nEj = arbol.buscar( ej );
		if( nEj == null )
		{
			try 
			{
				// ExisteException is ignored because buscar has just returned null for this value.
				arbol.insertar( ej );
			} 
			catch ( ExisteException e ) 
			{

			}
			nEj = ej;
		}
		// Records with equal values share one list and are kept in arrival order.
		nEj.darRegistros( ).insertarCola( pRegistro );
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * lanritia.cupi2.oraculo.mundo.IIndice#eliminarRegistro(lanritia.cupi2.oraculo
	 * .mundo.RegistroInterno)
	 */
	public void eliminarRegistro( RegistroInterno pRegistro )
	{
		String valor = pRegistro.darValorCampo( offset );
		try 
		{
			ElementosIndice nEj = arbol.buscar( new ElementosIndice( valor ) );
			nEj.darRegistros( ).eliminar( pRegistro );
			// The element leaves the tree once its list is empty, so no value stays indexed
			// without records.
			if( nEj.darRegistros( ).darLongitud( ) == 0 ) arbol.eliminar( nEj );
		} 
		catch ( NoExisteException e ) 
		{				
		} 
		catch ( lanritia.cupi2.collections.listaEncadenada.NoExisteException e) 
		{
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * lanritia.cupi2.oraculo.mundo.IIndice#buscarRegistros(java.lang.String)
	 */
	public ListaEncadenada<RegistroInterno> buscarRegistros( String pValor )
	{
		ElementosIndice nEj = arbol.buscar( new ElementosIndice( pValor ) );
		// This never returns null. An unknown value gives a fresh empty list, while a found value
		// gives the element's own list, so changes to that list reach the index.
		if( nEj == null ) return new ListaEncadenada<RegistroInterno>( );
		return nEj.darRegistros( );
	}

	/* (non-Javadoc)
	 * @see lanritia.cupi2.oraculo.mundo.IIndice#darIndice()
	 */
	public NodoNavegable<ElementosIndice> darIndice( )
	{
		// An empty tree has no root, so its index is a node with no elements and no children.
		NodoNavegable<ElementosIndice> resultado = arbol.darRaiz( ) == null ? new NodoNavegable<ElementosIndice>( ) : crearArbolNavegable( arbol.darRaiz( ) );
		resultado.establecerDescripcion("Raíz del Índice - Árbol 2-3");
		return resultado;
	}

	/**
	 * Se construye el arbol navegable para el arbol 2-3
	 * @param nodo
	 * @return
	 */
	private NodoNavegable<ElementosIndice> crearArbolNavegable( Nodo2_3<ElementosIndice> nodo )
	{
		NodoNavegable<ElementosIndice> navegable = new NodoNavegable<ElementosIndice>( );
		navegable.darElementos( ).add( nodo.darRaiz1( ) );
		if( nodo.darRaiz2( ) != null ) 
			navegable.darElementos( ).add( nodo.darRaiz2( ) );
		
		// Relies on the 2-3 shape: a node with a first child also has a second, and it has a third
		// only when it holds two keys.
		if( nodo.darHijo1( ) != null )
		{
			NodoNavegable<ElementosIndice> izquierdo = crearArbolNavegable( nodo.darHijo1( ) );
			izquierdo.establecerDescripcion("Hijo Izquierdo");
			navegable.darHijos( ).add( izquierdo );
			NodoNavegable<ElementosIndice> centro = crearArbolNavegable( nodo.darHijo2( ) );
			centro.establecerDescripcion("Hijo Central");
			navegable.darHijos( ).add( centro );
			if( nodo.darHijo3( ) != null )
			{
				NodoNavegable<ElementosIndice> derecho = crearArbolNavegable( nodo.darHijo3( ) );
				derecho.establecerDescripcion("Hijo Derecho");
				navegable.darHijos( ).add( derecho );	
			}
		}
		return navegable;
	}
}
