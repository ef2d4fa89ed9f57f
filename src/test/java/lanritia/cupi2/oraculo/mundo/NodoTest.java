/*
 * Checks the tree of records keyed by value that a Nodo heads: it builds the tree from 30 records
 * with distinct values in shuffled order, stacks a second record on one value, then deletes
 * records and checks which values still find theirs.
 */
package lanritia.cupi2.oraculo.mundo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import lanritia.cupi2.collections.listaEncadenadaOrdenada.ListaEncadenadaOrdenada;

/**
 * Pruebas del árbol AVL de registros por valor que encabeza un Nodo.
 */
public class NodoTest
{
    /**
     * Los registros agregados bajo varios valores se encuentran por su valor; al eliminar el último registro de un
     * valor, ese valor deja de encontrarse y los demás siguen.
     */
    @Test
    public void testAgregarBuscarEliminar( )
    {
        ListaEncadenadaOrdenada<Campo> campos = new ListaEncadenadaOrdenada<Campo>( );
        List<String> valores = new ArrayList<String>( );
        List<RegistroInterno> registros = new ArrayList<RegistroInterno>( );
        Nodo raiz = null;
        for( int i = 0; i < 30; i++ )
        {
            // Because 7 and 30 share no factor, i*7 mod 30 hits each of 0..29 once, giving 30
            // distinct values in mixed order, e.g. i=1 gives 'h'.
            String valor = "v" + ( char )( 'a' + ( i * 7 ) % 30 );
            RegistroInterno registro = new RegistroInterno( new Registro( "r" + i ), campos );
            // Only the first record goes through the constructor; every later add returns the node
            // kept as the root.
            raiz = raiz == null ? new Nodo( valor, registro ) : raiz.agregarRegistro( valor, registro );
            valores.add( valor );
            registros.add( registro );
        }
        RegistroInterno otro = new RegistroInterno( new Registro( "otro" ), campos );
        raiz = raiz.agregarRegistro( valores.get( 0 ), otro );
        // Both records under the same value come back in insertion order.
        assertEquals( Arrays.asList( registros.get( 0 ), otro ), raiz.buscarRegistros( valores.get( 0 ) ) );

        raiz = raiz.eliminarRegistro( valores.get( 0 ), otro );
        assertEquals( Arrays.asList( registros.get( 0 ) ), raiz.buscarRegistros( valores.get( 0 ) ) );
        // Even indices hold each value's only record, so those values disappear.
        for( int i = 0; i < 30; i += 2 )
        {
            raiz = raiz.eliminarRegistro( valores.get( i ), registros.get( i ) );
        }
        for( int i = 0; i < 30; i++ )
        {
            List<RegistroInterno> encontrados = raiz.buscarRegistros( valores.get( i ) );
            if( i % 2 == 0 )
            {
                assertTrue( valores.get( i ), encontrados.isEmpty( ) );
            }
            else
            {
                assertEquals( Arrays.asList( registros.get( i ) ), encontrados );
            }
        }
    }
}
