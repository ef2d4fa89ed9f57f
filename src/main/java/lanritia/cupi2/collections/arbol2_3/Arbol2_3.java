package lanritia.cupi2.collections.arbol2_3;

/**
 * Árbol 2-3 sin elementos repetidos.<br>
 * <b>inv: </b> todas las hojas están a la misma profundidad ^ cada nodo interno tiene un hijo más que elementos ^
 * el recorrido en inorden es ascendente
 * @param <T> Tipo de los elementos del árbol
 */
public class Arbol2_3<T extends Comparable<? super T>>
{
    // -----------------------------------------------------------------
    // Atributos
    // -----------------------------------------------------------------

    /**
     * La raíz del árbol, o null si está vacío
     */
    private Nodo2_3<T> raiz;

    // -----------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------

    /**
     * Construye un árbol vacío.
     */
    public Arbol2_3( )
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
    public Nodo2_3<T> darRaiz( )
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
        Nodo2_3<T> nodo = raiz;
        while( nodo != null )
        {
            int posicion = darPosicion( nodo, modelo );
            if( posicion < 0 )
            {
                return nodo.elementos.get( -posicion - 1 );
            }
            nodo = nodo.hijos.isEmpty( ) ? null : nodo.hijos.get( posicion );
        }
        return null;
    }

    /**
     * Inserta un elemento en el árbol. Un nodo que queda con tres elementos se parte en dos y su elemento central
     * sube al padre; si la raíz se parte, el árbol crece un nivel.<br>
     * <b>post: </b> El elemento está en el árbol.
     * @param elemento El elemento que se inserta
     * @throws ExisteException Ya hay en el árbol un elemento igual al dado.
     */
    public void insertar( T elemento ) throws ExisteException
    {
        if( raiz == null )
        {
            raiz = new Nodo2_3<T>( elemento );
        }
        else
        {
            Nodo2_3<T> division = insertar( raiz, elemento );
            if( division != null )
            {
                raiz = division;
            }
        }
    }

    /**
     * Elimina del árbol el elemento igual al dado. Un nodo que queda sin elementos toma uno prestado de un hermano
     * con dos o se une con un hermano con uno; si la raíz queda vacía, el árbol baja un nivel.<br>
     * <b>post: </b> El elemento ya no está en el árbol.
     * @param elemento El elemento modelo del que se elimina
     * @throws NoExisteException No hay en el árbol un elemento igual al dado.
     */
    public void eliminar( T elemento ) throws NoExisteException
    {
        if( raiz == null )
        {
            throw new NoExisteException( "El elemento no existe en el árbol" );
        }
        eliminar( raiz, elemento );
        if( raiz.elementos.isEmpty( ) )
        {
            raiz = raiz.hijos.isEmpty( ) ? null : raiz.hijos.get( 0 );
        }
    }

    // -----------------------------------------------------------------
    // Métodos privados
    // -----------------------------------------------------------------

    /**
     * Ubica un elemento dentro de un nodo.
     * @param nodo El nodo
     * @param elemento El elemento que se ubica
     * @return -(i + 1) si el elemento i del nodo es igual al dado; si no, el número de elementos del nodo menores
     *         que el dado, que es la posición del hijo donde seguir
     */
    private int darPosicion( Nodo2_3<T> nodo, T elemento )
    {
        int posicion = 0;
        while( posicion < nodo.elementos.size( ) )
        {
            int comparacion = elemento.compareTo( nodo.elementos.get( posicion ) );
            if( comparacion == 0 )
            {
                return -posicion - 1;
            }
            if( comparacion < 0 )
            {
                break;
            }
            posicion++;
        }
        return posicion;
    }

    /**
     * Inserta un elemento en el subárbol dado.
     * @param nodo La raíz del subárbol
     * @param elemento El elemento que se inserta
     * @return null si el subárbol conservó su raíz; si la raíz se partió, un nodo con el elemento central y las dos
     *         mitades como hijos, que el padre debe absorber
     * @throws ExisteException Ya hay en el subárbol un elemento igual al dado.
     */
    private Nodo2_3<T> insertar( Nodo2_3<T> nodo, T elemento ) throws ExisteException
    {
        int posicion = darPosicion( nodo, elemento );
        if( posicion < 0 )
        {
            throw new ExisteException( "El elemento ya existe en el árbol" );
        }
        if( nodo.hijos.isEmpty( ) )
        {
            nodo.elementos.add( posicion, elemento );
        }
        else
        {
            Nodo2_3<T> division = insertar( nodo.hijos.get( posicion ), elemento );
            if( division == null )
            {
                return null;
            }
            nodo.elementos.add( posicion, division.darRaiz1( ) );
            nodo.hijos.set( posicion, division.darHijo1( ) );
            nodo.hijos.add( posicion + 1, division.darHijo2( ) );
        }

        if( nodo.elementos.size( ) < 3 )
        {
            return null;
        }
        // El nodo tiene tres elementos: se queda con el menor y el mayor pasa a un hermano nuevo
        Nodo2_3<T> derecho = new Nodo2_3<T>( nodo.elementos.remove( 2 ) );
        if( !nodo.hijos.isEmpty( ) )
        {
            derecho.hijos.add( nodo.hijos.remove( 2 ) );
            derecho.hijos.add( nodo.hijos.remove( 2 ) );
        }
        return new Nodo2_3<T>( nodo.elementos.remove( 1 ), nodo, derecho );
    }

    /**
     * Elimina el elemento igual al dado del subárbol dado. En un nodo interno, el elemento se reemplaza por su
     * predecesor, el mayor del hijo izquierdo, que se elimina de ese hijo.
     * @param nodo La raíz del subárbol; puede quedar sin elementos y con un solo hijo, y lo repara su padre
     * @param elemento El elemento modelo del que se elimina
     * @throws NoExisteException No hay en el subárbol un elemento igual al dado.
     */
    private void eliminar( Nodo2_3<T> nodo, T elemento ) throws NoExisteException
    {
        int posicion = darPosicion( nodo, elemento );
        if( nodo.hijos.isEmpty( ) )
        {
            if( posicion >= 0 )
            {
                throw new NoExisteException( "El elemento no existe en el árbol" );
            }
            nodo.elementos.remove( -posicion - 1 );
            return;
        }

        if( posicion < 0 )
        {
            posicion = -posicion - 1;
            Nodo2_3<T> predecesor = nodo.hijos.get( posicion );
            while( !predecesor.hijos.isEmpty( ) )
            {
                predecesor = predecesor.hijos.get( predecesor.hijos.size( ) - 1 );
            }
            T mayor = predecesor.elementos.get( predecesor.elementos.size( ) - 1 );
            nodo.elementos.set( posicion, mayor );
            elemento = mayor;
        }
        eliminar( nodo.hijos.get( posicion ), elemento );
        reparar( nodo, posicion );
    }

    /**
     * Repara el hijo dado si quedó sin elementos: si un hermano vecino tiene dos, el elemento que los separa en el
     * padre baja al hijo y el más cercano del hermano sube al padre; si no, el hijo se une con el hermano y el
     * elemento que los separa baja a él.
     * @param padre El nodo padre
     * @param posicion La posición del hijo en el padre
     */
    private void reparar( Nodo2_3<T> padre, int posicion )
    {
        Nodo2_3<T> hijo = padre.hijos.get( posicion );
        if( !hijo.elementos.isEmpty( ) )
        {
            return;
        }
        // Se prefiere el hermano izquierdo; el primer hijo solo tiene hermano derecho
        boolean izquierdo = posicion > 0;
        int separador = izquierdo ? posicion - 1 : posicion;
        Nodo2_3<T> hermano = padre.hijos.get( izquierdo ? posicion - 1 : posicion + 1 );

        if( hermano.elementos.size( ) == 2 )
        {
            T cercano = hermano.elementos.remove( izquierdo ? 1 : 0 );
            hijo.elementos.add( padre.elementos.set( separador, cercano ) );
            if( !hermano.hijos.isEmpty( ) )
            {
                if( izquierdo )
                {
                    hijo.hijos.add( 0, hermano.hijos.remove( 2 ) );
                }
                else
                {
                    hijo.hijos.add( hermano.hijos.remove( 0 ) );
                }
            }
        }
        else
        {
            T bajado = padre.elementos.remove( separador );
            padre.hijos.remove( posicion );
            if( izquierdo )
            {
                hermano.elementos.add( bajado );
                hermano.hijos.addAll( hijo.hijos );
            }
            else
            {
                hermano.elementos.add( 0, bajado );
                hermano.hijos.addAll( 0, hijo.hijos );
            }
        }
    }
}
