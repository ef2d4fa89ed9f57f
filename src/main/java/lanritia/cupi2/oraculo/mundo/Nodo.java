package lanritia.cupi2.oraculo.mundo;

import java.util.ArrayList;

/**
 * Esta clase representa un nodo del árbol de la tabla
 */
public class Nodo 
{

	////////////////////////////////
	// Constantes
	////////////////////////////////
	
	/**
	 * Constante que indica desbalanceamiento a la izquierda en el nodo que la contenga
	 */
	private static final int BIZQ = 1;
	
	/**
	 * Constante que indica balance en el nodo que la contenga
	 */
	private static final int BAL = 0;
	
	/**
	 * Constante que indica desbalanceamiento a la derecha en el nodo que la contenga
	 */
	private static final int BDER = -1;
	
	////////////////////////////////
	// Atributos
	////////////////////////////////
	
	
	/**
	 * El valor que el nodo almacena en campo principal
	 */
	private String valor;
	
	/**
	 * Lista con los registros del nodo. Cada registro en valor
	 */
	private ArrayList<RegistroInterno> registros;
	
	/**
	 * Referencia al hijo derecho
	 */
	private Nodo derecha;
	
	
	/**
	 * Referencia al hijo izquierdo
	 */
	private Nodo izquierda;
	
	/**
	 * La altura en la raiz
	 */
	private int altura;
		
	/**
	 * El balance del nodo
	 */
	private int balance;
	
	////////////////////////////
	//		CONSTRUCTOR
	////////////////////////////
	
	
	/**
	 * Construye un nuevo nodo
	 * <b>post:</b>Se crea un nuevo nodo y se agrega el primer registro
	 */
	public Nodo( String pValor, RegistroInterno agregado )
	{
		// balance defaults to 0 (BAL), so a new node is a balanced leaf holding one record.
		valor = pValor;
		registros = new ArrayList<RegistroInterno>( );
		registros.add( agregado );
		derecha = null;
		izquierda = null;
		altura = 0;
	}		
	
	////////////////////////
	//	METODOS
	///////////////////////
	
	
	/**
	 * Devuelve el balance de este nodo
	 * @return balance
	 */
	public int darBalance( )
	{
		return balance;
	}

	
	/**
	 * Devuelve la altura en el arbol de este subarbol
	 * @return <code>int</code>:La altura en el arbol de este subarbol
	 */
	public int darAltura( )
	{
		return altura;
	}
	
	
	/**
	 * Devuelve el valor del campo principal que almacena el nodo
	 * @return <code>String</code>:El valor del campo principal que almacena el nodo
	 */
	public String darValor( )
	{
		return valor;
	}
	
	
	/**
	 * Devuelve la lista que almacena los registros con el campo principal del nodo
	 * @return <code>ArrayList</code>:La lista que almacena los registros con el campo principal del nodo
	 */
	public ArrayList<RegistroInterno> darRegistros( )
	{
		// The live list is returned, so adding or removing here changes the node itself.
		return registros;
	}


	/**
	 * Limpia el nodo para ser eliminado
	 */
	public void limpiarNodo( )
	{
		// Emptying the list lets a later removal by value unlink this node, because removal
		// deletes a node only when its list is empty.
		registros.clear( ); 
	}
	
	
	/**
	 * Agrega un registro con la clave especificada
	 * @param pLlave: La llave principal del registro
	 * @param pRegistro: El registro que se desea insertar
	 * @return <code>Nodo</code>: El nuevo nodo resultante después de insertar el registro
	 */
	public Nodo agregarRegistro( String pLlave, RegistroInterno pRegistro )
	{
		// Retorno carries the new subtree root back up because rotations may replace this node.
		// Callers must keep the returned node.
		Retorno retorno = new Retorno( null, false );		
		auxAgregarRegistro( pLlave, pRegistro, retorno );
		return retorno.darRespuesta( );		
	}


	/**
	 * Elimina el registro especificado por valor y llave del árbol con este nodo como raiz
	 * @param pLlave : La llave primaria del registro a eliminar
	 * @param pRegistro : El registro que se eliminará
	 * @return <code>Nodo</code>: El nuevo nodo resultante
	 */
	public Nodo eliminarRegistro( String pLlave, RegistroInterno pRegistro )
	{
		Retorno retorno = new Retorno( null, false );		
		auxEliminarRegistro( pLlave, pRegistro, retorno );
		return retorno.darRespuesta( );	
	}


