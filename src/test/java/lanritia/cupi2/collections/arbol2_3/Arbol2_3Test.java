package lanritia.cupi2.collections.arbol2_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Pruebas de las reglas del árbol 2-3.
 */
public class Arbol2_3Test
{
    /**
     * Verifica que el nodo tiene los hijos que piden sus elementos y recorre el subárbol en inorden.
     * @param nodo La raíz del subárbol
     * @param inorden Los elementos en inorden, que se completan
     * @return la profundidad de las hojas del subárbol, que debe ser la misma en todas
     */
    private int verificar( Nodo2_3<Integer> nodo, List<Integer> inorden )
    {
        if( nodo.darHijo1( ) == null )
        {
            assertNull( nodo.darHijo2( ) );
            assertNull( nodo.darHijo3( ) );
            inorden.add( nodo.darRaiz1( ) );
            if( nodo.darRaiz2( ) != null )
            {
                inorden.add( nodo.darRaiz2( ) );
            }
            return 1;
        }
        int profundidad = verificar( nodo.darHijo1( ), inorden );
        inorden.add( nodo.darRaiz1( ) );
        assertEquals( profundidad, verificar( nodo.darHijo2( ), inorden ) );
        if( nodo.darRaiz2( ) == null )
        {
            assertNull( nodo.darHijo3( ) );
        }
        else
        {
            inorden.add( nodo.darRaiz2( ) );
            assertEquals( profundidad, verificar( nodo.darHijo3( ), inorden ) );
        }
        return profundidad + 1;
    }

    /**
     * Verifica la forma del árbol y que tiene exactamente los elementos esperados, en orden ascendente.
     * @param arbol El árbol, no vacío
     * @param esperados Los elementos esperados, en orden ascendente
     */
    private void verificar( Arbol2_3<Integer> arbol, List<Integer> esperados )
    {
        List<Integer> inorden = new ArrayList<Integer>( );
        verificar( arbol.darRaiz( ), inorden );
        assertEquals( esperados, inorden );
    }

    /**
     * Tras insertar en orden ascendente y eliminar en otro orden, las hojas siguen a una misma profundidad, cada nodo
     * tiene los hijos que piden sus elementos, el inorden es ascendente y el árbol busca exactamente los elementos que
     * quedan; un elemento repetido o ausente se rechaza.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testInsertarEliminar( ) throws Exception
    {
        Arbol2_3<Integer> arbol = new Arbol2_3<Integer>( );
        List<Integer> presentes = new ArrayList<Integer>( );
        for( int i = 0; i < 100; i++ )
        {
            arbol.insertar( i );
            presentes.add( i );
            verificar( arbol, presentes );
        }

        for( int i = 0; i < 50; i++ )
        {
            Integer eliminado = i * 37 % 100;
            arbol.eliminar( eliminado );
            presentes.remove( eliminado );
            verificar( arbol, presentes );
        }
        for( int i = 0; i < 100; i++ )
        {
            if( presentes.contains( i ) )
            {
                assertEquals( Integer.valueOf( i ), arbol.buscar( i ) );
            }
            else
            {
                assertNull( arbol.buscar( i ) );
            }
        }

        try
        {
            arbol.insertar( presentes.get( 0 ) );
            fail( "Debió rechazar un elemento repetido" );
        }
        catch( ExisteException e )
        {
            verificar( arbol, presentes );
        }
        try
        {
            arbol.eliminar( 0 );
            fail( "Debió rechazar un elemento ausente" );
        }
        catch( NoExisteException e )
        {
            verificar( arbol, presentes );
        }
    }
}
