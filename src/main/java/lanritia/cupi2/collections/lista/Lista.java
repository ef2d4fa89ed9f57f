package lanritia.cupi2.collections.lista;

import java.util.ArrayList;

/**
 * Lista de elementos que la base de datos entrega a sus usuarios.<br>
 * Es una ArrayList, así que se puede recorrer y consultar como cualquier lista de Java.
 * @param <T> Tipo de los elementos de la lista
 */
public class Lista<T> extends ArrayList<T>
{
    /**
     * Agrega un elemento al final de la lista.<br>
     * <b>post: </b> El elemento quedó de último en la lista.
     * @param elemento El elemento que se agrega
     */
    public void agregar( T elemento )
    {
        add( elemento );
    }
}