	/**
	 * Busca y devuelve los registros con la llave especificada
	 * @param pLlave: La llave que se desea buscar
	 * @return <code>ArrayList</code>:Lista con los registros que tiene la llave especificada la clase
	 */
	public ArrayList<RegistroInterno> buscarRegistros( String pLlave )
	{
		// The ordering is mirrored: keys greater than valor live in izquierda and smaller ones in
		// derecha, the same as in insertion and removal. For example, valor "m" and key "t" give
		// compareTo < 0, so the search goes left.
		int resultado = valor.compareTo( pLlave );
		if( resultado == 0 ) return registros;
		else if( resultado < 0 )
		{
			if( izquierda != null ) return izquierda.buscarRegistros( pLlave );
			else return new ArrayList<RegistroInterno>( );
		}
		else
		{
			if( derecha != null ) return derecha.buscarRegistros( pLlave );
			else return new ArrayList<RegistroInterno>( );
		}
	}


	/**
	 * Buscar si existe algún nodo en el árbol con la llave especificada, lo devuelve y almacena el registro pasado como parámetro si no está
	 * @param pLlave: La llave que se debe buscar
	 * @param pRegistro: El registro que se desea insertar
	 * @param retorno: El nodo (correspondiente a un nuevo nodo, si la llave no existía)
	 */
	private void auxAgregarRegistro( String pLlave, RegistroInterno pRegistro, Retorno retorno )
	{
		// Here diferenciaAltura means the subtree just grew one level. Each parent uses it to
		// update its balance, and propagation stops once it is false.
		int resultado = valor.compareTo( pLlave );
		if( resultado == 0 )
		{
			// A duplicate key only appends the record. The shape does not change, so the height is
			// reported as unchanged.
			registros.add( pRegistro );
			retorno.cambiarRespuesta( this );
			retorno.cambiarDiferenciaAltura( false );
		}
		else if( resultado < 0 )
		{
			if( izquierda == null )
			{
				izquierda = new Nodo( pLlave, pRegistro );
				retorno.cambiarRespuesta( this );
				// With no sibling, this node just got taller and now leans left. With a sibling,
				// it becomes balanced at the same height.
				if(  derecha == null )
				{
					balance = BIZQ;
					retorno.cambiarDiferenciaAltura( true );
				}
				else
				{
					balance =BAL;
					retorno.cambiarDiferenciaAltura( false );
				}
			}
			else
			{
				izquierda.auxAgregarRegistro( pLlave, pRegistro, retorno );
				// The child may have rotated, so the returned root replaces the link.
				izquierda = retorno.darRespuesta( );
				if( retorno.darDiferenciaAltura( ) )
				{
					// The left side grew. A left-heavy node needs a rotation, which restores the
					// old height. A balanced node becomes left-heavy and keeps growing. A
					// right-heavy node becomes balanced and stops.
					switch( balance )
					{
						case BIZQ: // Desbalanceado Izq
							retorno.cambiarDiferenciaAltura( false );
							retorno.cambiarRespuesta( balanceaIzq( ) );
							break;
						case BAL:
							balance = BIZQ;
							retorno.cambiarRespuesta( this );
							break;
						case BDER:
							balance = BAL;
							retorno.cambiarDiferenciaAltura( false );
							retorno.cambiarRespuesta( this );
							break;
					}
				}
				else
					retorno.cambiarRespuesta( this );
			}
		}
		else
		{
			if( derecha == null )
			{
				derecha = new Nodo( pLlave, pRegistro );
				retorno.cambiarRespuesta( this );
				if( izquierda == null )
				{
					balance = BDER;
					retorno.cambiarDiferenciaAltura( true );
				}
				else
				{
					balance =BAL;
					retorno.cambiarDiferenciaAltura( false );	
				}		
			}
			else
			{
				derecha.auxAgregarRegistro( pLlave, pRegistro, retorno );
				derecha = retorno.darRespuesta( );
				if( retorno.darDiferenciaAltura( ) )
				{
					// Mirror of the left case, using BDER.
					switch( balance )
					{
						case BDER: // Desbalanceado Der
							retorno.cambiarDiferenciaAltura( false );
							retorno.cambiarRespuesta( balanceaDer( ) );
							break;
						case BAL:
							balance = BDER;
							retorno.cambiarRespuesta( this );
							break;
						case BIZQ:
							balance = BAL;
							retorno.cambiarDiferenciaAltura( false );
							retorno.cambiarRespuesta( this );
							break;
					}
				}
				else
					retorno.cambiarRespuesta( this );
			}
		}
	}


