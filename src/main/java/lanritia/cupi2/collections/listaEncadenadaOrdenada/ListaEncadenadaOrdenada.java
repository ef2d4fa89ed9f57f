package lanritia.cupi2.collections.listaEncadenadaOrdenada;

/**
 * Lista sencillamente encadenada que mantiene sus elementos en orden ascendente según compareTo.<br>
 * <b>inv: </b> los elementos alcanzables desde primero están en orden ascendente ^ longitud es su número
 * @param <T> Tipo de los elementos de la lista
 */
public class ListaEncadenadaOrdenada<T extends Comparable<? super T>>
{
    // -----------------------------------------------------------------
    // Atributos
    // -----------------------------------------------------------------

    /**
     * El primer nodo de la lista, el del menor elemento, o null si está vacía
     */
    private NodoLista<T> primero;

    /**
     * El número de elementos de la lista
     */
    private int longitud;

    // -----------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------

    /**
     * Construye una lista ordenada vacía.
     */
    public ListaEncadenadaOrdenada( )
    {
        primero = null;
        longitud = 0;
    }

    // -----------------------------------------------------------------
    // Métodos públicos
    // -----------------------------------------------------------------

    /**
     * Inserta un elemento en la posición que le corresponde según su orden.<br>
     * <b>post: </b> El elemento está en la lista y la lista sigue ordenada.
     * @param elemento El elemento que se inserta
     */
    public void insertar( T elemento )
    {
        NodoLista<T> anterior = buscarAnterior( elemento );
        NodoLista<T> nodo = new NodoLista<T>( elemento );
        if( anterior == null )
        {
            nodo.cambiarSiguiente( primero );
            primero = nodo;
        }
        else
        {
            nodo.cambiarSiguiente( anterior.darSiguiente( ) );
            anterior.cambiarSiguiente( nodo );
        }
        longitud++;
    }

    /**
     * Busca el elemento de la lista que, según compareTo, es igual al dado.
     * @param elemento El elemento modelo de la búsqueda
     * @return el elemento guardado en la lista que es igual al dado, o null si no hay ninguno
     */
    public T buscar( T elemento )
    {
        NodoLista<T> nodo = buscarNodo( buscarAnterior( elemento ), elemento );
        return nodo == null ? null : nodo.darElemento( );
    }

    /**
     * Elimina de la lista el elemento que, según compareTo, es igual al dado.<br>
     * <b>post: </b> El elemento ya no está en la lista.
     * @param elemento El elemento modelo del que se elimina
     * @throws NoExisteException Ningún elemento de la lista es igual al dado.
     */
    public void eliminar( T elemento ) throws NoExisteException
    {
        NodoLista<T> anterior = buscarAnterior( elemento );
        NodoLista<T> nodo = buscarNodo( anterior, elemento );
        if( nodo == null )
        {
            throw new NoExisteException( "El elemento no existe en la lista" );
        }

        if( anterior == null )
        {
            primero = nodo.darSiguiente( );
        }
        else
        {
            anterior.cambiarSiguiente( nodo.darSiguiente( ) );
        }
        longitud--;
    }

    /**
     * Devuelve el primer nodo de la lista, el del menor elemento.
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

    // -----------------------------------------------------------------
    // Métodos privados
    // -----------------------------------------------------------------

    /**
     * Busca el último nodo cuyo elemento es menor que el dado.
     * @param elemento El elemento de comparación
     * @return el último nodo con un elemento menor, o null si no hay ninguno
     */
    private NodoLista<T> buscarAnterior( T elemento )
    {
        NodoLista<T> anterior = null;
        NodoLista<T> actual = primero;
        while( actual != null && actual.darElemento( ).compareTo( elemento ) < 0 )
        {
            anterior = actual;
            actual = actual.darSiguiente( );
        }
        return anterior;
    }

    /**
     * Devuelve el nodo que sigue a anterior si su elemento es igual al dado.
     * @param anterior El último nodo con un elemento menor que el dado, o null
     * @param elemento El elemento de comparación
     * @return el nodo con un elemento igual al dado, o null si no lo hay
     */
    private NodoLista<T> buscarNodo( NodoLista<T> anterior, T elemento )
    {
        NodoLista<T> nodo = anterior == null ? primero : anterior.darSiguiente( );
        return nodo != null && nodo.darElemento( ).compareTo( elemento ) == 0 ? nodo : null;
    }
}
