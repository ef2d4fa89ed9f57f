package lanritia.cupi2.collections.listaEncadenada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Pruebas de las reglas de la lista encadenada.
 */
public class ListaEncadenadaTest
{
    /**
     * Devuelve los elementos de la lista recorriéndola desde el primero.
     * @param lista La lista
     * @return sus elementos, en orden
     */
    private List<String> elementos( ListaEncadenada<String> lista )
    {
        List<String> elementos = new ArrayList<String>( );
        for( NodoLista<String> nodo = lista.darPrimero( ); nodo != null; nodo = nodo.darSiguiente( ) )
        {
            elementos.add( nodo.darElemento( ) );
        }
        assertEquals( elementos.size( ), lista.darLongitud( ) );
        return elementos;
    }

    /**
     * Eliminar el primero, el último o uno del medio deja la lista enlazada, y lo que se inserta después queda al final;
     * un elemento ausente se rechaza.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testInsertarEliminar( ) throws Exception
    {
        ListaEncadenada<String> lista = new ListaEncadenada<String>( );
        for( String elemento : new String[]{ "a", "b", "c", "d" } )
        {
            lista.insertarCola( elemento );
        }
        lista.eliminar( "d" );
        lista.insertarCola( "e" );
        lista.eliminar( "a" );
        lista.eliminar( "c" );
        assertEquals( Arrays.asList( "b", "e" ), elementos( lista ) );
        lista.eliminar( "b" );
        lista.eliminar( "e" );
        lista.insertarCola( "f" );
        assertEquals( Arrays.asList( "f" ), elementos( lista ) );
        try
        {
            lista.eliminar( "a" );
            fail( "Debió rechazar un elemento ausente" );
        }
        catch( NoExisteException e )
        {
            assertEquals( Arrays.asList( "f" ), elementos( lista ) );
        }
    }
}
