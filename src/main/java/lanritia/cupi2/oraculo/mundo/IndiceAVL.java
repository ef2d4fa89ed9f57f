package lanritia.cupi2.oraculo.mundo;

import lanritia.cupi2.collections.avl.ArbolAVL;
import lanritia.cupi2.collections.avl.ExisteException;
import lanritia.cupi2.collections.avl.NodoAVL;
import lanritia.cupi2.collections.listaEncadenada.ListaEncadenada;
import lanritia.cupi2.collections.listaEncadenada.NoExisteException;

/**
 * Implementación del indice usando el árbol AVL de la clase
 */
public class IndiceAVL implements IIndice 
{

	/**
	 * El offset del campo sobre el que construye el indice
	 */
	private int offset;

	/**
	 * El árbol de elementos del indice
	 */
	private ArbolAVL<ElementosIndice> arbol;

	/**
	 * Construye un indice con el offset especificado
	 * @param pOffset
	 */
	public IndiceAVL( int pOffset )
	{
		// Same contract as Indice23: one tree element per distinct value at offset, holding all
		// records with that value.
		offset = pOffset;
		arbol = new ArbolAVL<ElementosIndice>( );
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * lanritia.cupi2.oraculo.mundo.IIndice#agregarRegistro(lanritia.cupi2.oraculo
	 * .mundo.RegistroInterno)
	 */
	public void agregarRegistro( RegistroInterno pRegistro )
	{
		String valor = pRegistro.darValorCampo( offset );
		ElementosIndice ej = new ElementosIndice( valor );
		// Look up the group first; a new element is inserted only if none matched.
		ElementosIndice nEj = arbol.buscar( ej );
		if( nEj == null )
		{
			try 
			{
				// ExisteException is ignored because buscar just found no element for this value.
				arbol.insertar( ej );
			} 
			catch ( ExisteException e )
			{			
			}
			nEj = ej;
		}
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
			try
			{
				// A record missing from the list is only reported, and the empty-list check below
				// still runs.
				nEj.darRegistros( ).eliminar( pRegistro );
			}
			catch ( NoExisteException e )
			{
				e.printStackTrace();
			}
			// Dropping the element once its list is empty keeps every indexed value backed by at
			// least one record.
			if( nEj.darRegistros( ).darLongitud( ) == 0 ) arbol.eliminar( nEj );
		} 
		catch ( lanritia.cupi2.collections.avl.NoExisteException e ) 
		{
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
		// This never returns null. An unknown value gives a new empty list, and a known one gives
		// the live list stored in the tree.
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
		resultado.establecerDescripcion("Raíz del Índice - Índice AVL");
		return resultado;
	}

	/**
	 * Construye el árbol navegable a partir de un nodo
	 * @param nodo
	 * @return
	 */
	private NodoNavegable<ElementosIndice> crearArbolNavegable( NodoAVL<ElementosIndice> nodo )
	{
		NodoNavegable<ElementosIndice> navegable = new NodoNavegable<ElementosIndice>( );
		navegable.darElementos( ).add( nodo.darRaiz( ) );
		// Children are added only when present, so a leaf yields a navigable node with no
		// children.
		if( nodo.darHijoIzquierdo( ) != null )
		{
			NodoNavegable<ElementosIndice> resultado = crearArbolNavegable( nodo.darHijoIzquierdo( ) );
			resultado.establecerDescripcion("Hijo Izquierdo");
			navegable.darHijos( ).add( resultado );
		}
		if( nodo.darHijoDerecho( ) != null )
		{
			NodoNavegable<ElementosIndice> resultado = crearArbolNavegable( nodo.darHijoDerecho( ) );
			resultado.establecerDescripcion("Hijo Derecho");
			navegable.darHijos( ).add( resultado );
		}
		return navegable;
	}

}