	/**
	 * Elimina el registro del árbol especificado por su llave. Se devuelve el nuevo nodo resultante
	 * @param pLlave: La llave del registro que se desea elminar
	 * @param pRegistro: El registro que se desea eliminar
	 * @param retorno: parámetro de devolución, contiene el nuevo nodo despues de la eliminación
	 * <b>post: </b>Se eliminó el registro en el árbol con valor de llave correspondiente
	 */
	private void auxEliminarRegistro( String pLlave, RegistroInterno pRegistro, Retorno retorno )
	{
		// On removal, diferenciaAltura means the subtree shrank one level.
		int resultado = valor.compareTo( pLlave );
		if( resultado == 0 )
		{
			// The node is unlinked only when its last record is gone; otherwise the tree keeps its
			// shape.
			registros.remove( pRegistro );
			if( registros.isEmpty( ) )
			{
				// Si el elemento no tiene hijos se elimina
				if( ( izquierda == null ) & ( derecha == null ) )
				{
					retorno.cambiarDiferenciaAltura( true );
					retorno.cambiarRespuesta( null );		
				}
				// Si tiene un hijo se reemplaza el nodo por el hijo
				else if( izquierda == null )
				{
					retorno.cambiarRespuesta( derecha );
					retorno.cambiarDiferenciaAltura( true );
				}	
				// Si tiene al mas grande de los elementos a la izq
				else
				{
					// The rightmost node of izquierda holds the smallest key still greater than
					// valor, so copying it here keeps the mirrored order.
					Nodo reemplazo = izquierda.mayorElemento( );
					valor = reemplazo.darValor( );
					registros.clear( );
					registros.addAll( reemplazo.darRegistros( ) );
					// Its records are copied before its list is cleared. The cleared list makes
					// the recursive call below find that node empty and unlink it, and passing
					// null there removes no record.
					reemplazo.limpiarNodo( );
					izquierda.auxEliminarRegistro( reemplazo.darValor( ), null, retorno );
					izquierda = retorno.darRespuesta( );
					// Losing height under izquierda tilts this node toward derecha, which
					// balanElimDer handles. The derecha branch mirrors this with balanElimIzq.
					if( retorno.darDiferenciaAltura( ) ) balanElimDer( retorno );
					else retorno.cambiarRespuesta( this );
				}
			}
			else retorno.cambiarRespuesta( this );
		}
		else if( resultado < 0 )
		{
			izquierda.auxEliminarRegistro( pLlave, pRegistro, retorno );
			izquierda = retorno.darRespuesta( );
			if( retorno.darDiferenciaAltura( ) ) balanElimDer( retorno );
			else retorno.cambiarRespuesta( this );
		}
		else
		{
			derecha.auxEliminarRegistro( pLlave, pRegistro, retorno );
			derecha = retorno.darRespuesta( );
			if( retorno.darDiferenciaAltura( ) ) balanElimIzq( retorno );
			else retorno.cambiarRespuesta( this );
		}			
	}


