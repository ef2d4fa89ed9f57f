package lanritia.cupi2.oraculo.mundo;

import lanritia.cupi2.collections.listaEncadenada.ListaEncadenada;

/**
 * Implementación de esta interfaz reuna los métodos necesarios en un índice utilizado en la base de datos.
 *
 */
public interface IIndice
{

    /**
     * Agrega un registro al indice.<br>
     * <b>post: </b> El registro fue agregado al indice.
     * @param registro El registro interno que se va a agregar al indice.
     * @requires registro != null
     */
    public abstract void agregarRegistro( RegistroInterno registro );

    /**
     * Elimina un registro del indice. <br>
     * <b>post: </b> El registro fue eliminado del indice.
     * @param registro El registro interno que se va a eliminar del indice.
     * @requires registro != null
     */
    public abstract void eliminarRegistro( RegistroInterno registro );

    /**
     * Retorna los registros que tienen el valor dado.
     * @param valor El valor del campo para la búsqueda en el indice.
     * @return La lista con los registros que tienen el valor dado.
     * @requires valor != null
     */
    public abstract ListaEncadenada<RegistroInterno> buscarRegistros( String valor );

    /**
     * Devuelve el nodo raíz del índice, que permite navegar el árbol del índice.
     * @return el nodo raíz del índice del campo.
     */
    public abstract NodoNavegable<ElementosIndice> darIndice( );

}
