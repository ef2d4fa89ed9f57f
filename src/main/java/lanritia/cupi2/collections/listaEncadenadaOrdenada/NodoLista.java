package lanritia.cupi2.collections.listaEncadenadaOrdenada;

/**
 * Nodo de una lista encadenada ordenada: guarda un elemento y el enlace al nodo siguiente.
 * @param <T> Tipo del elemento del nodo
 */
public class NodoLista<T>
{
    /**
     * El elemento guardado en el nodo
     */
    private T elemento;

    /**
     * El nodo siguiente, o null si este es el último
     */
    private NodoLista<T> siguiente;

    /**
     * Construye un nodo sin siguiente.
     * @param elElemento El elemento del nodo
     */
    NodoLista( T elElemento )
    {
        elemento = elElemento;
    }

    /**
     * Devuelve el elemento del nodo.
     * @return el elemento guardado en el nodo
     */
    public T darElemento( )
    {
        return elemento;
    }

    /**
     * Devuelve el nodo siguiente.
     * @return el nodo siguiente, o null si este es el último
     */
    public NodoLista<T> darSiguiente( )
    {
        return siguiente;
    }

    /**
     * Cambia el nodo siguiente.
     * @param elSiguiente El nuevo nodo siguiente, o null
     */
    void cambiarSiguiente( NodoLista<T> elSiguiente )
    {
        siguiente = elSiguiente;
    }
}