	/**
	 * Balancea el árbol si se desbalanceó por lado izquierdo después de inserción
	 * @return <code>Nodo</code>: El nodo que debe quedar como nuevo cabeza
	 */
	private Nodo balanceaIzq( )
	{
		// A left child leaning the same way needs one right rotation; otherwise a double rotation
		// is needed.
		if( izquierda.balance == BIZQ )
		{
			balance = BAL;
			izquierda.balance = BAL;
			return roteDer( );
		}
		else 
		{
			// The final balances depend on the grandchild's balance. They are set before rotating
			// because roteIzqDer lifts izquierda.derecha to the top. For example, a grandchild at
			// BIZQ leaves this node at BDER and izquierda at BAL.
			switch( izquierda.derecha.balance )
			{
				case BIZQ:
					balance = BDER;
					izquierda.balance = BAL;
					break;
				case BAL:
					balance = BAL;
					izquierda.balance = BAL;
					break;
				case BDER:
					balance = BAL;
					izquierda.balance = BIZQ;
					break;
			}
			izquierda.derecha.balance = BAL;
			return roteIzqDer( );
		}
	}
	
	
	/**
	 * Balancea el árbol si se desbalanceó por el lado derecho después de una inserción
	 * @return Nodo = El nodo que debe quedar como nueva cabeza
	 */
	private Nodo balanceaDer( )
	{
		if( derecha.balance == BDER )
		{
			balance = BAL;
			derecha.balance = BAL;
			return roteIzq( );
		}
		else 
		{
			switch( derecha.izquierda.balance )
			{
				case BDER:
					balance = BIZQ;
					derecha.balance = BAL;
					break;
				case BAL:
					balance = BAL;
					derecha.balance = BAL;
					break;
				case BIZQ:
					balance = BAL;
					derecha.balance = BDER;
					break;
			}
			derecha.izquierda.balance = BAL;
			return roteDerIzq( );
		}
	}
	
	
	/**
	 * Realiza una rotación simple izquierda
	 * @return Nodo = El nodo que debe ser la nueva cabeza
	 */
	private Nodo roteIzq( )
	{
		// Returns the new subtree root, which the caller must store in place of this node.
		// Balances are not touched here.
		Nodo temp = derecha;
		derecha = temp.izquierda;
		temp.izquierda = this;
		return temp;
	}
	
	
	/**
	 * Realiza una rotación simple derecha
	 * @return Nodo = El nodo que debe ser la nueva cabeza
	 */
	private Nodo roteDer( )
	{
		Nodo temp = izquierda;
		izquierda = temp.derecha;
		temp.derecha = this;
		return temp;
	}


	/**
	 * Realiza una rotación doble derecha izquierda
	 * @return Nodo = El nodo que debe ser la nueva cabeza
	 */
	private Nodo roteDerIzq( )
	{
		// The right child is rotated right first, so a single left rotation finishes the job.
		derecha = derecha.roteDer( );
		return roteIzq( );
	}

	
	/**
	 * Realiza una rotación doble izquierda derecha
	 * @return Nodo = El nodo que debe ser la nueva cabeza
	 */
	private Nodo roteIzqDer( )
	{
		izquierda = izquierda.roteIzq( );
		return roteDer( );
	}
	
	
	/**
	 * Balancea despues de borrar por el lado derecho
	 * <b>post: </b>Se balanceó el árbol despues de borrar por el lado derecho
	 */
	private void balanElimDer( Retorno retorno )
	{
		// Called when the izquierda side got shorter. A right-heavy node needs a rotation. A
		// balanced node becomes right-heavy with no height loss. A left-heavy node becomes
		// balanced, and the loss keeps propagating.
		switch( balance )
		{
			case BDER:
				if( derecha.balance == BIZQ )
				{
					retorno.cambiarRespuesta(  roteDerIzq( ) );
					// The lifted grandchild's old balance decides its children's balances. If it
					// was BDER, the left child becomes BIZQ; if it was BIZQ, the right child becomes
					// BDER. The other child becomes BAL.
					if( retorno.darRespuesta( ).balance == BDER ) 
						retorno.darRespuesta( ).izquierda.balance = BIZQ;
					else 
						retorno.darRespuesta( ).izquierda.balance = BAL;
					if( retorno.darRespuesta( ).balance == BIZQ ) 
						retorno.darRespuesta( ).derecha.balance = BDER;
					else 
						retorno.darRespuesta( ).derecha.balance = BAL;
					retorno.darRespuesta( ).balance = BAL;
				}
				else
				{
					retorno.cambiarRespuesta( roteIzq( ) );
					// If the right child was balanced, the rotation keeps the height and
					// propagation stops. Otherwise both nodes end balanced and the subtree is one
					// level shorter.
					if( retorno.darRespuesta( ).balance == BAL )
					{
						retorno.darRespuesta( ).balance = BIZQ;
						retorno.darRespuesta( ).izquierda.balance = BDER;
						retorno.cambiarDiferenciaAltura( false );
					}
					else
					{	
						retorno.darRespuesta( ).balance = BAL;
						retorno.darRespuesta( ).izquierda.balance = BAL;
					}
				}
				break;
			case BAL:
				balance = BDER;
				retorno.cambiarDiferenciaAltura( false );
				retorno.cambiarRespuesta( this );
				break;
			case BIZQ:
				balance = BAL;
				retorno.cambiarRespuesta( this );
				break;
		}
	}


