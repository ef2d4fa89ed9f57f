package lanritia.cupi2.collections.arbol2_3;

import java.util.ArrayList;

/**
 * Nodo de un árbol 2-3: uno o dos elementos en orden ascendente y, si no es hoja, un hijo más que elementos.<br>
 * Mientras el árbol lo modifica puede tener por un momento tres elementos y cuatro hijos, o ninguno y un hijo.
 * @param <T> Tipo de los elementos del nodo
 */
public class Nodo2_3<T>
{
    /**
     * Los elementos del nodo en orden ascendente
     */
    ArrayList<T> elementos;

    /**
     * Los hijos del nodo de izquierda a derecha; vacía en una hoja
     */
    ArrayList<Nodo2_3<T>> hijos;

    /**
     * Construye una hoja con un elemento.
     * @param elemento El elemento del nodo
     */
    Nodo2_3( T elemento )
    {
        elementos = new ArrayList<T>( );
        elementos.add( elemento );
        hijos = new ArrayList<Nodo2_3<T>>( );
    }

    /**
     * Construye un nodo con un elemento y dos hijos.
     * @param elemento El elemento del nodo
     * @param hijo1 El hijo con los elementos menores
     * @param hijo2 El hijo con los elementos mayores
     */
    Nodo2_3( T elemento, Nodo2_3<T> hijo1, Nodo2_3<T> hijo2 )
    {
        this( elemento );
        hijos.add( hijo1 );
        hijos.add( hijo2 );
    }

    /**
     * Devuelve el menor elemento del nodo.
     * @return el primer elemento del nodo
     */
    public T darRaiz1( )
    {
        return elementos.get( 0 );
    }

    /**
     * Devuelve el mayor elemento de un nodo con dos.
     * @return el segundo elemento del nodo, o null si tiene uno solo
     */
    public T darRaiz2( )
    {
        return elementos.size( ) > 1 ? elementos.get( 1 ) : null;
    }

    /**
     * Devuelve el hijo izquierdo, con los elementos menores que darRaiz1.
     * @return el primer hijo, o null en una hoja
     */
    public Nodo2_3<T> darHijo1( )
    {
        return darHijo( 0 );
    }

    /**
     * Devuelve el hijo central: en un nodo con dos elementos, el de los elementos entre ellos; con uno, el de los
     * mayores.
     * @return el segundo hijo, o null en una hoja
     */
    public Nodo2_3<T> darHijo2( )
    {
        return darHijo( 1 );
    }

    /**
     * Devuelve el hijo derecho de un nodo con dos elementos, con los elementos mayores que darRaiz2.
     * @return el tercer hijo, o null si el nodo tiene menos de dos elementos o es hoja
     */
    public Nodo2_3<T> darHijo3( )
    {
        return darHijo( 2 );
    }

    /**
     * Devuelve el hijo en la posición dada, si existe.
     * @param posicion La posición del hijo, desde 0
     * @return el hijo, o null si el nodo no tiene tantos
     */
    private Nodo2_3<T> darHijo( int posicion )
    {
        return hijos.size( ) > posicion ? hijos.get( posicion ) : null;
    }
}
