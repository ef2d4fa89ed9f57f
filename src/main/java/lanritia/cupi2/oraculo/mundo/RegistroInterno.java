package lanritia.cupi2.oraculo.mundo;

import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import lanritia.cupi2.collections.listaEncadenadaOrdenada.ListaEncadenadaOrdenada;
import lanritia.cupi2.collections.listaEncadenadaOrdenada.NodoLista;

/**
 * Esta clase representa a un registro en la base de datos Este no es visible por
 * el usuario
 */
public class RegistroInterno
{

	/**
	 * Llave primaria del registro
	 */
	private String llavePrimaria;

	/**
	 * Arreglo de valores para este registro
	 */
	private String[] valores;


	/**
	 * Construye un registro interno a partir de un registro
	 * @param pRegistro : Es el registro visible
	 * @param pCampos : Tabla de campos usados en la tabla
	 */
	public RegistroInterno( Registro pRegistro, ListaEncadenadaOrdenada<Campo> pCampos )
	{
		llavePrimaria = pRegistro.darLlavePrimaria( );

		// One slot per field, prefilled with "", so absent fields read as empty and guardar can
		// test length without null.
		valores = new String[ pCampos.darLongitud( ) ];
		for( int i = 0; i < valores.length; i++ )
			valores[ i ] = "";

		Enumeration enumerator = pRegistro.keys( );
		while( enumerator.hasMoreElements( ) )
		{
			String campo = ( String )enumerator.nextElement( );
			// Names are upper-cased before lookup, so the caller's case does not matter. Names
			// with no matching Campo are dropped.
			String campoInterno = campo.toUpperCase( );
			Campo template = new Campo( campoInterno );
			Campo campoIndice = pCampos.buscar( template );
			if( campoIndice != null )
				this.valores[ campoIndice.darOffset( ) ] = pRegistro.getProperty( campo );
		}
	}

	
	/**
	 * Crea un registro cuyos valores se guardan en un elemento de un documento XML
	 * @param pLlave
	 * @param pElementoRegistro
	 * @param pNumValores
	 */	 
	public RegistroInterno( String pLlave, Node pElementoRegistro, int pNumValores )
	{
		llavePrimaria = pLlave;

		valores = new String[ pNumValores ];
		for( int i = 0; i < valores.length; i++ )
			valores[ i ] = "";
		
		cargar( pElementoRegistro );
	}

	
	
	/**
	 * Devuelve la llave primeria de este registro
	 * @return
	 */
	public String darLlavePrimaria( )
	{
		return llavePrimaria;
	}


	/**
	 * Devuelve el valor de un campo cuyo offset es especificado como parametro
	 * @param pOffsetCampo : 
	 * 		El offset del campo, es decir, su posición en el arreglo
	 * @return 
	 * 		El valor del campo
	 */
	public String darValorCampo( int pOffsetCampo )
	{
		// pOffsetCampo must lie in 0..length-1, or the array access throws.
		return valores[ pOffsetCampo ];
	}


	/**
	 * Devuelve este registro en base a una tabla de campos de la base de datos
	 * @param pCampos : La tabla de campos de la base de datos
	 * @return
	 * 		El Registro visible al usuario 
	 */
	public Registro darRegistro( ListaEncadenadaOrdenada<Campo> pCampos )
	{
		Registro registro = new Registro( llavePrimaria );
		// Assumes the list order matches the offsets, so the i-th Campo receives valores[i].
		NodoLista<Campo> nodo = pCampos.darPrimero( );
		int i = 0;
		while( nodo != null )
		{
			registro.setProperty( nodo.darElemento( ).darNombreCampo( ), valores[ i ] );
			nodo = nodo.darSiguiente( );
			i++;
		}
		return registro;
	}

	
	/**
	 * Guarda los valores no vacíos del registro en un elemento XML
	 * @param pDocumento
	 * @param pElementoRegistro
	 */	
	public void guardar( Document pDocumento, Element pElementoRegistro )
	{
		for( int i=0; i<valores.length; i++ )
		{
			// Only non-empty values are written, each tagged with its slot, and cargar refills the
			// rest with "". For example, values {"a","","c"} are written at pos 0 and pos 2.
			if( valores[ i ].length( ) > 0 )
			{
				Element elValor = pDocumento.createElement( "valor" );
				elValor.setAttribute( "pos", Integer.toString( i ) );
				Text text = pDocumento.createTextNode( valores[ i ] );
				elValor.appendChild( text );
				pElementoRegistro.appendChild( elValor );
			}
		}
	}

	
	/**
	 * Carga los datos del registro desde un elemento XML
	 * @param pElementoRegistro
	 */	
	private void cargar( Node pElementoRegistro )
	{
		NodeList nodosValores = pElementoRegistro.getChildNodes( );
		for( int i=0; i<nodosValores.getLength( ) ; i++ )
		{
			Node elementoValor = nodosValores.item( i );
			// Every child must be a valor element with a numeric pos inside the array. For
			// example, a child valor with pos 2 and text x sets valores[2] to "x".
			String pos = elementoValor.getAttributes( ).getNamedItem( "pos" ).getTextContent( );
			String contenido = elementoValor.getTextContent( );
	
			valores[ Integer.parseInt( pos ) ] = contenido;
		}
		
	}
		
}
