package lanritia.cupi2.collections.avl;

/**
 * Árbol binario de búsqueda balanceado (AVL) sin elementos repetidos.<br>
 * <b>inv: </b> el recorrido en inorden es ascendente ^ en cada nodo las alturas de sus dos subárboles difieren a lo sumo en uno
 * @param <T> Tipo de los elementos del árbol
 */
public class ArbolAVL<T extends Comparable<? super T>>
{
    // -----------------------------------------------------------------
    // Atributos
    // -----------------------------------------------------------------

    /**
     * La raíz del árbol, o null si está vacío
     */
    private NodoAVL<T> raiz;

    // -----------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------

    /**
     * Construye un árbol vacío.
     */
    public ArbolAVL( )
    {
        raiz = null;
    }

    // -----------------------------------------------------------------
    // Métodos públicos
    // -----------------------------------------------------------------

    /**
     * Devuelve la raíz del árbol.
     * @return la raíz del árbol, o null si está vacío
     */
    public NodoAVL<T> darRaiz( )
    {
        return raiz;
    }

    /**
     * Busca el elemento del árbol que, según compareTo, es igual al dado.
     * @param modelo El elemento modelo de la búsqueda
     * @return el elemento guardado en el árbol que es igual al dado, o null si no hay ninguno
     */
    public T buscar( T modelo )
    {
        NodoAVL<T> nodo = raiz;
        while( nodo != null )
        {
            int comparacion = modelo.compareTo( nodo.elemento );
            if( comparacion == 0 )
            {
                return nodo.elemento;
            }
            nodo = comparacion < 0 ? nodo.izquierdo : nodo.derecho;
        }
        return null;
    }

    /**
     * Inserta un elemento en el árbol y lo rebalancea.<br>
     * <b>post: </b> El elemento está en el árbol.
     * @param elemento El elemento que se inserta
     * @throws ExisteException Ya hay en el árbol un elemento igual al dado.
     */
    public void insertar( T elemento ) throws ExisteException
    {
        raiz = insertar( raiz, elemento );
    }

    /**
     * Elimina del árbol el elemento igual al dado y lo rebalancea.<br>
     * <b>post: </b> El elemento ya no está en el árbol.
     * @param elemento El elemento modelo del que se elimina
     * @throws NoExisteException No hay en el árbol un elemento igual al dado.
     */
    public void eliminar( T elemento ) throws NoExisteException
    {
        raiz = eliminar( raiz, elemento );
    }

    // -----------------------------------------------------------------
    // Métodos privados
    // -----------------------------------------------------------------

    /**
     * Inserta un elemento en el subárbol dado.
     * @param nodo La raíz del subárbol, o null
     * @param elemento El elemento que se inserta
     * @return la nueva raíz del subárbol, ya balanceado
     * @throws ExisteException Ya hay en el subárbol un elemento igual al dado.
     */
    private NodoAVL<T> insertar( NodoAVL<T> nodo, T elemento ) throws ExisteException
    {
        if( nodo == null )
        {
            return new NodoAVL<T>( elemento );
        }
        int comparacion = elemento.compareTo( nodo.elemento );
        if( comparacion == 0 )
        {
            throw new ExisteException( "El elemento ya existe en el árbol" );
        }
        if( comparacion < 0 )
        {
            nodo.izquierdo = insertar( nodo.izquierdo, elemento );
        }
        else
        {
            nodo.derecho = insertar( nodo.derecho, elemento );
        }
        return balancear( nodo );
    }

