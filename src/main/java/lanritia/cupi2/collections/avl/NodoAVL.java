package lanritia.cupi2.collections.avl;

/**
 * Nodo de un árbol AVL: un elemento, sus dos subárboles y la altura del subárbol que encabeza.
 * @param <T> Tipo del elemento del nodo
 */
public class NodoAVL<T>
{
    /**
     * El elemento del nodo
     */
    T elemento;

    /**
     * El subárbol de los elementos menores, o null
     */
    NodoAVL<T> izquierdo;

    /**
     * El subárbol de los elementos mayores, o null
     */
    NodoAVL<T> derecho;

    /**
     * La altura del subárbol que encabeza este nodo: 1 para una hoja
     */
    int altura;

    /**
     * Construye una hoja con el elemento dado.
     * @param elElemento El elemento del nodo
     */
    NodoAVL( T elElemento )
    {
        elemento = elElemento;
        altura = 1;
    }

    /**
     * Devuelve el elemento del nodo.
     * @return el elemento del nodo
     */
    public T darRaiz( )
    {
        return elemento;
    }

    /**
     * Devuelve el subárbol de los elementos menores.
     * @return el hijo izquierdo, o null si no lo hay
     */
    public NodoAVL<T> darHijoIzquierdo( )
    {
        return izquierdo;
    }

    /**
     * Devuelve el subárbol de los elementos mayores.
     * @return el hijo derecho, o null si no lo hay
     */
    public NodoAVL<T> darHijoDerecho( )
    {
        return derecho;
    }
}