	/**
	 * Balancea despues de borrar por el lado izquierdo
	 * <b>post: </b>Se balanceó el árbol despues de borrar por el lado izquierdo
	 */
	private void balanElimIzq( Retorno retorno )
	{
		// Mirror of balanElimDer for a shorter derecha side.
		switch( balance )
		{
			case BDER:
				balance = BAL;
				retorno.cambiarRespuesta( this );
				break;
			case BAL:
				balance = BIZQ;
				retorno.cambiarDiferenciaAltura( false );
				retorno.cambiarRespuesta( this );
				break;
			case BIZQ:
				if( izquierda.balance != BDER )
				{
					retorno.cambiarRespuesta( roteDer( ) );
					if( retorno.darRespuesta( ).balance == BAL )
					{
						retorno.darRespuesta( ).balance = BDER;
						retorno.darRespuesta( ).derecha.balance = BIZQ;
						retorno.cambiarDiferenciaAltura( false );
					}
					else
					{	
						retorno.darRespuesta( ).balance = BAL;
						retorno.darRespuesta( ).derecha.balance = BAL;
					}
				}
				else
				{
					retorno.cambiarRespuesta( roteIzqDer( ) );
					if( retorno.darRespuesta( ).balance == BIZQ ) 
						retorno.darRespuesta( ).derecha.balance = BDER;
					else 
						retorno.darRespuesta( ).derecha.balance = BAL;
					if( retorno.darRespuesta( ).balance == BDER ) 
						retorno.darRespuesta( ).izquierda.balance = BIZQ;
					else 
						retorno.darRespuesta( ).izquierda.balance = BAL;
					retorno.darRespuesta( ).balance = BAL;
				}
				break;
		}	
	}


	/**
	 * Devuelve el elemento más a la derecha del árbol
	 * @return <code>Nodo</code>: el nodo retornado
	 */
	private Nodo mayorElemento( )
	{ 
		// Follows derecha to the end, which under the mirrored order is the smallest key of this
		// subtree.
		return ( derecha == null ) ?	this : derecha.mayorElemento( ); 
	}


	/**
	 * Inner class que maneja retornos multiples en una función
	 */
	private class Retorno
	{
		/**
		 * La respuesta que se asocia
		 */
	    private Nodo respuesta;
	    
	    /**
	     * La diferencia de altura
	     */
	    private boolean diferenciaAltura;


	    /**
	     * Construye un nuevo retorno
	     * @param resp: La respuesta actual
	     * @param pDiferenciaAltura: La diferencia de altura actual
	     */
	    Retorno( Nodo resp, boolean pDiferenciaAltura )
	    {
	        // respuesta is the subtree root after the operation, and diferenciaAltura says whether
	        // that subtree's height changed.
	        respuesta = resp;
	        diferenciaAltura = pDiferenciaAltura;
	    }


	    /**
	     * Devuelve la respuesta actual
	     * @return respuesta = La respuesta actual
	     */
	    public Nodo darRespuesta( )
	    {
	        return respuesta;
	    }

	    
	    /**
	     * Actualiza la respuesta actual
	     * @param respuesta 
	     */
	    public void cambiarRespuesta( Nodo respuesta )
	    {
	        this.respuesta = respuesta;
	    }

	    
	    /**
	     * Devuelve la diferencia de altura entre los subarboles
	     * @return diferenciaAltura = La diferencia de altura actual
	     */
	    public boolean darDiferenciaAltura( )
	    {
	        return diferenciaAltura;
	    }


	    /**
	     * Cambia la diferencia actual de altura
	     * @param diferenciaAltura
	     */
	    public void cambiarDiferenciaAltura(boolean diferenciaAltura )
	    {
	        this.diferenciaAltura = diferenciaAltura;
	    }

    }

}