    /**
     * Elimina el elemento igual al dado del subárbol dado. Un nodo con dos hijos toma el elemento de su sucesor, el
     * menor de su subárbol derecho, y el sucesor se elimina de ese subárbol.
     * @param nodo La raíz del subárbol, o null
     * @param elemento El elemento modelo del que se elimina
     * @return la nueva raíz del subárbol, ya balanceado, o null si quedó vacío
     * @throws NoExisteException No hay en el subárbol un elemento igual al dado.
     */
    private NodoAVL<T> eliminar( NodoAVL<T> nodo, T elemento ) throws NoExisteException
    {
        if( nodo == null )
        {
            throw new NoExisteException( "El elemento no existe en el árbol" );
        }
        int comparacion = elemento.compareTo( nodo.elemento );
        if( comparacion < 0 )
        {
            nodo.izquierdo = eliminar( nodo.izquierdo, elemento );
        }
        else if( comparacion > 0 )
        {
            nodo.derecho = eliminar( nodo.derecho, elemento );
        }
        else if( nodo.izquierdo == null )
        {
            return nodo.derecho;
        }
        else if( nodo.derecho == null )
        {
            return nodo.izquierdo;
        }
        else
        {
            NodoAVL<T> sucesor = nodo.derecho;
            while( sucesor.izquierdo != null )
            {
                sucesor = sucesor.izquierdo;
            }
            nodo.elemento = sucesor.elemento;
            nodo.derecho = eliminar( nodo.derecho, sucesor.elemento );
        }
        return balancear( nodo );
    }

    /**
     * Actualiza la altura del nodo y, si sus subárboles difieren en dos, lo rota.
     * @param nodo Un nodo cuyos subárboles están balanceados
     * @return la nueva raíz del subárbol, ya balanceado
     */
    private NodoAVL<T> balancear( NodoAVL<T> nodo )
    {
        int diferencia = altura( nodo.izquierdo ) - altura( nodo.derecho );
        if( diferencia > 1 )
        {
            // Caso izquierda-derecha: primero se rota el hijo para volverlo izquierda-izquierda
            if( altura( nodo.izquierdo.izquierdo ) < altura( nodo.izquierdo.derecho ) )
            {
                nodo.izquierdo = rotarIzquierda( nodo.izquierdo );
            }
            return rotarDerecha( nodo );
        }
        if( diferencia < -1 )
        {
            if( altura( nodo.derecho.derecho ) < altura( nodo.derecho.izquierdo ) )
            {
                nodo.derecho = rotarDerecha( nodo.derecho );
            }
            return rotarIzquierda( nodo );
        }
        actualizarAltura( nodo );
        return nodo;
    }

    /**
     * Rota a la derecha: el hijo izquierdo sube a la raíz del subárbol.
     * @param nodo La raíz del subárbol, con hijo izquierdo
     * @return la nueva raíz del subárbol
     */
    private NodoAVL<T> rotarDerecha( NodoAVL<T> nodo )
    {
        NodoAVL<T> nuevaRaiz = nodo.izquierdo;
        nodo.izquierdo = nuevaRaiz.derecho;
        nuevaRaiz.derecho = nodo;
        actualizarAltura( nodo );
        actualizarAltura( nuevaRaiz );
        return nuevaRaiz;
    }

    /**
     * Rota a la izquierda: el hijo derecho sube a la raíz del subárbol.
     * @param nodo La raíz del subárbol, con hijo derecho
     * @return la nueva raíz del subárbol
     */
    private NodoAVL<T> rotarIzquierda( NodoAVL<T> nodo )
    {
        NodoAVL<T> nuevaRaiz = nodo.derecho;
        nodo.derecho = nuevaRaiz.izquierdo;
        nuevaRaiz.izquierdo = nodo;
        actualizarAltura( nodo );
        actualizarAltura( nuevaRaiz );
        return nuevaRaiz;
    }

    /**
     * Recalcula la altura de un nodo a partir de las de sus hijos.
     * @param nodo El nodo que se actualiza
     */
    private void actualizarAltura( NodoAVL<T> nodo )
    {
        nodo.altura = 1 + Math.max( altura( nodo.izquierdo ), altura( nodo.derecho ) );
    }

    /**
     * Devuelve la altura de un subárbol.
     * @param nodo La raíz del subárbol, o null
     * @return la altura del subárbol, 0 si está vacío
     */
    private int altura( NodoAVL<T> nodo )
    {
        return nodo == null ? 0 : nodo.altura;
    }
}
