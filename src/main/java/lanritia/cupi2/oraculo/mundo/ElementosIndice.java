package lanritia.cupi2.oraculo.mundo;

import lanritia.cupi2.collections.listaEncadenada.ListaEncadenada;

/**
 * Clase que agrupa los registros que tienen un mismo valor en el indice, esta es utilizada para hacer
 * búsquedas más eficientes y organizadas
 */
public class ElementosIndice implements Comparable<ElementosIndice>
{
    // -------------------------------------------------------------------------------
    // Atributos
    // -------------------------------------------------------------------------------
    
    /**
     * El valor en el indice. <br>
     * valor != null
     */
    private String valor;

    /**
     * Los registros en el indice. <br>
     * registros != null
     */
    private ListaEncadenada<RegistroInterno> registros;

    // -------------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------------
    
    /**
     * Construye el elemento indice con un valor.<br>
     * <b>post: </b> Se ha creado un nuevo elemento indice con el valor dado.<br>
     * @param elValor valor del campo que representa el nuevo nodo en el indice.
     */
    public ElementosIndice( String elValor )
    {
        // One instance groups every record that has this exact value in the indexed field.
        valor = elValor;
        // Starts empty; the index adds the records that share the value.
        registros = new ListaEncadenada<RegistroInterno>( );
    }

    // -------------------------------------------------------------------------------
    // Métodos públicos
    // -------------------------------------------------------------------------------

    /**
     * Compara los elementos indice a partir de su valor asociado
     * @param elemento segundo valor a comparar
     * @return el resultado de Comparable sobre el valor de este y el elemento proporcionado
     * Requires: elemento != null
     */
    public int compareTo( ElementosIndice elemento )
    {
        // Ordering is case-sensitive and lexicographic, so "A" and "a" are separate groups and
        // "10" sorts before "9".
        return valor.compareTo( elemento.valor );
    }

    /**
     * Devuelve los registros que se encuentran asociados al valor del elemento indice
     * @return los registros que se encuentran asociados al valor del elemento indice
     */
    public ListaEncadenada<RegistroInterno> darRegistros( )
    {
        return registros;
    }
}
