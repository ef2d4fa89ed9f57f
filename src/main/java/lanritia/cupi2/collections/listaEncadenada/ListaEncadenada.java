package lanritia.cupi2.collections.listaEncadenada;

/**
 * Lista sencillamente encadenada que conserva el orden en que se insertan los elementos.<br>
 * <b>inv: </b> longitud es el número de nodos alcanzables desde primero ^ ultimo es el último de ellos
 * @param <T> Tipo de los elementos de la lista
 */
public class ListaEncadenada<T>
{
    // -----------------------------------------------------------------
    // Atributos
    // -----------------------------------------------------------------

    /**
     * El primer nodo de la lista, o null si está vacía
     */
    private NodoLista<T> primero;

    /**
     * El último nodo de la lista, o null si está vacía
     */
    private NodoLista<T> ultimo;

    /**
     * El número de elementos de la lista
     */
    private int longitud;

    // -----------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------

    /**
     * Construye una lista vacía.
     */
    public ListaEncadenada( )
    {
        primero = null;
        ultimo = null;
        longitud = 0;
    }

    // -----------------------------------------------------------------
    // Métodos públicos
    // -----------------------------------------------------------------

    /**
     * Agrega un elemento al final de la lista.<br>
     * <b>post: </b> El elemento quedó de último en la lista.
     * @param elemento El elemento que se agrega
     */
    public void insertarCola( T elemento )
    {
        NodoLista<T> nodo = new NodoLista<T>( elemento );
        if( primero == null )
        {
            primero = nodo;
        }
        else
        {
            ultimo.cambiarSiguiente( nodo );
        }
        ultimo = nodo;
        longitud++;
    }

    /**
     * Elimina de la lista el primer elemento igual (según equals) al dado.<br>
     * <b>post: </b> El elemento ya no está en la lista.
     * @param elemento El elemento que se elimina
     * @throws NoExisteException Ningún elemento de la lista es igual al dado.
     */
    public void eliminar( T elemento ) throws NoExisteException
    {
        NodoLista<T> anterior = null;
        NodoLista<T> actual = primero;
        while( actual != null && !actual.darElemento( ).equals( elemento ) )
        {
            anterior = actual;
            actual = actual.darSiguiente( );
        }
        if( actual == null )
        {
            throw new NoExisteException( "El elemento no existe en la lista" );
        }

        if( anterior == null )
        {
            primero = actual.darSiguiente( );
        }
        else
        {
            anterior.cambiarSiguiente( actual.darSiguiente( ) );
        }
        if( actual == ultimo )
        {
            ultimo = anterior;
        }
        longitud--;
    }

    /**
     * Devuelve el primer nodo de la lista, desde el cual se recorre con darSiguiente.
     * @return el primer nodo, o null si la lista está vacía
     */
    public NodoLista<T> darPrimero( )
    {
        return primero;
    }

    /**
     * Devuelve el número de elementos de la lista.
     * @return el número de elementos de la lista
     */
    public int darLongitud( )
    {
        return longitud;
    }
}
